/*
 * Drives an order confirmation screen for one shop: it picks a delivery address, delivery area,
 * delivery method, payment way, coupon and buyer message, then submits the order. initData loads
 * the user's default community and the shop's service areas. Each choice comes back through
 * onActivityResult or a bottom popup and is kept in a field. Every change to address, area, coupon
 * or delivery method calls toSettlement again, which refreshes the items, totals, discount and
 * freight rows and caches mSettlementItemVo and mTotalCash for the coupon and price-detail
 * screens. submitOrder sends the saved fields and then branches on the payment way id.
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

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.OrderEditAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackPaymentWayListener;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.CommunityBean;
import com.raldavik.app.model.CommunityTypeBean;
import com.raldavik.app.model.DeliveryAreaBean;
import com.raldavik.app.model.PaymentWayBean;
import com.raldavik.app.model.SettlementBean;
import com.raldavik.app.model.SubmitOrderBean;
import com.raldavik.app.popup.CommonBottomPopup;
import com.raldavik.app.popup.PaymentWayBottomPopup;
import com.raldavik.app.popup.TotalPriceBottomPopup;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.util.PayHelper;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import com.lxj.xpopup.core.PopupInfo;
import io.reactivex.Observable;

public class OrderEditActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mEmpty_address, mHave_address;
    private TextView mTv_mark, mTv_address, mTv_site, mTv_contact;
    private TextView mTv_shopName;
    private TextView mTv_message;
    private TextView mTv_delivery;
    private TextView mTv_delivery_method;
    private TextView mTv_pay_method;
    private TextView mTv_totalPrice;
    /**
     * Response from loadServiceArea; null means the shop returned no service areas, and onClick
     * then refuses to open the area picker.
     */
    private DeliveryAreaBean mMCustomData;
    private String mShopId;
    private OrderEditAdapter mOrderEditAdapter;
    private TextView mTv_coupons;
    private LinearLayout mLl_freight;
    private TextView mTv_freight;
    /**
     * The chosen community id is required by submitOrder. It is set either by
     * queryMyDefaultCommunity or by the address picker result (request code 666).
     */
    private String mCommunityId;
    /**
     * Buyer message returned by MessageActivity; it stays null until one is entered and is sent as
     * is on submit.
     */
    private String mDesStr;
    private String mPaymentWayId;
    private String mDeliveryMethodId;
    /**
     * Stays null until DeliveryAreaActivity returns a result (request code 888), so settlement and
     * submit can run without it.
     */
    private String mServiceAreaId;
    /**
     * Starts as the coupon id passed to invoke and is replaced by the coupon picker result
     * (request code 999).
     */
    private String mCouponReceiveId;
    /**
     * Total taken from the latest settlement and passed to CanUseCouponsActivity. It is null until
     * the first settlement succeeds.
     */
    private String mTotalCash;
    /**
     * Last settlement line, read later by the price-detail popup in onClick so that no new request
     * is needed.
     */
    private SettlementBean.SettlementItemVoDTO mSettlementItemVo;
    private LinearLayout mLl_coupons_price;
    private TextView mTv_coupons_price;

    /**
     * Static starter: the two extras it puts in the bundle are the keys that initView reads back
     * with getStringExtra.
     */
    public static void invoke(String shopId, String couponReceiveId) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("couponReceiveId", couponReceiveId);
        ActivityUtils.startActivity(bundle, OrderEditActivity.class);
    }

    @Override
    public void initData() {
        queryMyDefaultCommunity();
        loadServiceArea();
    }

    @Override
    public void initView() {
        // The shop id must be set here before loadServiceArea, findPaymentWayList or toSettlement
        // build their requests, since each one sends mShopId.
        mShopId = getIntent().getStringExtra("shopId");
        mCouponReceiveId = getIntent().getStringExtra("couponReceiveId");
        findViewById(R.id.iv_back).setOnClickListener(this);
        mEmpty_address = findViewById(R.id.empty_address);
        mEmpty_address.setOnClickListener(this);
        mHave_address = findViewById(R.id.have_address);
        mHave_address.setOnClickListener(this);
        mTv_mark = findViewById(R.id.tv_mark);
        mTv_address = findViewById(R.id.tv_address);
        mTv_site = findViewById(R.id.tv_site);
        mTv_contact = findViewById(R.id.tv_contact);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mOrderEditAdapter = new OrderEditAdapter();
        recyclerView.setAdapter(mOrderEditAdapter);
        mTv_shopName = findViewById(R.id.tv_shopName);
        mTv_message = findViewById(R.id.tv_message);
        mTv_message.setOnClickListener(this);
        findViewById(R.id.ll_delivery).setOnClickListener(this);
        mTv_delivery = findViewById(R.id.tv_delivery);
        mLl_freight = findViewById(R.id.ll_freight);
        mTv_freight = findViewById(R.id.tv_freight);
        findViewById(R.id.ll_delivery_method).setOnClickListener(this);
        mTv_delivery_method = findViewById(R.id.tv_delivery_method);
        findViewById(R.id.ll_pay_method).setOnClickListener(this);
        mTv_pay_method = findViewById(R.id.tv_pay_method);
        mTv_totalPrice = findViewById(R.id.tv_totalPrice);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        mTv_coupons = findViewById(R.id.tv_coupons);
        findViewById(R.id.ll_coupons).setOnClickListener(this);
        findViewById(R.id.ll_totalPrice).setOnClickListener(this);
        mLl_coupons_price = findViewById(R.id.ll_coupons_price);
        mTv_coupons_price = findViewById(R.id.tv_coupons_price);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666 && resultCode == Activity.RESULT_OK && data != null) {
            String address = data.getStringExtra("address");
            String buildingNumber = data.getStringExtra("buildingNumber");
            String location = data.getStringExtra("location");
            String contactName = data.getStringExtra("contactName");
            String contactPhone = data.getStringExtra("contactPhone");
            int isDefault = data.getIntExtra("isDefault", 0);
            // The community id is stored before toSettlement runs, so the new settlement uses the
            // newly picked address.
            mCommunityId = data.getStringExtra("communityId");
            // Settlement is re-run with the current area, coupon and delivery method, because the
            // price depends on the address.
            toSettlement(mServiceAreaId, mCouponReceiveId, mCommunityId, mDeliveryMethodId);
            mEmpty_address.setVisibility(View.GONE);
            mHave_address.setVisibility(View.VISIBLE);
            // The default badge shows only when isDefault is 1; a missing extra falls back to 0
            // and hides it.
            mTv_mark.setVisibility(isDefault == 1 ? View.VISIBLE : View.GONE);
            mTv_address.setText(address);
            mTv_site.setText("地址 " + buildingNumber);
            mTv_contact.setText(contactName + " " + contactPhone);
        }
        if (requestCode == 777 && resultCode == Activity.RESULT_OK && data != null) {
            mDesStr = data.getStringExtra("desStr");
            mTv_message.setText(mDesStr);
        }
        if (requestCode == 888 && resultCode == Activity.RESULT_OK && data != null) {
            // Only the area id is kept for requests; serviceAddress is just displayed and replaces
            // the "N areas" count text.
            mServiceAreaId = data.getStringExtra("serviceAreaId");
            toSettlement(mServiceAreaId, mCouponReceiveId, mCommunityId, mDeliveryMethodId);
            String serviceAddress = data.getStringExtra("serviceAddress");
            mTv_delivery.setText(serviceAddress);
        }
        if (requestCode == 999 && resultCode == Activity.RESULT_OK && data != null) {
            // The chained assignment updates both the field and the local, so later settlements
            // and the submit use the new coupon too.
            String couponReceiveId = mCouponReceiveId = data.getStringExtra("couponReceiveId");
            toSettlement(mServiceAreaId, couponReceiveId, mCommunityId, mDeliveryMethodId);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.empty_address:
            case R.id.have_address:
                // Both address rows open the same picker, so a user can pick an address whether or
                // not a default exists.
                MyCommunityActivity.invoke(mActivity, 666, false);
                break;
            case R.id.ll_delivery:
                // The area picker opens only after loadServiceArea has returned a non-null result;
                // before that, or with no areas, a toast is shown instead.
                if (mMCustomData != null) {
                    DeliveryAreaActivity.invoke(mActivity, 888, mShopId, false, true);
                } else {
                    ToastUtils.showShort("无可配送区域");
                }
                break;
            case R.id.tv_message:
                String message = mTv_message.getText().toString();
                // If the text still equals the literal default text, an empty string is passed so
                // the editor starts blank instead of showing that text as a message.
                MessageActivity.invoke(mActivity, "建议和商家沟通清楚".equals(message) ? "" : message, 777);
                break;
            case R.id.ll_delivery_method:
                getDeliveryMethod();
                break;
            case R.id.ll_pay_method:
                findPaymentWayList();
                break;
            case R.id.tv_submit:
                submitOrder();
                break;
            case R.id.ll_coupons:
                // Passes the cached mTotalCash. It is null if no settlement has succeeded yet.
                CanUseCouponsActivity.invoke(mActivity, mShopId, 6, true, true, 999,mTotalCash);
                break;
            case R.id.ll_totalPrice:
                // The price breakdown opens only when a settlement with at least one discount
                // entry is cached. Only the first entry is shown, and a tap in any other case does
                // nothing.
                if (mSettlementItemVo != null && mSettlementItemVo.getDisInfo() != null && !mSettlementItemVo.getDisInfo().isEmpty()) {
                    SettlementBean.SettlementItemVoDTO.DisInfoDTO disInfoDTO = mSettlementItemVo.getDisInfo().get(0);
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isDestroyOnDismiss = true;
                    // Every popup here is capped at half the screen height and destroyed on
                    // dismiss, so each tap builds a new instance.
                    popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                    BasePopupView basePopupView = new TotalPriceBottomPopup(mActivity, mSettlementItemVo.getOrigPriceDisplayValue(), disInfoDTO.getDisDisplayName(), disInfoDTO.getDisDisplayValue(), mSettlementItemVo.getTotalCashDisplayValue());
                    basePopupView.popupInfo = popupInfo;
                    basePopupView.show();
                }
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_order_edit;
    }

    /**
     * Fetches the delivery methods each time the row is tapped, shows their names in a bottom list
     * and maps the picked name back to an id.
     */
    private void getDeliveryMethod() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CommunityTypeBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<CommunityTypeBean>>> getObservable() {
                // The request body comes from RequestParamsUtil.logout(); no shop or user field is
                // added here.
                RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().getDeliveryMethod(param);
            }
        }, new RequestUtil.OnSuccessListener<List<CommunityTypeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CommunityTypeBean>> baseData) {
                List<CommunityTypeBean> customData = baseData.customData;
                // An empty list shows no popup, so the method text and mDeliveryMethodId stay as
                // they were.
                if (!customData.isEmpty()) {
                    final ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < customData.size(); i++) {
                        list.add(customData.get(i).getName());
                    }
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isDestroyOnDismiss = true;
                    popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                    BasePopupView popupView = new CommonBottomPopup(mActivity, list, new OnSelectPositionListener() {
                        @Override
                        public void onSelect(int position, String name) {
                            mTv_delivery_method.setText(name);
                            for (int i = 0; i < customData.size(); i++) {
                                // The match is by name, not by position. If two methods share a
                                // name, each match sets the id and starts a settlement, and the
                                // later one in the list wins.
                                if (name.equals(customData.get(i).getName())) {
                                    mDeliveryMethodId = customData.get(i).getId();
                                    toSettlement(mServiceAreaId, mCouponReceiveId, mCommunityId, mDeliveryMethodId);
                                }
                            }
                        }
                    });
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                }
            }
        });
    }

    /**
     * Lists the shop's payment ways in a popup. Picking one only stores the id and label; it does
     * not trigger a new settlement, so the payment way does not affect the price request.
     */
    private void findPaymentWayList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<PaymentWayBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<PaymentWayBean>>> getObservable() {
                RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtil.findPaymentWayList(mShopId));
                return ApiUtils.getApiService().findPaymentWayList(param);
            }
        }, new RequestUtil.OnSuccessListener<List<PaymentWayBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<PaymentWayBean>> baseData) {
                List<PaymentWayBean> customData = baseData.customData;
                if (!customData.isEmpty()) {
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isDestroyOnDismiss = true;
                    popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                    BasePopupView basePopupView = new PaymentWayBottomPopup(mActivity, customData, new CallBackPaymentWayListener() {
                        @Override
                        public void onSelect(String paymentWayId, String name) {
                            mTv_pay_method.setText(name);
                            mPaymentWayId = paymentWayId;
                        }
                    });
                    basePopupView.popupInfo = popupInfo;
                    basePopupView.show();
                }
            }
        });
    }


    /**
     * Loads the first page of the shop's service areas (page 1, size 10) only to show a count and
     * to decide whether the area picker may open.
     */
    private void loadServiceArea() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<DeliveryAreaBean>() {
            @Override
            public Observable<? extends BaseResult<? extends DeliveryAreaBean>> getObservable() {
                RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtil.getShopServiceArea(mShopId, 1, 10));
                return ApiUtils.getApiService().getShopServiceArea(param);
            }
        }, new RequestUtil.OnSuccessListener<DeliveryAreaBean>() {
            @Override
            public void onSuccess(BaseResult<? extends DeliveryAreaBean> baseData) {
                mMCustomData = baseData.customData;
                if (mMCustomData != null) {
                    // The count shown is getTotalCount from the response, not the size of this
                    // ten-item page, so it can be larger than ten.
                    mTv_delivery.setText(mMCustomData.getTotalCount() + "个可配送区域");
                } else {
                    mTv_delivery.setText("无可配送区域");
                }
            }
        });
    }

    /**
     * Checks the required fields in this order: community, delivery method, payment way. It stops
     * at the first empty one with a toast; area, message and coupon may be empty.
     */
    private void submitOrder() {
        if (TextUtils.isEmpty(mCommunityId)) {
            ToastUtils.showShort("请选择小区地址");
        } else if (TextUtils.isEmpty(mDeliveryMethodId)) {
            ToastUtils.showShort("请选择配送方式");
        } else if (TextUtils.isEmpty(mPaymentWayId)) {
            ToastUtils.showShort("请选择支付方式");
        } else {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SubmitOrderBean>() {
                @Override
                public Observable<? extends BaseResult<? extends SubmitOrderBean>> getObservable() {
                    // The fixed values 4 and 0 and the four trailing nulls are passed as is; the
                    // remaining arguments are the choices gathered on this screen.
                    RequestBody paramBody = BaseRequestParams.hashMapParam(RequestParamsUtil.submitOrder4(mShopId, 4, 0, mPaymentWayId, mCommunityId, mDeliveryMethodId, mServiceAreaId, mDesStr, mCouponReceiveId, null, null, null, null));
                    return ApiUtils.getApiService().submitOrder(paramBody);
                }
            }, new RequestUtil.OnSuccessListener<SubmitOrderBean>() {
                @Override
                public void onSuccess(BaseResult<? extends SubmitOrderBean> baseData) {
                    SubmitOrderBean customData = baseData.customData;
                    if (customData != null) {
                        // mPaymentWayId passed the emptiness check before the request, so this
                        // switch has a value to compare. Payment ids other than the two cases
                        // below do nothing after a successful submit.
                        switch (mPaymentWayId) {
                            case "OFP":
                                // For "OFP" no payment step runs; the server's result description
                                // goes straight to ResultActivity.
                                ResultActivity.invoke(customData.getRequestToPayResultDesc(),3);
                                break;
                            case "WXP":
                                SubmitOrderBean.WxmapDTO wxmap = customData.getWxmap();
                                if (wxmap != null) {
                                    // The trade number is saved under "WX_ORDER_ID" before the
                                    // payment call, so it is already stored when PayHelper takes
                                    // over. Nothing happens if the response has no wxmap.
                                    SPUtils.getInstance().put("WX_ORDER_ID", wxmap.getOutTradeNo());
                                    PayHelper.getInstance().WexPay(wxmap, mActivity);
                                }
                                break;
                        }
                    }
                }
            });
        }
    }


    /**
     * Loads the user's default community for the logged-in uid and fills the address card, or
     * shows the empty-address row when none exists.
     */
    private void queryMyDefaultCommunity() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CommunityBean>() {
            @Override
            public Observable<? extends BaseResult<? extends CommunityBean>> getObservable() {
                RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtil.queryMyDefaultCommunity(LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().queryMyDefaultCommunity(param);
            }
        }, new RequestUtil.OnSuccessListener<CommunityBean>() {
            @Override
            public void onSuccess(BaseResult<? extends CommunityBean> baseData) {
                CommunityBean bean = baseData.customData;
                if (bean != null) {
                    // A default community supplies mCommunityId, so submitOrder can pass its
                    // address check without the user opening the picker.
                    mCommunityId = bean.getCommunityId();
                    mEmpty_address.setVisibility(View.GONE);
                    mHave_address.setVisibility(View.VISIBLE);
                    mTv_mark.setVisibility(bean.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                    mTv_address.setText(bean.getAddress());
                    mTv_site.setText("地址 " + bean.getBuildingNumber());
                    mTv_contact.setText(bean.getContactName() + " " + bean.getContactPhone());
                } else {
                    mEmpty_address.setVisibility(View.VISIBLE);
                    mHave_address.setVisibility(View.GONE);
                }
                // Called in both branches, so the first settlement is requested even without an
                // address. In that case communityId may still be null.
                toSettlement(mServiceAreaId, mCouponReceiveId, mCommunityId, mDeliveryMethodId);
            }
        });
    }

    /**
     * Requests the settlement for the shop with the given area, coupon, community and delivery
     * method, any of which may be null. On success it rewrites the summary views and the cached
     * fields used by onClick.
     */
    private void toSettlement(String serviceAreaId, String couponReceiveId, String communityId, String deliveryMethod) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SettlementBean>() {
            @Override
            public Observable<? extends BaseResult<? extends SettlementBean>> getObservable() {
                // The anonymous provider captures the method parameters, so the request uses the
                // values passed in at call time, not later changes to the fields.
                RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtil.toSettlement(mShopId, serviceAreaId, couponReceiveId, communityId, deliveryMethod));
                return ApiUtils.getApiService().toSettlement(param);
            }
        }, new RequestUtil.OnSuccessListener<SettlementBean>() {
            @Override
            public void onSuccess(BaseResult<? extends SettlementBean> baseData) {
                SettlementBean customData = baseData.customData;
                if (customData != null) {
                    // The cached line is replaced only when the response body is non-null. A null
                    // settlementItemVo is also stored, which makes the price-detail tap do
                    // nothing.
                    mSettlementItemVo = customData.getSettlementItemVo();
                    if (mSettlementItemVo != null) {
                        mTotalCash = mSettlementItemVo.getTotalCash();
                        mTv_shopName.setText(mSettlementItemVo.getShopName());
                        mTv_totalPrice.setText(mSettlementItemVo.getTotalCashDisplayValue());
                        // The discount row shows only for a non-empty discount total; for example,
                        // a value of 5.00 is displayed as "¥ 5.00".
                        if (!TextUtils.isEmpty(mSettlementItemVo.getDisTotalPrice())){
                            mLl_coupons_price.setVisibility(View.VISIBLE);
                            mTv_coupons_price.setText("¥ "+mSettlementItemVo.getDisTotalPrice());
                        }else {
                            mLl_coupons_price.setVisibility(View.GONE);
                        }
                        List<SettlementBean.SettlementItemVoDTO.ShoppingCartVoListDTO> shoppingCartVoList = mSettlementItemVo.getShoppingCartVoList();
                        // The adapter is refreshed only with a non-empty cart list; an empty list
                        // leaves the previous items on screen.
                        if (!shoppingCartVoList.isEmpty()) {
                            mOrderEditAdapter.setList(shoppingCartVoList);
                        }
                        // The coupon label shows the display value of the first discount entry,
                        // and the same "no coupon" text is used for a null list, an empty list or
                        // a null first entry.
                        if (mSettlementItemVo.getDisInfo() != null && !mSettlementItemVo.getDisInfo().isEmpty()) {
                            SettlementBean.SettlementItemVoDTO.DisInfoDTO disInfoDTO = mSettlementItemVo.getDisInfo().get(0);
                            if (disInfoDTO != null) {
                                mTv_coupons.setText(disInfoDTO.getDisDisplayValue());
                            } else {
                                mTv_coupons.setText("无可用优惠券");
                            }
                        } else {
                            mTv_coupons.setText("无可用优惠券");
                        }
                    }
                    // Freight is handled outside the settlementItemVo check, so it updates even
                    // when that object is null.
                    SettlementBean.FreightBenefitsVoDTO freightBenefitsVo = customData.getFreightBenefitsVo();
                    // The freight row needs both a non-empty display value and a numeric value
                    // other than 0; either failing hides the row.
                    if (freightBenefitsVo != null && !TextUtils.isEmpty(freightBenefitsVo.getAddBenefitsDisplayValue()) && freightBenefitsVo.getAddBenefitsValue() != 0) {
                        mLl_freight.setVisibility(View.VISIBLE);
                        mTv_freight.setText(freightBenefitsVo.getAddBenefitsDisplayValue());
                    } else {
                        mLl_freight.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
