/*
 * Collects one service booking and turns it into a submitted order. It starts from the shop,
 * service, specification, price, day and time passed in the launch extras. On start it loads the
 * user's default community address, then asks the server for settlement figures for it. Picking
 * another address or a coupon in a child screen comes back through onActivityResult and asks for
 * settlement again with the current coupon and community ids. Time, message, home-address choice
 * and payment way are held in fields that submitOrder reads when submit is tapped, and submit
 * first requires a community id and a payment way.
 */
package com.raldavik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackPaymentWayListener;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.BookToSettlementBean;
import com.raldavik.app.model.CommunityBean;
import com.raldavik.app.model.PaymentWayBean;
import com.raldavik.app.model.SubmitOrderBean;
import com.raldavik.app.popup.CommonBottomPopup;
import com.raldavik.app.popup.PaymentWayBottomPopup;
import com.raldavik.app.popup.TotalPriceBottomPopup;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.util.PayHelper;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so every clickable row registers `this` in initView and
 * onClick dispatches by view id.
 */
public class ServiceAppointmentActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Ids and booking details read from the launch extras in initView; mShopId also scopes the
     * payment way list, the time picker and the coupon screen.
     */
    private String mShopId;
    private String mServiceId;
    private String mSpecification;
    private String mPrice;
    /**
     * Per-unit price, passed only to the coupon screen; mPrice is what the price row shows.
     */
    private String mPriceSingle;
    /**
     * mDay and mTime start from the extras and are replaced by the time picker result. They are
     * joined with a space both for display and for the submitted order.
     */
    private String mDay;
    private String mTime;
    /**
     * Null until the default community loads or an address is picked. Submit is refused while it
     * is empty, and it is sent with every settlement request.
     */
    private String mCommunityId;
    /**
     * Message text from the message screen; it stays null if the user never enters one and is
     * submitted as it is.
     */
    private String mDesStr;
    /**
     * Set only by the payment way popup. Submit is refused while it is empty, and its value picks
     * the branch that handles the order response.
     */
    private String mPaymentWayId;
    /**
     * Coupon chosen on the coupon screen; it is null on the first settlement request, so the
     * server totals without a coupon until one is picked.
     */
    private String mCouponReceiveId;
    /**
     * Stays 0 unless the yes/no popup is used, and is sent with the order as is.
     */
    private int isAddressVisible = 0;//是1 否0

    private RelativeLayout mEmpty_address;
    private RelativeLayout mHave_address;
    private TextView mTv_address;
    private TextView mTv_site;
    private TextView mTv_contact;
    private TextView mTv_coupons;
    private TextView mTv_pay_method;
    private TextView mTv_totalPrice;
    private TextView mTv_coupons_price;
    private LinearLayout mLl_coupons_price;

    private TextView mTv_provide_address;
    private TextView mTv_delivery_method;
    private TextView mTv_mark;
    private TextView mTv_message;
    //结算信息
    private BookToSettlementBean.SettlementItemVoBean mSettlementItemVo;

    @Override
    public int getContentView() {
        return R.layout.activity_service_appointment;
    }

    /**
     * Packs the arguments into a Bundle under the keys initView reads back, so a key renamed here
     * must be renamed there too. A specificationSize of 1 hides the specification line.
     */
    public static void invoke(String shopId, String serviceId, String day, String time, String shopName, String shopLogo, String title, String specification, String price, String priceSingle, int specificationSize) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("serviceId", serviceId);
        bundle.putString("day", day);
        bundle.putString("time", time);
        bundle.putString("name", shopName);
        bundle.putString("avatar", shopLogo);
        bundle.putString("title", title);
        bundle.putString("specification", specification);
        bundle.putString("price", price);
        bundle.putString("priceSingle", priceSingle);
        bundle.putInt("specificationSize", specificationSize);
        ActivityUtils.startActivity(bundle, ServiceAppointmentActivity.class);
    }

    @Override
    public void initView() {
        //得到跳转到该Activity传递过来的Intent对象
        Intent intent = getIntent();
        // A missing extra comes back null (or 0 for specificationSize), and that value is then
        // shown or sent as it is.
        mShopId = intent.getStringExtra("shopId");
        mServiceId = intent.getStringExtra("serviceId");
        String shopName = intent.getStringExtra("name");
        String serviceName = intent.getStringExtra("title");
        mSpecification = intent.getStringExtra("specification");
        mPrice = intent.getStringExtra("price");
        mPriceSingle = intent.getStringExtra("priceSingle");
        String shopLogo = intent.getStringExtra("avatar");
        mDay = intent.getStringExtra("day");
        mTime = intent.getStringExtra("time");
        int specificationSize = intent.getIntExtra("specificationSize", 0);
        mEmpty_address = findViewById(R.id.empty_address);
        mEmpty_address.setOnClickListener(this);
        mHave_address = findViewById(R.id.have_address);
        mHave_address.setOnClickListener(this);
        mTv_mark = findViewById(R.id.tv_mark);
        mTv_address = findViewById(R.id.tv_address);
        mTv_site = findViewById(R.id.tv_site);
        mTv_contact = findViewById(R.id.tv_contact);
        // 服务商家
        TextView mTv_shopName = (TextView) findViewById(R.id.tv_shopName);
        mTv_shopName.setText(shopName);

        // 服务标题
        TextView mTv_title = (TextView)  findViewById(R.id.tv_title);
        mTv_title.setText(serviceName);

        TextView tv_specification = (TextView) findViewById(R.id.tv_specification);
        // A single specification needs no label, so the line is hidden; otherwise the passed
        // specification is shown.
        if (specificationSize == 1) {
            tv_specification.setVisibility(View.GONE);
        } else {
            tv_specification.setText(mSpecification);
        }

        // 服务总价
        TextView mTv_price = (TextView)  findViewById(R.id.tv_price);
        mTv_price.setText(mPrice);

        // 配送方式
        LinearLayout ll_delivery_method = (LinearLayout) findViewById(R.id.ll_delivery_method);
        ll_delivery_method.setOnClickListener(this);
        mTv_delivery_method = (TextView) findViewById(R.id.tv_delivery_method);
        // Shows the initial booking time; onActivityResult rewrites this text when a new time is
        // picked.
        mTv_delivery_method.setText(mDay + " " + mTime);

        //留言
        LinearLayout ll_mark = (LinearLayout) findViewById(R.id.ll_mark);
        ll_mark.setOnClickListener(this);
        mTv_message = (TextView) findViewById(R.id.tv_message);
        // 服务商LOGO
        RoundedImageView mHolder = (RoundedImageView) findViewById(R.id.holder);
        // Shows the placeholder while loading and on error. Integer.MIN_VALUE for both sizes is
        // Glide's original-size value, so the logo is not scaled down to the view before display.
        Glide.with(mActivity)
                .load(shopLogo)
                .placeholder(R.drawable.ic_placeholder)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder).into(mHolder);
        // 预约
        View mTv_commit = findViewById(R.id.tv_submit);
        mTv_commit.setOnClickListener(this);
        // 返回
        View mIv_back = findViewById(R.id.iv_back);
        mIv_back.setOnClickListener(this);
        // 是否提供上门地址
        View mll_provide_address = findViewById(R.id.ll_provide_address);
        mll_provide_address.setOnClickListener(this);
        mTv_provide_address = findViewById(R.id.tv_provide_address);
        // 优惠券
        View mLl_coupons = findViewById(R.id.ll_coupons);
        mLl_coupons.setOnClickListener(this);
        mTv_coupons = findViewById(R.id.tv_coupons);
        // 支付方式
        View mLl_pay_method = findViewById(R.id.ll_pay_method);
        mLl_pay_method.setOnClickListener(this);
        mTv_pay_method = findViewById(R.id.tv_pay_method);

        // The total row opens the price breakdown popup handled in onClick.
        View ll_coupons_totalPrice = findViewById(R.id.ll_totalPrice);
        ll_coupons_totalPrice.setOnClickListener(this);
        mTv_totalPrice = findViewById(R.id.tv_totalPrice);
        mLl_coupons_price = findViewById(R.id.ll_coupons_price);
        mTv_coupons_price = findViewById(R.id.tv_coupons_price);
    }

    @Override
    public void initData() {
        // Only the address is requested here; the settlement request is chained from its success
        // callback so that it runs with the loaded community id.
        queryMyDefaultCommunity();
    }


    //查询我的某一个(默认地址)小区信息
    private void queryMyDefaultCommunity() {
        // Only a success listener is supplied, and the settlement request below is started from
        // inside it.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CommunityBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends CommunityBean>> getObservable() {
                        // The request body is built from the logged-in user's uid.
                        okhttp3.RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtil.queryMyDefaultCommunity(LoginInfoUtil.getUid()));
                        return ApiUtils.getApiService().queryMyDefaultCommunity(hashMapParam);
                    }
                },
                new RequestUtil.OnSuccessListener<CommunityBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends CommunityBean> result) {
                        CommunityBean bean = result.customData;
                        // A null bean means no default address: the empty-address row is shown and
                        // mCommunityId stays null, which later blocks submit.
                        if (bean != null) {
                            mCommunityId = bean.getCommunityId();
                            mEmpty_address.setVisibility(View.GONE);
                            mHave_address.setVisibility(View.VISIBLE);
                            // The mark is shown only when the returned community has isDefault ==
                            // 1.
                            mTv_mark.setVisibility(bean.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                            mTv_address.setText(bean.getAddress());
                            mTv_site.setText("地址 " + bean.getBuildingNumber());
                            mTv_contact.setText(bean.getContactName() + " " + bean.getContactPhone());
                        } else {
                            mEmpty_address.setVisibility(View.VISIBLE);
                            mHave_address.setVisibility(View.GONE);
                        }
                        // Runs in both branches, so settlement is requested even with no address,
                        // with communityId null; on first load mCouponReceiveId is also null here.
                        reserveBookToSettlement(mCouponReceiveId, mCommunityId);
                    }
                });
    }

    //查询预约结算信息
    private void reserveBookToSettlement(String couponReceiveId, String communityId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<BookToSettlementBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends BookToSettlementBean>> getObservable() {
                        // Shop, service and specification come from the extras, while coupon and
                        // community come from the arguments, so callers control only those two
                        // values.
                        okhttp3.RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtil.reserveBookToSettlement(mShopId, 1, mServiceId, mSpecification, 1, null, couponReceiveId, communityId,null));
                        return ApiUtils.getApiService().reserveBookToSettlement(hashMapParam);
                    }
                },
                new RequestUtil.OnSuccessListener<BookToSettlementBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends BookToSettlementBean> result) {
                        BookToSettlementBean data = result.customData;
                        if (data != null) {
                            mSettlementItemVo = data.getSettlementItemVo();
                            // If data is null, the previous mSettlementItemVo and texts stay. If
                            // data is present but has no item, mSettlementItemVo becomes null
                            // while the old texts remain on screen.
                            if (mSettlementItemVo != null) {
                                //预约服务费用总计的价格
                                mTv_totalPrice.setText(mSettlementItemVo.getTotalCash());
                                //是否使用优惠券
                                if (!TextUtils.isEmpty(mSettlementItemVo.getDisTotalPrice())) {
                                    mLl_coupons_price.setVisibility(View.VISIBLE);
                                    mTv_coupons_price.setText("¥ " + mSettlementItemVo.getDisTotalPrice());
                                }else {
                                    mLl_coupons_price.setVisibility(View.GONE);
                                }
                                //可用优惠券
                                if (mSettlementItemVo.getDisInfo() != null && !mSettlementItemVo.getDisInfo().isEmpty()) {
                                    BookToSettlementBean.SettlementItemVoBean.DisInfoDTO disInfoDTO = mSettlementItemVo.getDisInfo().get(0);
                                    if (disInfoDTO != null) {
                                        mTv_coupons.setText(disInfoDTO.getDisDisplayValue());
                                    } else {
                                        mTv_coupons.setText("无可用优惠券");
                                    }
                                }else {
                                    mTv_coupons.setText("无可用优惠券");
                                }
                            }
                        }
                    }
                });
    }

    //提交
    private void submitOrder() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SubmitOrderBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends SubmitOrderBean>> getObservable() {
                        // Day and time are joined with a space, the same way as the display text;
                        // mDesStr and mCouponReceiveId may be null here.
                        okhttp3.RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtil.submitOrder1(mShopId, 1, isAddressVisible, mDay + " " + mTime, mServiceId, mSpecification, mPaymentWayId, mCommunityId, mDesStr, mCouponReceiveId));
                        return ApiUtils.getApiService().submitOrder(hashMapParam);
                    }
                },
                new RequestUtil.OnSuccessListener<SubmitOrderBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends SubmitOrderBean> result) {
                        SubmitOrderBean orderBean = result.customData;
                        if (orderBean != null) {
                            // Any way id other than the two cases leaves the screen as it is after
                            // the order is created.
                            switch (mPaymentWayId) {
                                case "WXP":
                                    SubmitOrderBean.WxmapDTO wxmap = orderBean.getWxmap();
                                    if (wxmap != null) {
                                        //微信支付
                                        com.blankj.utilcode.util.SPUtils.getInstance().put("WX_ORDER_ID", wxmap.getOutTradeNo());
                                        PayHelper.getInstance().WexPay(wxmap,mActivity);
                                    }
                                    break;
                                case "OFP":
                                    // The "OFP" branch makes no payment call: it opens
                                    // ResultActivity with the server's result description, passing
                                    // 3 as given.
                                    ResultActivity.invoke(orderBean.getRequestToPayResultDesc(), 3);
                                    break;
                            }
                        }
                    }
                });
    }
   // 请求支付方式列表
    private void findPaymentWayList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<PaymentWayBean>>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends List<PaymentWayBean>>> getObservable() {
                        okhttp3.RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtil.findPaymentWayList(mShopId));
                        return ApiUtils.getApiService().findPaymentWayList(hashMapParam);
                    }
                },
                new RequestUtil.OnSuccessListener<List<PaymentWayBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<PaymentWayBean>> result) {
                        List<PaymentWayBean> list = result.customData;
                        if (list != null && !list.isEmpty()){
                            //弹出支付方式底部弹窗
                            PopupInfo popupInfo = new PopupInfo();
                            // Destroyed on dismiss, so each tap builds a fresh popup. Its height
                            // is capped at half the screen, for example at most 1200 pixels on a
                            // 2400-pixel-high screen.
                            popupInfo.isDestroyOnDismiss = true;
                            popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2;
                            BasePopupView popupView = new PaymentWayBottomPopup(mActivity, list, new CallBackPaymentWayListener(){
                                @Override
                                public void onSelect(String id,String text) {
                                    mTv_pay_method.setText(text);
                                    mPaymentWayId = id;
                                }
                            });
                            popupView.popupInfo = popupInfo;
                            popupView.show();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code matches one launch in onClick: 666 for the time picker, 777 for the
        // community list, 888 for the message and 999 for coupons. A cancelled result or null data
        // leaves the fields unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        //选择日期
        if (requestCode == 666 && resultCode == Activity.RESULT_OK && data != null) {
            mDay = data.getStringExtra("mDayStr");
            mTime = data.getStringExtra("mTimeStr");
            mTv_delivery_method.setText(mDay + " " + mTime);
        }
        //选择社区地址
        if (requestCode == 777 && resultCode == Activity.RESULT_OK && data != null) {
            String address = data.getStringExtra("address");
            String buildingNumber = data.getStringExtra("buildingNumber");
            String location = data.getStringExtra("location");
            String contactName = data.getStringExtra("contactName");
            String contactPhone = data.getStringExtra("contactPhone");
            int isDefault = data.getIntExtra("isDefault", 0);
            // The new community id is stored before settlement is requested again, so the totals
            // reflect the picked address with the current coupon.
            mCommunityId = data.getStringExtra("communityId");
            reserveBookToSettlement(mCouponReceiveId, mCommunityId);
            mEmpty_address.setVisibility(View.GONE);
            mHave_address.setVisibility(View.VISIBLE);
            // Same rendering as the default-address success path, but taken from the result
            // extras; isDefault defaults to 0, which hides the mark.
            mTv_mark.setVisibility(isDefault == 1 ? View.VISIBLE : View.GONE);
            mTv_address.setText(address);
            mTv_contact.setText(contactName + " " + contactPhone);
            mTv_site.setText("地址 " + buildingNumber);
        }
        //留言页面
        if (requestCode == 888 && resultCode == Activity.RESULT_OK && data != null) {
            mDesStr = data.getStringExtra("desStr");
            mTv_message.setText(mDesStr);
        }
        //选择优惠券
        if (requestCode == 999 && resultCode == Activity.RESULT_OK && data != null) {
            // A new coupon id replaces the old one and settlement is requested again; if the extra
            // is missing the id becomes null and the total is recalculated with no coupon.
            mCouponReceiveId = data.getStringExtra("couponReceiveId");
            reserveBookToSettlement(mCouponReceiveId, mCommunityId);
        }
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            //选择社区地址
            case R.id.empty_address:
            case R.id.have_address:
                // Both address rows open the same community list with request code 777.
                MyCommunityActivity.invoke(mActivity, 777, false);
                break;
            // 选择时间
            case R.id.ll_delivery_method:
                // Opens the time picker with request code 666 for the current shop.
                SelectTimeActivity.invoke(mActivity, 666, mShopId, "", "");
                break;
            //留言
            case R.id.ll_mark:
                String message = mTv_message.getText().toString();
                // The placeholder text "其他信息" is cleared, so the message screen opens empty rather
                // than with the placeholder as its content.
                if ("其他信息".equals(message)) {
                    message = "";
                }
                MessageActivity.invoke(mActivity, message, 888);
                break;
            //是否提供上门地址
            case R.id.ll_provide_address: {
                ArrayList<String> list = new ArrayList<>();
                list.add("是");
                list.add("否");
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.isDestroyOnDismiss = true;
                popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2;
                BasePopupView popupView = new CommonBottomPopup(mActivity, list, new OnSelectPositionListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mTv_provide_address.setText(text);
                        // Position 0 is "是", so picking it sets isAddressVisible to 1; picking "否"
                        // at position 1 sets it to 0.
                        isAddressVisible = position == 0 ? 1 : 0;
                    }
                });
                popupView.popupInfo = popupInfo;
                popupView.show();

                break;
            }
            // 预约
            case R.id.tv_submit:
                // Checks run in order: a missing community id shows the address toast first, and
                // only then is the payment way checked. Either failure returns without sending a
                // request.
                if (TextUtils.isEmpty(mCommunityId)) {
                    ToastUtils.showShort("请选择小区地址");
                    return;
                }
                if (TextUtils.isEmpty(mPaymentWayId)) {
                    ToastUtils.showShort("请选择支付方式");
                    return;
                }
                //提交接口
                submitOrder();
                break;
            // 返回
            case R.id.iv_back:
                finish();
                break;
            // 使用优惠券跳转
            case R.id.ll_coupons:
                // Opens the coupon screen with request code 999, passing the per-unit price.
                CanUseCouponsActivity.invoke(mActivity, mShopId, 5, true, true, 999, mPriceSingle);
                break;
            // 支付方式
            case R.id.ll_pay_method:
                findPaymentWayList();
                break;
            case R.id.ll_totalPrice: {
                // Nothing opens unless a settlement with at least one discount entry has loaded.
                if (mSettlementItemVo == null || mSettlementItemVo.getDisInfo() == null || mSettlementItemVo.getDisInfo().isEmpty()) return;
                // 价格明细弹窗
                BookToSettlementBean.SettlementItemVoBean.DisInfoDTO disInfoDTO = mSettlementItemVo.getDisInfo().get(0);
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.isDestroyOnDismiss = true;
                popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2;
                // The breakdown shows the original price together with the first discount entry's
                // name and value.
                BasePopupView popupView = new TotalPriceBottomPopup(mActivity, mSettlementItemVo.getOrigPriceDisplayValue(), disInfoDTO.getDisDisplayName(), disInfoDTO.getDisDisplayValue(), disInfoDTO.getDisDisplayValue());
                popupView.popupInfo = popupInfo;
                popupView.show();
                break;
            }
        }
    }
}
