/*
 * Shows one merchant order, loaded by its id, and lets the merchant act on it according to its
 * status: cancel it, confirm payment, adjust the price, ship it, confirm pickup or change shipping
 * info, extend the receipt time, or open refund handling. Each action opens a popup whose callback
 * calls a private method that sends one request through RequestUtil. On success most of these
 * methods post MerchantsOrderRefreshEvent, then either fetch the detail again or hide the panel
 * that was just used. findMyOrderDetail runs on every onResume and is the only place
 * mMyOrderDetailBean is assigned, so the click handlers that read it depend on a response having
 * arrived. The shipping popup is kept in mXPopup so that the express-company picker and the QR
 * scan result, which arrive through separate callbacks, can be written back into it;
 * mExtendGoodsCenterPopup does the same for the day picker.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.scan.ScanQRCodeActivity;
import com.raldavik.app.R;
import com.raldavik.app.adapter.ChangePriceAdapter;
import com.raldavik.app.adapter.OrderDetailAdapter;
import com.raldavik.app.adapter.PriceAdjustmentAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.MerchantsOrderRefreshEvent;
import com.raldavik.app.express.TraceActivity;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackContentListener;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.listener.CallbackDeliveryMethodListener;
import com.raldavik.app.listener.CallbackSelectExtendDaysListener;
import com.raldavik.app.listener.OnSelectExpressCompanyListener;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.ExpressCompanyBean;
import com.raldavik.app.model.MyOrderDetailBean;
import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.app.popup.ChangePriceCenterPopup;
import com.raldavik.app.popup.CommonBottomPopup;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.popup.ConfirmDeliveryCenterHintPopup;
import com.raldavik.app.popup.ExpressCompanyBottomPopup;
import com.raldavik.app.popup.ExtendGoodsCenterPopup;
import com.raldavik.app.popup.PermissionHintPopup;
import com.raldavik.app.popup.PickUpCenterPopup;
import com.raldavik.app.view.PermissionInterceptor;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles every clickable view itself through onClick, which switches on the view id. Views and
 * adapters are created in initView, the result launcher in onCreate, and all order data comes from
 * the findMyOrderDetail response.
 */
public class MerchantOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Order id read from the "orderId" extra in initView; it is the only input to
     * findMyOrderDetail. It is null if the activity was started without that extra.
     */
    private String mOrderId;
    private TextView mTitle;
    private TextView mTv_name;
    private TextView mTv_time;
    private TextView mTv_distance;
    private TextView mTv_bsId;
    private TextView mTv_orderTime;
    private TextView mTv_paymentMethodName;
    private TextView mTv_paymentTime;
    private TextView mTv_distributionScope;
    private TextView mTv_deliveryMethodName;
    private TextView mTv_deliveryAddress;
    private TextView mTv_payerRemark;
    private TextView mTv_origPriceDisplayValue;
    private TextView mTv_totalCashDisplayValue;
    /**
     * Rows of the order's items; a tap opens a service or mall detail page.
     */
    private OrderDetailAdapter mOrderDetailAdapter;
    /**
     * Read-only list filled from getOrderAdditionalBenefitsVo; it is cleared when the server
     * returns none.
     */
    private ChangePriceAdapter mChangePriceAdapter;
    /**
     * Editable list filled from getAdjustBenefitsVo; each row has a delete icon wired in
     * initListener, and its section is hidden when the list is empty.
     */
    private PriceAdjustmentAdapter mPriceAdapter;
    /**
     * The three status panels below (pending payment, to ship, to receive) and mRl_deal are only
     * made visible in findMyOrderDetail, chosen by status and refund status.
     */
    private LinearLayout mRl_pending_payment;
    private TextView mTv_pay;
    private RelativeLayout mRl_send;
    private RelativeLayout mRl_received;
    private TextView mTv_received;
    private LinearLayout mLl_paymentTime;
    private LinearLayout mLl_distributionScope;
    private TextView mTv_orderType;
    private LinearLayout mLl_distributionType;
    private TextView mTv_contact;
    private LinearLayout mLl_remark;
    private LinearLayout mLl_distributionAddress;
    private LinearLayout mLl_change_price;
    private TextView mExpressInfo;
    private TextView mTv_extend;
    /**
     * Refund handling panel, shown instead of the ship or receive panel when refund status is 1.
     */
    private RelativeLayout mRl_deal;

    /**
     * Last order detail loaded from the server. It is null until the first successful
     * findMyOrderDetail, and it is replaced on each later fetch.
     */
    private MyOrderDetailBean mMyOrderDetailBean;

    /**
     * Shipping popup currently on screen, stored when the ship or change-info popup is shown.
     * selectExpress and the scan result callback write into it, so both assume one of those popups
     * was opened first.
     */
    private ConfirmDeliveryCenterHintPopup mXPopup;
    /**
     * Extend-time popup currently on screen; selectDayTime writes the chosen day label into it.
     */
    private ExtendGoodsCenterPopup mExtendGoodsCenterPopup;

    /**
     * Starts this screen with the order id under the key "orderId", which must match the key
     * initView reads.
     */
    public static void invoke(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(bundle, MerchantOrderDetailActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_merchant_order_detail;
    }

    /**
     * Uses mPriceAdapter and mOrderDetailAdapter, which initView creates, so initView has to run
     * before this method.
     */
    @Override
    public void initListener() {
        // The delete icon on an adjustment row sends orderAdditionalBenefits with invokeFlag 1 and
        // that row's type, price and id. Adding a price change from tv_change_price sends
        // invokeFlag 0 with no id.
        mPriceAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MyOrderDetailBean.OrderAdditionalBenefitsVoDTO orderAdditionalBenefitsVoDTO =
                        mPriceAdapter.getData().get(position);
                if (view.getId() == R.id.iv_delete) {
                    // 删除调价
                    orderAdditionalBenefits(mMyOrderDetailBean.getOrderId(), 1, orderAdditionalBenefitsVoDTO.getAdditionalBenefitsType(), orderAdditionalBenefitsVoDTO.getAdditionalBenefitsPrice(), orderAdditionalBenefitsVoDTO.getAdditionalBenefitsId());
                }
            }
        });
        // Tapping an item opens its detail page, chosen by the item's business type.
        mOrderDetailAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MyOrderDetailBean.OrderItemListDTO orderItemListDTO = mOrderDetailAdapter.getData().get(position);
                // Type 1 opens the service page; any other value, including unknown ones, opens
                // the mall page.
                if (orderItemListDTO.getBsTypeId() == 1) {
                    // 1:服务
                    ServiceDetailActivity.invoke(orderItemListDTO.getBsId());
                } else {
                    MallDetailActivity.invoke(orderItemListDTO.getBsId());
                }
            }
        });
    }

    @Override
    public void initView() {
        // Read before any request, because findMyOrderDetail builds its body from this field on
        // the first onResume.
        mOrderId = getIntent().getStringExtra("orderId");
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTitle = findViewById(R.id.title);
        mTv_name = findViewById(R.id.tv_name);
        mTv_name.setOnClickListener(this);
        mTv_time = findViewById(R.id.tv_time);
        mTv_distance = findViewById(R.id.tv_distance);
        mTv_bsId = findViewById(R.id.tv_bsId);
        mTv_orderTime = findViewById(R.id.tv_orderTime);
        mTv_paymentMethodName = findViewById(R.id.tv_paymentMethodName);
        mTv_paymentTime = findViewById(R.id.tv_paymentTime);
        mTv_distributionScope = findViewById(R.id.tv_distributionScope);
        mTv_deliveryMethodName = findViewById(R.id.tv_deliveryMethodName);
        mTv_deliveryAddress = findViewById(R.id.tv_deliveryAddress);
        mTv_payerRemark = findViewById(R.id.tv_payerRemark);
        mTv_origPriceDisplayValue = findViewById(R.id.tv_origPriceDisplayValue);
        mTv_totalCashDisplayValue = findViewById(R.id.tv_totalCashDisplayValue);

        // Item list, read-only benefits list and editable adjustment list are three separate
        // RecyclerViews, each with its own adapter.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mOrderDetailAdapter = new OrderDetailAdapter();
        recyclerView.setAdapter(mOrderDetailAdapter);

        RecyclerView discountPriceRecyclerView = findViewById(R.id.discount_price_recyclerview);
        mChangePriceAdapter = new ChangePriceAdapter();
        discountPriceRecyclerView.setAdapter(mChangePriceAdapter);
        // Container of the editable adjustment list, toggled together with mPriceAdapter's data.
        mLl_change_price = findViewById(R.id.ll_change_price);

        RecyclerView changePriceRecyclerView = findViewById(R.id.change_price_recyclerview);
        mPriceAdapter = new PriceAdjustmentAdapter();
        changePriceRecyclerView.setAdapter(mPriceAdapter);

        // 待付款
        mRl_pending_payment = findViewById(R.id.rl_pending_payment);
        findViewById(R.id.tv_cancel_order).setOnClickListener(this);
        // Kept as a field so confirmPayerInfo can hide just this button after payment is
        // confirmed.
        mTv_pay = findViewById(R.id.tv_pay);
        mTv_pay.setOnClickListener(this);
        findViewById(R.id.tv_change_price).setOnClickListener(this);

        // 待发货
        mRl_send = findViewById(R.id.rl_send);
        findViewById(R.id.tv_send).setOnClickListener(this);

        // 待收货
        mRl_received = findViewById(R.id.rl_received);
        // Kept as a field because findMyOrderDetail relabels it by delivery method, and onClick
        // picks a different popup on the same rule.
        mTv_received = findViewById(R.id.tv_received);
        mTv_received.setOnClickListener(this);

        findViewById(R.id.iv_talk).setOnClickListener(this);
        mLl_paymentTime = findViewById(R.id.ll_paymentTime);
        mLl_distributionScope = findViewById(R.id.ll_distributionScope);
        mTv_orderType = findViewById(R.id.tv_orderType);
        mLl_distributionType = findViewById(R.id.ll_distributionType);
        mTv_contact = findViewById(R.id.tv_contact);
        mLl_remark = findViewById(R.id.ll_remark);
        mLl_distributionAddress = findViewById(R.id.ll_distributionAddress);
        // Link to the tracking screen, only shown for delivery method 2.
        mExpressInfo = findViewById(R.id.expressInfo);
        mExpressInfo.setOnClickListener(this);

        // Extend-receipt-time button, shown and hidden together with the tracking link.
        mTv_extend = findViewById(R.id.tv_extend);
        mTv_extend.setOnClickListener(this);

        // 处理中
        mRl_deal = findViewById(R.id.rl_deal);
        findViewById(R.id.tv_deal).setOnClickListener(this);
    }

    /**
     * Launches the QR scanner and delivers its result to the shipping popup.
     */
    private ActivityResultLauncher<Intent> mLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started. Registering later, for example inside scanQRCode, would throw.
        mLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only a successful result that carries data is used. The "SCAN_RESULT"
                        // string is shown as a toast and then put into mXPopup as the tracking
                        // number source.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();
                            if (intent != null) {
                                String scanResult = intent.getStringExtra("SCAN_RESULT");
                                ToastUtils.showShort(scanResult);
                                mXPopup.setScanResult(scanResult);
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the order again every time the screen returns to the foreground, for example
        // after chat, refund, tracking or scanning, so status and panels reflect the server. This
        // is also the first load, since initData does nothing.
        findMyOrderDetail();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Every branch except iv_back reads mMyOrderDetailBean, so those taps need a detail
        // response to have arrived.
        switch (v.getId()) {
            case R.id.tv_cancel_order:
                // 取消订单
                com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                CommonCenterHintPopup popup = new CommonCenterHintPopup(mActivity, "确认取消订单吗？",
                        new CallBackListener() {
                            @Override
                            public void success() {
                                cancelOrderInfo(mMyOrderDetailBean.getOrderId());
                            }
                        });
                popup.popupInfo = popupInfo;
                popup.show();
                break;
            // Back closes the screen without any request.
            case R.id.iv_back:
                finish();
                break;
            // The shop name opens the shop's home page, using the shop user id and shop id from
            // the loaded order.
            case R.id.tv_name:
                StoreHomepageActivity.invoke(mMyOrderDetailBean.getShopUserId(), mMyOrderDetailBean.getShopId());
                break;
            // Opens chat with the buyer using the order's user message id and nickname. The
            // trailing arguments are passed as null.
            case R.id.iv_talk:
                // 聊天
                ChatActivity.invoke(mMyOrderDetailBean.getUserMq(), false, mMyOrderDetailBean.getUserPetName(),
                        null, null, null, null);
                break;

            case R.id.tv_pay:
                // 确定收款
                com.lxj.xpopup.core.PopupInfo popupInfo2 = new com.lxj.xpopup.core.PopupInfo();
                popupInfo2.isDismissOnTouchOutside = Boolean.TRUE;
                CommonCenterHintPopup popup2 = new CommonCenterHintPopup(mActivity, "确定已经收到付款了？",
                        new CallBackListener() {
                            @Override
                            public void success() {
                                confirmPayerInfo(mMyOrderDetailBean.getOrderId());
                            }
                        });
                popup2.popupInfo = popupInfo2;
                popup2.show();
                break;

            case R.id.tv_change_price:
                // 更改价格
                if (mMyOrderDetailBean.getStatus() == 0) {
                    com.lxj.xpopup.core.PopupInfo popupInfo3 = new com.lxj.xpopup.core.PopupInfo();
                    popupInfo3.isDismissOnTouchOutside = Boolean.TRUE;
                    ChangePriceCenterPopup changePriceCenterPopup = new ChangePriceCenterPopup(mActivity,
                            new OnSelectPositionListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    orderAdditionalBenefits(mMyOrderDetailBean.getOrderId(), 0, position, text,
                                            null);
                                }
                            });
                    changePriceCenterPopup.popupInfo = popupInfo3;
                    changePriceCenterPopup.show();
                }
                break;
            case R.id.tv_send:
                // 确认发货
                com.lxj.xpopup.core.PopupInfo popupInfo4 = new com.lxj.xpopup.core.PopupInfo();
                // Outside taps do not close this popup and its text field is not auto-focused, so
                // a partly entered tracking number survives a stray tap.
                popupInfo4.isDismissOnTouchOutside = Boolean.FALSE;
                popupInfo4.autoFocusEditText = false;
                // Opened with delivery method 0, company 0 and no name or number, so nothing is
                // prefilled. Its callbacks either submit the shipment or ask this activity for a
                // company list or a scan.
                ConfirmDeliveryCenterHintPopup confirmDeliveryCenterHintPopup =
                        new ConfirmDeliveryCenterHintPopup(mActivity, 0, 0, null, null,
                                new CallbackDeliveryMethodListener() {
                                    @Override
                                    public void onSelect(int type, int companyId, String trackingNumber) {
                                        confirmDeliverGoods(mMyOrderDetailBean.getOrderId(), type, companyId,
                                                trackingNumber);
                                    }

                                    @Override
                                    public void onSelectExpress() {
                                        selectExpress();
                                    }

                                    @Override
                                    public void onScan() {
                                        scanQRCode();
                                    }
                                });
                confirmDeliveryCenterHintPopup.popupInfo = popupInfo4;
                // show() returns the popup itself, which is stored so that selectExpress and the
                // scan result can update the fields it shows.
                mXPopup = (ConfirmDeliveryCenterHintPopup) confirmDeliveryCenterHintPopup.show();
                break;
            case R.id.tv_received:
                // 确认收货
                if (mMyOrderDetailBean.getMerchantDeliveryMethod() == 1) {
                    com.lxj.xpopup.core.PopupInfo popupInfo5 = new com.lxj.xpopup.core.PopupInfo();
                    popupInfo5.isDismissOnTouchOutside = Boolean.TRUE;
                    PickUpCenterPopup pickUpCenterPopup =
                            new PickUpCenterPopup(mActivity, new CallBackContentListener() {
                                @Override
                                public void content(String content) {
                                    confirmReceiptGoods(mMyOrderDetailBean.getOrderId(), content);
                                }
                            });
                    pickUpCenterPopup.popupInfo = popupInfo5;
                    pickUpCenterPopup.show();
                } else {
                    com.lxj.xpopup.core.PopupInfo popupInfo5 = new com.lxj.xpopup.core.PopupInfo();
                    popupInfo5.isDismissOnTouchOutside = Boolean.FALSE;
                    popupInfo5.autoFocusEditText = false;
                    ConfirmDeliveryCenterHintPopup confirmDeliveryCenterHintPopup2 =
                            new ConfirmDeliveryCenterHintPopup(mActivity,
                                    mMyOrderDetailBean.getMerchantDeliveryMethod(),
                                    mMyOrderDetailBean.getExpressCompanyId(),
                                    mMyOrderDetailBean.getExpressCompanyName(),
                                    mMyOrderDetailBean.getExpressNumber(), new CallbackDeliveryMethodListener() {
                                @Override
                                public void onSelect(int type, int companyId, String trackingNumber) {
                                    modifyDeliverInfo(mMyOrderDetailBean.getOrderId(), type, companyId,
                                            trackingNumber);
                                }

                                @Override
                                public void onSelectExpress() {
                                    selectExpress();
                                }

                                @Override
                                public void onScan() {
                                    scanQRCode();
                                }
                            });
                    confirmDeliveryCenterHintPopup2.popupInfo = popupInfo5;
                    // This replaces any earlier shipping popup in mXPopup, so scan and company
                    // results always go to the popup opened last.
                    mXPopup =
                            (ConfirmDeliveryCenterHintPopup) confirmDeliveryCenterHintPopup2.show();
                }
                break;
            // Opens the refund center with 1 and the order's shop id.
            case R.id.tv_deal:
                // 处理
                RefundCenterActivity.invoke(1, mMyOrderDetailBean.getShopId());
                break;
            // Opens logistics tracking for this order id.
            case R.id.expressInfo:
                // 物流详情
                TraceActivity.invoke(mMyOrderDetailBean.getOrderId());
                break;
            case R.id.tv_extend:
                // 延长
                com.lxj.xpopup.core.PopupInfo popupInfo6 = new com.lxj.xpopup.core.PopupInfo();
                popupInfo6.isDismissOnTouchOutside = Boolean.TRUE;
                ExtendGoodsCenterPopup extendGoodsCenterPopup =
                        new ExtendGoodsCenterPopup(mActivity, new CallbackSelectExtendDaysListener() {
                            @Override
                            public void selectTime(String dayTime) {
                                extendOrderReceiveTime(mMyOrderDetailBean.getOrderId(), dayTime);
                            }

                            @Override
                            public void callBack() {
                                selectDayTime();
                            }
                        });
                extendGoodsCenterPopup.popupInfo = popupInfo6;
                // Stored so selectDayTime can set the chosen day text on it.
                mExtendGoodsCenterPopup = (ExtendGoodsCenterPopup) extendGoodsCenterPopup.show();
                break;
        }
    }

    /**
     * Adds a price adjustment (invokeFlag 0, from tv_change_price) or removes one (invokeFlag 1
     * with the row's id, from the delete icon). On success it shows the server message and fetches
     * the detail again, which refreshes both benefit lists and the displayed totals; unlike the
     * other actions it posts no refresh event.
     */
    private void orderAdditionalBenefits(String orderId, int invokeFlag, int additionalBenefitsType,
                                         String additionalBenefitsPrice, String additionalBenefitsId) {
        // Each request follows the same pattern: the provider turns a RequestParamsUtil map into a
        // body with BaseRequestParams.hashMapParam and returns the API Observable, the success
        // listener gets the BaseResult, and the failure listener gets an error text that is shown
        // as a toast.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                        okhttp3.RequestBody requestBody =
                                BaseRequestParams.hashMapParam(RequestParamsUtil.orderAdditionalBenefits(orderId,
                                        invokeFlag, additionalBenefitsType, additionalBenefitsPrice,
                                        additionalBenefitsId));
                        return ApiUtils.getApiService().orderAdditionalBenefits(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> resultBean) {
                        ToastUtils.showShort(resultBean.message);
                        findMyOrderDetail();
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    /**
     * Cancels the order. On success it notifies list screens through MerchantsOrderRefreshEvent
     * and closes this screen, so there is no fetch afterwards.
     */
    private void cancelOrderInfo(String orderId) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                        okhttp3.RequestBody requestBody =
                                BaseRequestParams.hashMapParam(RequestParamsUtil.deleteOrderInfo(orderId));
                        return ApiUtils.getApiService().cancelOrderInfo(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> resultBean) {
                        ToastUtils.showShort(resultBean.message);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MerchantsOrderRefreshEvent());
                        finish();
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    /**
     * Confirms payment using a body holding only the order id. On success it posts the refresh
     * event and hides only the pay button; the rest of the pending panel stays as it was until a
     * later fetch changes the view.
     */
    private void confirmPayerInfo(String orderId) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                        okhttp3.RequestBody requestBody =
                                BaseRequestParams.hashMapParam(RequestParamsUtil.deleteOrderInfo(orderId));
                        return ApiUtils.getApiService().confirmPayerInfo(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> resultBean) {
                        ToastUtils.showShort(resultBean.message);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MerchantsOrderRefreshEvent());
                        mTv_pay.setVisibility(View.GONE);
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    /**
     * Submits the shipment with the method, company id and tracking number from the shipping
     * popup. On success it posts the refresh event and hides the ship panel; nothing is fetched,
     * so the title stays the same until the next onResume.
     */
    private void confirmDeliverGoods(String orderId, int merchantDeliveryMethod, int expressCompanyId,
                                     String expressNumber) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                        okhttp3.RequestBody requestBody =
                                BaseRequestParams.hashMapParam(RequestParamsUtil.confirmDeliverGoods(orderId,
                                        merchantDeliveryMethod, expressCompanyId, expressNumber));
                        return ApiUtils.getApiService().confirmDeliverGoods(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> resultBean) {
                        ToastUtils.showShort(resultBean.message);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MerchantsOrderRefreshEvent());
                        mRl_send.setVisibility(View.GONE);
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    /**
     * Confirms receipt with the pickup code typed into the pickup popup. On success it posts the
     * refresh event and hides the receive panel.
     */
    private void confirmReceiptGoods(String orderId, String pickUpCode) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                        okhttp3.RequestBody requestBody =
                                BaseRequestParams.hashMapParam(RequestParamsUtil.confirmReceiptGoods(orderId,
                                        pickUpCode));
                        return ApiUtils.getApiService().confirmReceiptGoods(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> resultBean) {
                        ToastUtils.showShort(resultBean.message);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MerchantsOrderRefreshEvent());
                        mRl_received.setVisibility(View.GONE);
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }


    /**
     * Changes the shipping method, company or tracking number of an order already shipped. On
     * success it fetches the detail again, so the prefilled values and the tracking link match the
     * new data, and it posts the refresh event.
     */
    private void modifyDeliverInfo(String orderId, int merchantDeliveryMethod, int expressCompanyId,
                                   String expressNumber) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                        okhttp3.RequestBody requestBody =
                                BaseRequestParams.hashMapParam(RequestParamsUtil.modifyDeliverInfo(orderId,
                                        merchantDeliveryMethod, expressCompanyId, expressNumber));
                        return ApiUtils.getApiService().modifyDeliverInfo(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> resultBean) {
                        ToastUtils.showShort(resultBean.message);
                        findMyOrderDetail();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MerchantsOrderRefreshEvent());
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }


    /**
     * Sends the day value chosen in the extend popup as given, then fetches the detail again and
     * posts the refresh event.
     */
    private void extendOrderReceiveTime(String orderId, String day) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                        okhttp3.RequestBody requestBody =
                                BaseRequestParams.hashMapParam(RequestParamsUtil.extendOrderReceiveTime(orderId,
                                        day));
                        return ApiUtils.getApiService().extendOrderReceiveTime(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> resultBean) {
                        ToastUtils.showShort(resultBean.message);
                        findMyOrderDetail();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MerchantsOrderRefreshEvent());
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    /**
     * Loads the order by mOrderId and binds it to the screen. A response with no customData leaves
     * both the screen and mMyOrderDetailBean unchanged.
     */
    private void findMyOrderDetail() {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<MyOrderDetailBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends MyOrderDetailBean>> getObservable() {
                        okhttp3.RequestBody requestBody =
                                BaseRequestParams.hashMapParam(RequestParamsUtil.findMyOrderDetail(mOrderId));
                        return ApiUtils.getApiService().findMyOrderDetail(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<MyOrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MyOrderDetailBean> resultBean) {
                        if (resultBean.customData != null) {
                            mMyOrderDetailBean = resultBean.customData;

                            // Status 0 shows the pending-payment panel. Statuses 1 and 2 show the
                            // refund panel when refund status is 1, otherwise the ship panel
                            // (status 1) or the receive panel (status 2). Any other status shows
                            // none of them. Panels are only made visible here, never hidden.
                            switch (mMyOrderDetailBean.getStatus()) {
                                case 0:
                                    // 待付款状态
                                    mRl_pending_payment.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    if (mMyOrderDetailBean.getRefundStatus() == 1) {
                                        mRl_deal.setVisibility(View.VISIBLE);
                                    } else {
                                        // 待发货
                                        mRl_send.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 2:
                                    if (mMyOrderDetailBean.getRefundStatus() == 1) {
                                        mRl_deal.setVisibility(View.VISIBLE);
                                    } else {
                                        // 待收货
                                        mRl_received.setVisibility(View.VISIBLE);
                                        // For delivery method 2 the tracking link and extend
                                        // button are shown and the receive button is relabelled to
                                        // change the shipping info. Otherwise both are hidden and
                                        // the button keeps its confirm-receipt label. onClick uses
                                        // the same delivery method to decide which popup that
                                        // button opens.
                                        if (mMyOrderDetailBean.getMerchantDeliveryMethod() == 2) {
                                            mExpressInfo.setVisibility(View.VISIBLE);
                                            mTv_extend.setVisibility(View.VISIBLE);
                                            mTv_received.setText("更改信息");
                                        } else {
                                            mExpressInfo.setVisibility(View.GONE);
                                            mTv_extend.setVisibility(View.GONE);
                                            mTv_received.setText("确认收货");
                                        }
                                    }

                                    break;
                            }

                            mTitle.setText(mMyOrderDetailBean.getStatusName());
                            mTv_name.setText(mMyOrderDetailBean.getShopName());
                            mTv_distance.setText(mMyOrderDetailBean.getDistance());
                            // Business hours are built as the label followed by start and end
                            // joined with "-". For example, "09:00" and "18:00" give the label
                            // plus "09:00-18:00".
                            mTv_time.setText(new StringBuilder("营业时间：").append(mMyOrderDetailBean.getStartTime()).append("-").append(mMyOrderDetailBean.getEndTime()).toString());
                            mTv_bsId.setText(mMyOrderDetailBean.getOrderId());
                            mTv_orderTime.setText(mMyOrderDetailBean.getOrderTime());

                            mTv_paymentMethodName.setText(mMyOrderDetailBean.getPaymentMethodName());

                            // Optional rows are shown only when their text is non-empty;
                            // TextUtils.isEmpty treats null as empty, so a missing field hides its
                            // row.
                            if (!TextUtils.isEmpty(mMyOrderDetailBean.getPaymentTime())) {
                                mTv_paymentTime.setText(mMyOrderDetailBean.getPaymentTime());
                                mLl_paymentTime.setVisibility(View.VISIBLE);
                            } else {
                                mLl_paymentTime.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(mMyOrderDetailBean.getDistributionScope())) {
                                mTv_distributionScope.setText(mMyOrderDetailBean.getDistributionScope());
                                mLl_distributionScope.setVisibility(View.VISIBLE);
                            } else {
                                mLl_distributionScope.setVisibility(View.GONE);
                            }
                            mTv_deliveryMethodName.setText(mMyOrderDetailBean.getDeliveryMethodName());
                            mTv_contact.setText(mMyOrderDetailBean.getContactsName() + " " + mMyOrderDetailBean.getContactsPhone());

                            mTv_deliveryAddress.setText(mMyOrderDetailBean.getDeliveryAddress());
                            // A remark gets the label prefix. An empty remark hides its row, and
                            // this method never shows that row again.
                            if (!TextUtils.isEmpty(mMyOrderDetailBean.getPayerRemark())) {
                                mTv_payerRemark.setText(new StringBuilder("备注：").append(mMyOrderDetailBean.getPayerRemark()).toString());
                            } else {
                                mLl_remark.setVisibility(View.GONE);
                            }
                            mTv_origPriceDisplayValue.setText(mMyOrderDetailBean.getOrigPriceDisplayValue());
                            mTv_totalCashDisplayValue.setText(mMyOrderDetailBean.getTotalCashDisplayValue());

                            List<MyOrderDetailBean.OrderItemListDTO> orderItemList =
                                    mMyOrderDetailBean.getOrderItemList();

                            // Only the first item decides the order type for the whole order. An
                            // empty or missing item list leaves the item adapter and the type
                            // label as they were.
                            if (orderItemList != null && !orderItemList.isEmpty()) {
                                mOrderDetailAdapter.setList(orderItemList);
                                MyOrderDetailBean.OrderItemListDTO orderItemListDTO = orderItemList.get(0);

                                // Service orders hide the distribution type and scope rows.
                                // Because this runs after the scope check above, it overrides a
                                // scope row that was just shown. The address row follows the
                                // item's isAddressVisible, where 0 hides it and any other value
                                // shows it.
                                if (orderItemListDTO.getBsTypeId() == 1) {
                                    // 服务
                                    mTv_orderType.setText("订单类型：服务");
                                    // 配送方式隐藏
                                    mLl_distributionType.setVisibility(View.GONE);
                                    mLl_distributionScope.setVisibility(View.GONE);
                                    if (orderItemListDTO.getIsAddressVisible() == 0) {
                                        mLl_distributionAddress.setVisibility(View.GONE);
                                    } else {
                                        mLl_distributionAddress.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // For goods, isBook 0 labels the order as goods and any other
                                    // value as a booking.
                                    if (orderItemListDTO.getIsBook() == 0) {
                                        // 非预定
                                        mTv_orderType.setText("订单类型：商品");
                                    } else {
                                        // 预订
                                        mTv_orderType.setText("订单类型：预订");
                                    }
                                }
                            }

                            List<MyOrderDetailBean.OrderAdditionalBenefitsVoDTO> orderPriceVoDTO =
                                    mMyOrderDetailBean.getOrderAdditionalBenefitsVo();
                            // Passing null clears rows left over from an earlier fetch when the
                            // server now returns no benefits.
                            if (orderPriceVoDTO != null && !orderPriceVoDTO.isEmpty()) {
                                mChangePriceAdapter.setList(orderPriceVoDTO);
                            } else {
                                mChangePriceAdapter.setList(null);
                            }

                            List<MyOrderDetailBean.OrderAdditionalBenefitsVoDTO> list2 =
                                    mMyOrderDetailBean.getAdjustBenefitsVo();

                            // 调整金额
                            if (list2 != null && !list2.isEmpty()) {
                                mLl_change_price.setVisibility(View.VISIBLE);
                                mPriceAdapter.setList(list2);
                            } else {
                                mLl_change_price.setVisibility(View.GONE);
                                mPriceAdapter.setList(null);
                            }
                        }
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });

    }

    /**
     * Fetches the express company list and shows it in a bottom sheet; the chosen company is
     * written into mXPopup. The sheet is capped at a third of the screen height, so on a 2400 px
     * tall screen it is at most 800 px. No failure listener is passed here.
     */
    private void selectExpress() {
        // 用法：传入一个Observable对象，在回调中操作成功与失败的UI
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<ExpressCompanyBean>>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends List<ExpressCompanyBean>>> getObservable() {
                okhttp3.RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().findExpressCompanyList(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<ExpressCompanyBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<ExpressCompanyBean>> resultBean) {

                List<ExpressCompanyBean> list = resultBean.customData;

                // A null or empty list shows a toast instead of an empty sheet.
                if (list != null && !list.isEmpty()) {
                    com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                    popupInfo.isDestroyOnDismiss = true;
                    popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 3;
                    ExpressCompanyBottomPopup expressCompanyBottomPopup = new ExpressCompanyBottomPopup(mActivity, list, new OnSelectExpressCompanyListener() {
                        @Override
                        public void onSelect(ExpressCompanyBean expressCompanyBean) {
                            mXPopup.setExpressCompany(expressCompanyBean);
                        }
                    });
                    expressCompanyBottomPopup.popupInfo = popupInfo;
                    expressCompanyBottomPopup.show();
                } else {
                    ToastUtils.showShort("暂无快递公司");
                }

            }
        });


    }

    /**
     * Permission explanation popup created in the interceptor callback; the grant and deny
     * callbacks dismiss it if it was created.
     */
    private PermissionHintPopup mPermissionHintPopup;

    /**
     * Requests the camera permission before opening the scanner. PermissionInterceptor's callback
     * shows an explanation popup at the top of the screen, and both outcomes dismiss it. The
     * scanner is launched through mLauncher only when every requested permission is granted.
     */
    private void scanQRCode() {
        com.hjq.permissions.XXPermissions permissionRequest = com.hjq.permissions.XXPermissions.with(this);
        permissionRequest.permission("android.permission.CAMERA");
        permissionRequest.interceptor(new PermissionInterceptor(new CallBackListener() {
            @Override
            public void success() {
                int statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
                com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                // Touches pass through this popup, so the permission dialog behind it stays
                // usable. It is centered horizontally and offset by the status bar height so it
                // sits just below the status bar.
                popupInfo.isTouchThrough = true;
                popupInfo.isCenterHorizontal = true;
                popupInfo.offsetY = statusBarHeight;
                mPermissionHintPopup =
                        new PermissionHintPopup(mActivity,
                                getString(R.string.camera_title),
                                getString(R.string.camera_content));
                mPermissionHintPopup.popupInfo = popupInfo;
                mPermissionHintPopup.show();
            }
        }));
        permissionRequest.request(new com.hjq.permissions.OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                if (mPermissionHintPopup != null){
                    mPermissionHintPopup.dismiss();
                }
                // A partial grant does nothing further; only a full grant opens the scanner.
                if (allGranted) {
                    Intent intent = new Intent(mActivity, ScanQRCodeActivity.class);
                    mLauncher.launch(intent);
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                if (mPermissionHintPopup != null){
                    mPermissionHintPopup.dismiss();
                }
                // A denial shows a toast and opens no scanner, so the shipping popup keeps
                // whatever tracking number it already had.
                ToastUtils.showShort("拒绝权限申请会影响部分功能的使用");
            }
        });
    }

    /**
     * Offers three fixed day options in a bottom sheet capped at half the screen height. The
     * chosen label text, not its position, is set on mExtendGoodsCenterPopup, which then passes it
     * on through selectTime.
     */
    private void selectDayTime() {
        ArrayList<String> list = new ArrayList<>();
        list.add("3天");
        list.add("5天");
        list.add("7天");

        com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
        // Destroyed on dismiss, so each call builds a fresh list and popup.
        popupInfo.isDestroyOnDismiss = true;
        popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2;
        CommonBottomPopup popup = new CommonBottomPopup(mActivity, list,
                new OnSelectPositionListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mExtendGoodsCenterPopup.setDayTime(text);
                    }
                });
        popup.popupInfo = popupInfo;
        popup.show();
    }
}
