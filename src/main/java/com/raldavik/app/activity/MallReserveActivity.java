/*
 * Order-confirmation screen for reserving one item from a merchant: it reads the item's details
 * from launch extras, lets the user choose an address, service area, delivery method, coupon,
 * payment way, quantity and note, and then submits the order. Each choice that can change the
 * price calls reserveBookToSettlement again, and the server's reply sets the total, discount and
 * freight rows. Choices made on other screens come back through onActivityResult by request code.
 * List choices are fetched over the network and shown in bottom popups. The chosen ids live in
 * fields that both the settlement request and the submit request read, so submit first checks that
 * community, delivery method and payment way are set.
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
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackContentListener;
import com.raldavik.app.listener.CallBackPaymentWayListener;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.BookToSettlementBean;
import com.raldavik.app.model.CommunityBean;
import com.raldavik.app.model.CommunityTypeBean;
import com.raldavik.app.model.DeliveryAreaBean;
import com.raldavik.app.model.PaymentWayBean;
import com.raldavik.app.model.SubmitOrderBean;
import com.raldavik.app.popup.CommonBottomPopup;
import com.raldavik.app.popup.PaymentWayBottomPopup;
import com.raldavik.app.popup.ShoppingCartNumCenterPopup;
import com.raldavik.app.popup.TotalPriceBottomPopup;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.util.PayHelper;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import com.lxj.xpopup.core.PopupInfo;
import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the user's current choices as id fields and the last settlement result. Every view it
 * writes is looked up once in initView.
 */
public class MallReserveActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mEmpty_address;
    private RelativeLayout mHave_address;
    private String mMerchantId;
    private String mMarketId;
    /**
     * Parsed from mPriceStr. It is used for the local total. The raw string is what the coupon
     * screen receives.
     */
    private double mPrice;
    private String mPriceStr;
    /**
     * Stock cap taken from the "amount" extra. It is the highest quantity the add button and the
     * quantity popup allow.
     */
    private int mCount;
    /**
     * Non-null only after loadServiceArea returns data. The delivery-area row checks it before
     * opening its picker.
     */
    private DeliveryAreaBean mMCustomData;
    private String mServiceAreaId;
    private TextView mEt_num;
    /**
     * Starts at 1, which is also the lowest value the reduce button allows. It is sent with both
     * the settlement and the submit requests.
     */
    private int mNum = 1;
    private TextView mTv_delivery_method;
    private TextView mTv_delivery;
    private TextView mTv_coupons;
    private String mCommunityId;
    private String mCouponReceiveId;
    private TextView mTv_message;
    /**
     * Stays null until the message screen returns. It is only sent at submit, never to settlement.
     */
    private String mDesStr;
    private String mDeliveryMethodId;
    private String mAmount;
    private TextView mTv_address;
    private TextView mTv_site;
    private TextView mTv_contact;
    private TextView mTv_mark;
    /**
     * Last settlement line item. The total-price popup reads its discount breakdown.
     */
    private BookToSettlementBean.SettlementItemVoBean mSettlementItemVo;
    private TextView mTv_pay_method;
    private TextView mTv_totalPrice;
    /**
     * Chooses the branch taken after a successful submit. It is set only by the payment-way popup.
     */
    private String mPaymentWayId;
    private LinearLayout mLl_freight;
    private LinearLayout mLl_coupons_price;
    private TextView mTv_coupons_price;
    private String mSpecification;
    private String mTime;
    private TextView mTv_freight;


    @Override
    public int getContentView() {
        return R.layout.activity_mall_reserve;
    }

    /**
     * Every value is passed as a string. initView parses "price" as a double and "amount" as an
     * int, so both must be numeric.
     */
    public static void invoke(String merchantId, String MarketId,String name,String avatar,String title,String specification,String price,String time,String amount) {
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", merchantId);
        bundle.putString("marketId", MarketId);
        bundle.putString("name", name);
        bundle.putString("avatar", avatar);
        bundle.putString("title", title);
        bundle.putString("specification", specification);
        bundle.putString("price", price);
        bundle.putString("time", time);
        bundle.putString("amount", amount);

        ActivityUtils.startActivity(bundle, MallReserveActivity.class);
    }

    @Override
    public void initData() {
        queryMyDefaultCommunity();
        loadServiceArea();
    }

    @Override
    public void initView() {
        mMerchantId = getIntent().getStringExtra("merchantId");
        mMarketId = getIntent().getStringExtra("marketId");
        String title = getIntent().getStringExtra("title");
        mSpecification = getIntent().getStringExtra("specification");
        mPriceStr = getIntent().getStringExtra("price");
        // The price extra must be a decimal string, or parsing throws here. For example, "12.5"
        // gives 12.5.
        mPrice = Double.parseDouble(mPriceStr);
        mTime = getIntent().getStringExtra("time");
        String name = getIntent().getStringExtra("name");
        String url = getIntent().getStringExtra("avatar");
        mAmount = getIntent().getStringExtra("amount");
        // The amount extra must be an integer string. It becomes the quantity cap.
        mCount = Integer.parseInt(mAmount);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.tv_reduce).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.ll_mark).setOnClickListener(this);

        mEmpty_address = findViewById(R.id.empty_address);
        mEmpty_address.setOnClickListener(this);
        mHave_address = findViewById(R.id.have_address);
        mHave_address.setOnClickListener(this);

        mTv_mark = findViewById(R.id.tv_mark);
        mTv_address = findViewById(R.id.tv_address);
        mTv_site = findViewById(R.id.tv_site);
        mTv_contact = findViewById(R.id.tv_contact);

        TextView tv_shopName = findViewById(R.id.tv_shopName);
        tv_shopName.setText(name);

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);

        TextView tv_specification = findViewById(R.id.tv_specification);
        // INVISIBLE keeps the row's space in the layout, so the rows below do not shift when no
        // specification is given.
        if (TextUtils.isEmpty(mSpecification)) {
            tv_specification.setVisibility(View.INVISIBLE);
        } else {
            tv_specification.setText(mSpecification);
        }

        TextView tv_price = findViewById(R.id.tv_price);
        // This shows the double's own string form, so a price of 10 reads "¥ 10.0" and 12.5 reads
        // "¥ 12.5".
        tv_price.setText("¥ " + mPrice);

        TextView tv_delivery_time = findViewById(R.id.tv_delivery_time);
        tv_delivery_time.setText(mTime);

        mTv_message = findViewById(R.id.tv_message);

        RoundedImageView holde = findViewById(R.id.holder);
        // The avatar loads at its original size. The placeholder shows both while loading and if
        // loading fails.
        Glide.with(mActivity)
                .load(url)
                .placeholder(R.drawable.ic_placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.ic_placeholder)
                .into(holde);

        mEt_num = findViewById(R.id.et_num);
        mEt_num.setOnClickListener(this);
        findViewById(R.id.ll_delivery).setOnClickListener(this);
        mTv_delivery = findViewById(R.id.tv_delivery);

        findViewById(R.id.ll_delivery_method).setOnClickListener(this);
        mTv_delivery_method = findViewById(R.id.tv_delivery_method);

        findViewById(R.id.ll_coupons).setOnClickListener(this);
        mTv_coupons = findViewById(R.id.tv_coupons);

        mLl_freight = findViewById(R.id.ll_freight);
        mTv_freight = findViewById(R.id.tv_freight);

        findViewById(R.id.ll_pay_method).setOnClickListener(this);
        mTv_pay_method = findViewById(R.id.tv_pay_method);

        findViewById(R.id.ll_totalPrice).setOnClickListener(this);
        mTv_totalPrice = findViewById(R.id.tv_totalPrice);

        mLl_coupons_price = findViewById(R.id.ll_coupons_price);
        mTv_coupons_price = findViewById(R.id.tv_coupons_price);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 777 && RESULT_OK == resultCode) {
            if (data != null) {
                String address = data.getStringExtra("address");
                String buildingNumber = data.getStringExtra("buildingNumber");
                String location = data.getStringExtra("location");
                String contactName = data.getStringExtra("contactName");
                String contactPhone = data.getStringExtra("contactPhone");
                // A value of 1 shows the default mark. A missing extra defaults to 0, which hides
                // it.
                int isDefault = data.getIntExtra("isDefault",0);
                mCommunityId = data.getStringExtra("communityId");

                // The settlement is re-requested before the address views update, so totals
                // reflect the new community.
                reserveBookToSettlement(mServiceAreaId, mCouponReceiveId, mCommunityId, mDeliveryMethodId);

                mEmpty_address.setVisibility(View.GONE);
                mHave_address.setVisibility(View.VISIBLE);
                mTv_mark.setVisibility(isDefault == 1 ?  View.VISIBLE : View.GONE);
                mTv_address.setText(address);
                mTv_site.setText("地址 " + buildingNumber);
                mTv_contact.setText(contactName + " " + contactPhone);
            }
        }

        if (requestCode == 888 && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                // The note is only shown and kept for submit. It does not change the price, so no
                // settlement request follows.
                mDesStr = data.getStringExtra("desStr");
                mTv_message.setText(mDesStr);
            }
        }

        if (requestCode == 999 && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                // The new area id is used at once in the settlement request, together with the
                // current coupon, community and delivery method.
                mServiceAreaId = data.getStringExtra("serviceAreaId");
                reserveBookToSettlement(mServiceAreaId, mCouponReceiveId, mCommunityId, mDeliveryMethodId);
                String serviceAddress = data.getStringExtra("serviceAddress");
                mTv_delivery.setText(serviceAddress);
            }
        }

        if (requestCode == 666 && RESULT_OK == resultCode) {
            if (data != null) {
                // Only the id is stored here. The coupon label itself is written later from the
                // settlement reply's discount info.
                mCouponReceiveId = data.getStringExtra("couponReceiveId");
                reserveBookToSettlement(mServiceAreaId, mCouponReceiveId, mCommunityId, mDeliveryMethodId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each clickable row set in initView routes through this switch. Rows that pick a value
        // either open another screen with a request code or fetch a list and show a popup.
        switch (v.getId()) {
            case R.id.empty_address:
            case R.id.have_address:
                MyCommunityActivity.invoke(mActivity, 777, false);
                break;
            case R.id.ll_coupons:
                // The coupon screen receives the merchant id, the raw price string and request
                // code 666, under which onActivityResult stores the chosen coupon id.
                CanUseCouponsActivity.invoke(mActivity, mMerchantId,6,true,true, 666, mPriceStr);
                break;
            case R.id.ll_delivery:
                // mMCustomData is null while the service-area request is pending or if it returned
                // no data. In that case a toast replaces the picker.
                if (mMCustomData != null) {
                    DeliveryAreaActivity.invoke(mActivity, 999, mMerchantId, false, true);
                } else {
                    ToastUtils.showShort("无可配送区域");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_mark:
                String trim = mTv_message.getText().toString();
                // When the note row still shows its default label, an empty string is passed so
                // the message screen opens blank rather than prefilled with the label.
                MessageActivity.invoke(mActivity, "其他信息".equals(trim) ? "" : trim, 888);
                break;
            case R.id.ll_pay_method: //支付方式
                findPaymentWayList();
                break;
            case R.id.tv_add:
                String trim1 = mEt_num.getText().toString().trim();
                // The count is read from the view text, not from mNum. Every change writes both,
                // so they stay equal.
                int num = Integer.parseInt(trim1);
                // With a stock of 5 and 5 already shown, the toast appears and the count stays at
                // 5.
                if (num >= mCount) {
                    ToastUtils.showShort("商品数量不可超过库存值~");
                    return;
                }
                mNum = num + 1;
                mEt_num.setText(String.valueOf(mNum));
                // The total is computed locally, e.g. price 12.5 and quantity 3 shows "¥ 37.5",
                // until the settlement for the new quantity replaces it.
                showTotalPrice();

                break;
            case R.id.et_num:
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                // The popup gets the current quantity and the stock cap. Its callback parses the
                // returned string, so it must be a whole number.
                BasePopupView shoppingCartNumCenterPopup = new ShoppingCartNumCenterPopup(mActivity, String.valueOf(mNum),mCount, new CallBackContentListener() {
                    @Override
                    public void content(String num) {
                        mNum = Integer.parseInt(num);
                        mEt_num.setText(num);
                        showTotalPrice();
                    }
                });
                shoppingCartNumCenterPopup.popupInfo = popupInfo;
                shoppingCartNumCenterPopup.show();

                break;
            case R.id.tv_reduce:
                String trim2 = mEt_num.getText().toString().trim();
                int num1 = Integer.parseInt(trim2);
                // The count never drops below 1. At 2 it becomes 1, and at 1 only the toast shows.
                if (num1 <= 1) {
                    ToastUtils.showShort("最少数量为1");
                    return;
                }
                mNum = num1 - 1;
                mEt_num.setText(String.valueOf(mNum));
                showTotalPrice();

                break;
            case R.id.ll_delivery_method:
                getDeliveryMethod();
                break;
            case R.id.ll_totalPrice:
                // The breakdown popup opens only after a settlement has returned at least one
                // discount entry. Only the first entry is shown.
                if (mSettlementItemVo != null && mSettlementItemVo.getDisInfo() != null && !mSettlementItemVo.getDisInfo().isEmpty()) {
                    BookToSettlementBean.SettlementItemVoBean.DisInfoDTO disInfoDTO = mSettlementItemVo.getDisInfo().get(0);

                    PopupInfo popupInfo1 = new PopupInfo();
                    popupInfo1.isDestroyOnDismiss = true;
                    popupInfo1.maxHeight = ScreenUtils.getScreenHeight() / 2;
                    BasePopupView basePopupView = new TotalPriceBottomPopup(mActivity, mSettlementItemVo.getOrigPriceDisplayValue(), disInfoDTO.getDisDisplayName(),
                            disInfoDTO.getDisDisplayValue(), mSettlementItemVo.getTotalCashDisplayValue());
                    basePopupView.popupInfo = popupInfo1;
                    basePopupView.show();
                }
                break;
            case R.id.tv_submit:
                // The checks run in this order and only the first missing choice is reported.
                // Service area, coupon and note may still be null and are sent as they are.
                if (TextUtils.isEmpty(mCommunityId)) {
                    ToastUtils.showShort("请选择小区地址");
                    return;
                } else if (TextUtils.isEmpty(mDeliveryMethodId)) {
                    ToastUtils.showShort("请选择配送方式");
                    return;
                } else if (TextUtils.isEmpty(mPaymentWayId)) {
                    ToastUtils.showShort("请选择支付方式");
                    return;
                }
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SubmitOrderBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends SubmitOrderBean>> getObservable() {
                        // The order uses the same merchant, market, specification, time and
                        // quantity as the settlement, plus the chosen payment way and note.
                        String hashMap = RequestParamsUtil.submitOrder4(mMerchantId,4, 1, mPaymentWayId, mCommunityId, mDeliveryMethodId,
                                mServiceAreaId, mDesStr, mCouponReceiveId, mTime, mMarketId,
                                mSpecification, mNum);
                        return ApiUtils.getApiService().submitOrder(BaseRequestParams.hashMapParam(hashMap));
                    }
                }, new RequestUtil.OnSuccessListener<SubmitOrderBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends SubmitOrderBean> result) {
                        SubmitOrderBean customData = result.customData;
                        if (customData != null) {
                            // Only the two ids listed here act on the reply. Any other payment way
                            // id does nothing after a successful submit.
                            switch (mPaymentWayId) {
                                case "WXP":
                                    SubmitOrderBean.WxmapDTO wxMap = customData.getWxmap();
                                    if (wxMap != null) {
                                        // The trade number is saved under WX_ORDER_ID before
                                        // payment starts, so it can be read later under that key.
                                        SPUtils.getInstance().put("WX_ORDER_ID", wxMap.getOutTradeNo());
                                        PayHelper.getInstance().WexPay(wxMap, mActivity);
                                    }
                                    break;
                                case "OFP":
                                    // This branch opens the result screen with the server's
                                    // description text instead of starting a payment.
                                    ResultActivity.invoke(customData.getRequestToPayResultDesc(), 3);
                                    break;
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Shows unit price times quantity as an exact decimal, e.g. 19.9 x 3 reads "¥ 59.7", and
     * settles the new quantity, whose total with coupon and freight then replaces it.
     */
    private void showTotalPrice() {
        // BigDecimal.valueOf uses the double's string form, so 0.1 × 3 prints "0.3" rather than
        // the binary-product "0.30000000000000004".
        mTv_totalPrice.setText("¥ " + BigDecimal.valueOf(mPrice).multiply(BigDecimal.valueOf(mNum)).toPlainString());
        reserveBookToSettlement(mServiceAreaId, mCouponReceiveId, mCommunityId, mDeliveryMethodId);
    }

    /**
     * Fetches the delivery methods and shows their names in a bottom popup. The chosen name is
     * then mapped back to its id, which triggers a new settlement.
     */
    private void getDeliveryMethod() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CommunityTypeBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<CommunityTypeBean>>> getObservable() {
                String hashMap = RequestParamsUtil.logout();
                return ApiUtils.getApiService().getDeliveryMethod(BaseRequestParams.hashMapParam(hashMap));
            }
        }, new RequestUtil.OnSuccessListener<List<CommunityTypeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CommunityTypeBean>> result) {
                List<CommunityTypeBean> customData = result.customData;
                // An empty list returns early, so no popup appears and the current choice stays.
                if (customData.isEmpty()) {
                    return;
                }
                ArrayList<String> communityTypeList = new ArrayList<>();
                for (int i = 0; i < customData.size(); i++) {
                    communityTypeList.add(customData.get(i).getName());
                }
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.isDestroyOnDismiss = true;
                popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                BasePopupView basePopupView = new CommonBottomPopup(mActivity,communityTypeList,new OnSelectPositionListener(){
                    @Override
                    public void onSelect(int position, String value) {
                        mTv_delivery_method.setText(value);
                        // The id is found by matching names. If two methods share a name, the last
                        // match wins and settlement is requested once per match.
                        for (int i = 0; i < customData.size(); i++) {
                            if (value.equals(customData.get(i).getName())) {
                                mDeliveryMethodId = customData.get(i).getId();
                                reserveBookToSettlement(mServiceAreaId, mCouponReceiveId, mCommunityId, mDeliveryMethodId);
                            }
                        }
                    }

                });
                basePopupView.popupInfo = popupInfo;
                basePopupView.show();
            }
        });
    }

    /**
     * The list is fetched again on every click. Choosing a way only stores its id and label,
     * because payment does not change the settlement.
     */
    private void findPaymentWayList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<PaymentWayBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<PaymentWayBean>>> getObservable() {
                String hashMap = RequestParamsUtil.findPaymentWayList(mMerchantId);
                return ApiUtils.getApiService().findPaymentWayList(BaseRequestParams.hashMapParam(hashMap));
            }
        }, new RequestUtil.OnSuccessListener<List<PaymentWayBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<PaymentWayBean>> result) {
                List<PaymentWayBean> customData = result.customData;
                // When the list is empty, the click does nothing visible.
                if (!customData.isEmpty()) {
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isDestroyOnDismiss = true;
                    popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                    BasePopupView paymentWayBottomPopup = new PaymentWayBottomPopup(mActivity, customData, new CallBackPaymentWayListener() {
                        @Override
                        public void onSelect(String paymentWayId, String paymentWayName) {
                            mTv_pay_method.setText(paymentWayName);
                            mPaymentWayId = paymentWayId;
                        }
                    });
                    paymentWayBottomPopup.popupInfo = popupInfo;
                    paymentWayBottomPopup.show();
                }
            }
        });
    }

    /**
     * Asks for the merchant's service areas with arguments 1 and 10. Only the reported total count
     * is shown. The picker screen loads its own list.
     */
    private void loadServiceArea() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<DeliveryAreaBean>() {
            @Override
            public Observable<? extends BaseResult<? extends DeliveryAreaBean>> getObservable() {
                String hashMap = RequestParamsUtil.getShopServiceArea(mMerchantId, 1, 10);
                return ApiUtils.getApiService().getShopServiceArea(BaseRequestParams.hashMapParam(hashMap));
            }
        }, new RequestUtil.OnSuccessListener<DeliveryAreaBean>() {
            @Override
            public void onSuccess(BaseResult<? extends DeliveryAreaBean> result) {
                // This field is stored even when it is null, which keeps the delivery-area row
                // disabled.
                mMCustomData = result.customData;
                if (mMCustomData != null) {
                    mTv_delivery.setText(mMCustomData.getTotalCount() + "个可配送区域");
                } else {
                    mTv_delivery.setText("无可配送区域");
                }
            }
        });
    }

    /**
     * 小区地址管理列表查询（默认地址显示）
     */
    private void queryMyDefaultCommunity() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CommunityBean>() {
            @Override
            public Observable<? extends BaseResult<? extends CommunityBean>> getObservable() {
                String hashMap = RequestParamsUtil.queryMyDefaultCommunity(LoginInfoUtil.getUid());
                return ApiUtils.getApiService().queryMyDefaultCommunity(BaseRequestParams.hashMapParam(hashMap));
            }
        }, new RequestUtil.OnSuccessListener<CommunityBean>() {
            @Override
            public void onSuccess(BaseResult<? extends CommunityBean> result) {
                CommunityBean customData = result.customData;
                if (customData != null) {
                    // mCommunityId is set only here and in the 777 result. Submit needs it.
                    mCommunityId = customData.getCommunityId();

                    mEmpty_address.setVisibility(View.GONE);
                    mHave_address.setVisibility(View.VISIBLE);

                    mTv_mark.setVisibility(customData.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                    mTv_address.setText(customData.getAddress());
                    mTv_site.setText("地址 " + customData.getBuildingNumber());
                    mTv_contact.setText(customData.getContactName() + " " + customData.getContactPhone());
                } else {
                    // With no default community, the empty-address row stays clickable and opens
                    // the same picker.
                    mEmpty_address.setVisibility(View.VISIBLE);
                    mHave_address.setVisibility(View.GONE);
                }
                // Settlement runs whether or not a default was found, so totals appear on the
                // first load. With no default, the community id is sent as null.
                reserveBookToSettlement(mServiceAreaId, mCouponReceiveId, mCommunityId, mDeliveryMethodId);
            }
        });
    }

    /**
     * Only the four selection ids are passed in. Merchant, market, specification and quantity are
     * read from fields. Any id not chosen yet, such as a null service area at start-up, is sent as is.
     */
    private void reserveBookToSettlement(String serviceAreaId, String couponReceiveId,String communityId,String deliveryMethodId) {
        // The quantity is read from mNum when the request is built, not when this method is
        // called.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<BookToSettlementBean>() {
            @Override
            public Observable<? extends BaseResult<? extends BookToSettlementBean>> getObservable() {
                String hashMap = RequestParamsUtil.reserveBookToSettlement(mMerchantId,4, mMarketId,
                        mSpecification, mNum, serviceAreaId, couponReceiveId, communityId, deliveryMethodId);
                return ApiUtils.getApiService().reserveBookToSettlement(BaseRequestParams.hashMapParam(hashMap));
            }
        }, new RequestUtil.OnSuccessListener<BookToSettlementBean>() {
            @Override
            public void onSuccess(BaseResult<? extends BookToSettlementBean> result) {
                BookToSettlementBean customData = result.customData;
                if (customData != null) {
                    // If the reply has no line item, this becomes null, which blocks the
                    // total-price popup. A null reply leaves the previous value in place.
                    mSettlementItemVo = customData.getSettlementItemVo();
                    if (mSettlementItemVo != null) {
                        // The server total replaces whatever local total the quantity buttons last
                        // wrote.
                        mTv_totalPrice.setText(mSettlementItemVo.getTotalCashDisplayValue());
                        // The discount row is shown only when the server sends a non-empty
                        // discount total, prefixed with "¥ ".
                        if (!TextUtils.isEmpty(mSettlementItemVo.getDisTotalPrice())) {
                            mLl_coupons_price.setVisibility(View.VISIBLE);
                            mTv_coupons_price.setText("¥ " + mSettlementItemVo.getDisTotalPrice());
                        }else {
                            mLl_coupons_price.setVisibility(View.GONE);
                        }
                        // Any null or empty list along the discount path falls back to the no-coupon label.
                        if (mSettlementItemVo.getDisInfo() != null && !mSettlementItemVo.getDisInfo().isEmpty()) {
                            BookToSettlementBean.SettlementItemVoBean.DisInfoDTO disInfoDTO = mSettlementItemVo.getDisInfo().get(0);
                            if (disInfoDTO != null) {
                                mTv_coupons.setText(disInfoDTO.getDisDisplayValue());
                            } else {
                                mTv_coupons.setText("无可用优惠券");
                            }
                        } else {
                            mTv_coupons.setText("无可用优惠券");
                        }
                    }

                    BookToSettlementBean.FreightBenefitsVoBean freightBenefitsVo = customData.getFreightBenefitsVo();
                    // Freight is shown only when the display text is non-empty and the numeric
                    // value is nonzero. A value of 0 hides the row even if text is present.
                    if (freightBenefitsVo != null && !TextUtils.isEmpty(freightBenefitsVo.getAddBenefitsDisplayValue()) &&
                            freightBenefitsVo.getAddBenefitsValue() != 0) {
                        mLl_freight.setVisibility(View.VISIBLE);
                        mTv_freight.setText(freightBenefitsVo.getAddBenefitsDisplayValue());
                    }else {
                        mLl_freight.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
