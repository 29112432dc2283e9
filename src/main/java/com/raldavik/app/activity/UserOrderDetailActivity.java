/*
 * Shows the detail of one order to the buyer and runs the follow-up actions on it. invoke starts
 * the screen with an "orderId" extra. initView reads that id and binds the views and the two list
 * adapters, so it must run before initData and initListener. initData then fetches the detail,
 * stores it in mMyOrderDetailBean, fills the views and picks which action bar appears from the
 * order's status code. onClick reads that stored detail for every order action, so the actions
 * depend on the detail request having succeeded. Pay, confirm, cancel and delete each send one
 * request and open ResultActivity with the server message; extending the receive time refetches
 * this screen instead.
 */
package com.raldavik.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.ChangePriceAdapter;
import com.raldavik.app.adapter.OrderDetailAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.UserOrderRefreshEvent;
import com.raldavik.app.express.TraceActivity;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.listener.CallBackPaymentWayListener;
import com.raldavik.app.model.MyOrderDetailBean;
import com.raldavik.app.model.PaymentWayBean;
import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.popup.PaymentWayBottomPopup;
import com.raldavik.app.util.DateTimeUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

/**
 * A single activity that is also its own click listener: every view registered in initView routes
 * to onClick, which tells them apart by view id.
 */
public class UserOrderDetailActivity extends BaseActivity implements View.OnClickListener {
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
    private OrderDetailAdapter mOrderDetailAdapter;
    private ChangePriceAdapter mChangePriceAdapter;
    /**
     * Action bars chosen by order status; initData only ever sets these VISIBLE, one branch per
     * status, and leaves the rest as the layout set them.
     */
    private RelativeLayout mRl_receipt, mRl_delete,mRl_chat;
    private TextView mTv_pickup_code;
    private LinearLayout mRl_pending_payment;
    private TextView mTv_time_left, mTv_pay, mTv_orderType;
    private LinearLayout mLl_pay_time, mLl_paid_time;
    private LinearLayout mLl_distributionScope;
    private LinearLayout mLl_distributionType, mLl_distributionAddress, mLl_remark;
    private TextView mTv_contact;
    private TextView mTv_apply, mTv_apply1, mReceivingTime,mTv_extend;
    /**
     * Order id taken from the launching intent's "orderId" extra and sent with the detail request.
     */
    private String mOrderId;
    /**
     * Last detail returned by initData; it stays null until that request succeeds with a body, and
     * the click actions read the order id, shop and delivery fields from it.
     */
    private MyOrderDetailBean mMyOrderDetailBean;

    /**
     * Starts this screen from the current top activity, putting the id under the same "orderId"
     * key that initView reads back.
     */
    public static void invoke(String orderId) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(new android.content.Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), UserOrderDetailActivity.class).putExtra("orderId", orderId));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_user_order_detail;
    }

    @Override
    public void initData() {
        // Fetches the order detail for mOrderId; the parameter map comes from RequestParamsUtil
        // and is turned into a request body by BaseRequestParams.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MyOrderDetailBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends MyOrderDetailBean>> getObservable() {
                okhttp3.RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.findMyOrderDetail(mOrderId));
                return ApiUtils.getApiService()
                        .findMyOrderDetail(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<MyOrderDetailBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MyOrderDetailBean> result) {
                // The detail is in customData; when it is null, none of the views below are
                // filled.
                mMyOrderDetailBean = result.customData;
                if (mMyOrderDetailBean != null) {
                    // Status chooses the action bar: 0 shows the pending-payment bar, 1 the chat
                    // bar and maybe a refund button, 2 the receipt bar with a refund button, and 3
                    // or 4 the delete bar; any other code shows none of them.
                    switch (mMyOrderDetailBean.getStatus()) {
                        case 0:
                            //待付款
                            mRl_pending_payment.setVisibility(View.VISIBLE);
                            // The remaining-time row is filled only when the payment method id is
                            // not "OFP"; the OFP check at the end of onSuccess hides the same row
                            // for that method.
                            if (!"OFP".equals(mMyOrderDetailBean.getPaymentMethodId())) {
                                // The order time and the payment validity time must both use the
                                // "yyyy/MM/dd HH:mm:ss" format. The remaining time is the validity
                                // time minus the current time when the detail is loaded.
                                //计算时间差
                                String datePoor = DateTimeUtil.getDatePoor(DateTimeUtil.getStringToTimestamp(mMyOrderDetailBean.getPaymentValidityTime(), "yyyy/MM/dd HH:mm:ss"), System.currentTimeMillis());
                                mLl_paid_time.setVisibility(View.VISIBLE);

                                mTv_time_left.setText("剩余时间：" + datePoor);
                            }
                            break;
                        case 1:
                            mRl_chat.setVisibility(View.VISIBLE);
                            // For status 1, the second refund button appears only when the payment
                            // method id is not "OFP".
                            if (!"OFP".equals(mMyOrderDetailBean.getPaymentMethodId())) {
                                mTv_apply1.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 2:
                            mRl_receipt.setVisibility(View.VISIBLE);
                            mTv_apply.setVisibility(View.VISIBLE);
                            // Delivery method 1 turns tv_pickup_code into a black pickup-code
                            // label. Any other value makes it blue "logistics" text, and onClick
                            // opens tracking only when the method is 2.
                            if (mMyOrderDetailBean.getMerchantDeliveryMethod() == 1) {
                                mTv_pickup_code.setText("取货码：" + mMyOrderDetailBean.getPickUpCode());
                                mTv_pickup_code.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.black));
                            } else {
                                mTv_pickup_code.setText("物流信息");
                                mTv_pickup_code.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.theme_blue2));
                                // TextUtils.isEmpty is true for both null and "", so the notice
                                // row is hidden when there is no message.
                                mReceivingTime.setVisibility(TextUtils.isEmpty(mMyOrderDetailBean.getReceivingTimeNoticeMsg(
                                ))?View.GONE:View.VISIBLE);
                                mReceivingTime.setText(
                                        mMyOrderDetailBean.getReceivingTimeNoticeMsg()
                                );
                                // The extend button shows only while getUserExtendReceiveTime is
                                // 0; a successful extend request hides it again.
                                mTv_extend.setVisibility(mMyOrderDetailBean.getUserExtendReceiveTime() == 0?View.VISIBLE:View.GONE);
                            }
                            break;
                        // Statuses 3 and 4 share the delete bar by falling through.
                        case 3:
                        case 4:
                            mRl_delete.setVisibility(View.VISIBLE);

                            break;
                    }
                    // The fields from here on are filled for every status once the switch has run.
                    mTitle.setText(mMyOrderDetailBean.getStatusName());
                    mTv_name.setText(mMyOrderDetailBean.getShopName());
                    mTv_distance.setText(mMyOrderDetailBean.getDistance());
                    // With a start time of 09:00 and an end time of 18:00, this shows the label
                    // followed by "09:00-18:00".
                    mTv_time.setText("营业时间：" + mMyOrderDetailBean.getStartTime() + "-" + mMyOrderDetailBean.getEndTime());
                    mTv_bsId.setText(mMyOrderDetailBean.getOrderId());
                    mTv_orderTime.setText(mMyOrderDetailBean.getOrderTime());
                    mTv_paymentMethodName.setText(mMyOrderDetailBean.getPaymentMethodName());
                    // The payment-time row is shown only when the server sent a non-empty time,
                    // and is hidden otherwise.
                    if (!TextUtils.isEmpty(mMyOrderDetailBean.getPaymentTime())) {
                        mTv_paymentTime.setText(mMyOrderDetailBean.getPaymentTime());
                        mLl_pay_time.setVisibility(View.VISIBLE);
                    } else {
                        mLl_pay_time.setVisibility(View.GONE);
                    }
                    // The scope row follows the same rule, but the service-item branch further
                    // down can hide it again even when a scope was sent.
                    if (!TextUtils.isEmpty(mMyOrderDetailBean.getDistributionScope())) {
                        mTv_distributionScope.setText(mMyOrderDetailBean.getDistributionScope());
                        mLl_distributionScope.setVisibility(View.VISIBLE);
                    } else {
                        mLl_distributionScope.setVisibility(View.GONE);
                    }
                    mTv_deliveryMethodName.setText(mMyOrderDetailBean.getDeliveryMethodName());
                    // Name and phone are joined with one space; by Java string concatenation, a
                    // null field shows as the text "null".
                    mTv_contact.setText(mMyOrderDetailBean.getContactsName() + " " + mMyOrderDetailBean.getContactsPhone());
                    mTv_deliveryAddress.setText(mMyOrderDetailBean.getDeliveryAddress());
                    // With a remark, only the text is set and the row's visibility is left as the
                    // layout has it; without one, the row is hidden.
                    if (!TextUtils.isEmpty(mMyOrderDetailBean.getPayerRemark())) {
                        mTv_payerRemark.setText("备注：" + mMyOrderDetailBean.getPayerRemark());
                    } else {
                        mLl_remark.setVisibility(View.GONE);
                    }
                    mTv_origPriceDisplayValue.setText(mMyOrderDetailBean.getOrigPriceDisplayValue());
                    mTv_totalCashDisplayValue.setText(mMyOrderDetailBean.getTotalCashDisplayValue());
                    // The whole item list goes to mOrderDetailAdapter, but only the first item
                    // decides the order-type label and the row visibility; a null or empty list
                    // skips both.
                    List<MyOrderDetailBean.OrderItemListDTO> orderItemList = mMyOrderDetailBean.getOrderItemList();
                    if (orderItemList != null && !orderItemList.isEmpty()) {
                        mOrderDetailAdapter.setList(orderItemList);
                        MyOrderDetailBean.OrderItemListDTO orderItemListDTO = orderItemList.get(0);
                        // bsTypeId 1 marks a service item: the scope and delivery-type rows are
                        // hidden, and the address row follows isAddressVisible, where 0 hides it
                        // and any other value shows it.
                        if (orderItemListDTO.getBsTypeId() == 1) {
                            mTv_orderType.setText("订单类型：服务");
                            mLl_distributionScope.setVisibility(View.GONE);
                            mLl_distributionType.setVisibility(View.GONE);
                            if (orderItemListDTO.getIsAddressVisible() == 0) {
                                mLl_distributionAddress.setVisibility(View.GONE);
                            } else {
                                mLl_distributionAddress.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // For items that are not services, isBook 0 gives the goods label and
                            // any other value gives the booking label.
                            if (orderItemListDTO.getIsBook() == 0) {
                                mTv_orderType.setText("订单类型：商品");
                            } else {
                                mTv_orderType.setText("订单类型：预订");
                            }
                        }
                    }

                    // Price-change entries reach mChangePriceAdapter only when the list is
                    // non-null and non-empty; otherwise the adapter keeps whatever it held.
                    List<MyOrderDetailBean.OrderAdditionalBenefitsVoDTO> orderAdditionalBenefitsVo = mMyOrderDetailBean.getOrderAdditionalBenefitsVo();
                    if (orderAdditionalBenefitsVo != null && !orderAdditionalBenefitsVo.isEmpty()) {
                        mChangePriceAdapter.setList(orderAdditionalBenefitsVo);
                    }
                    // This runs after the switch, so for "OFP" it overrides the status-0 setup by
                    // hiding both the remaining-time row and the pay button.
                    if ("OFP".equals(mMyOrderDetailBean.getPaymentMethodId())) {
                        mLl_paid_time.setVisibility(View.GONE);
                        mTv_pay.setVisibility(View.GONE);
                    }
                }

            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // On failure the message is only shown as a toast, and mMyOrderDetailBean keeps
                // its previous value.
                ToastUtils.showShort(msg);
            }
        });
    }


    @Override
    public void initListener() {
        // Tapping an item opens the service detail when bsTypeId is 1 and the goods detail
        // otherwise, both keyed by the item's bsId. The position indexes the adapter's current
        // data.
        mOrderDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyOrderDetailBean.OrderItemListDTO item = mOrderDetailAdapter.getData().get(position);
            if (item.getBsTypeId() == 1) {
                ServiceDetailActivity.invoke(item.getBsId());
            } else {
                MallDetailActivity.invoke(item.getBsId());
            }
        });
    }

    @Override
    public void initView() {
        // Read first, because initData builds its request body from this id.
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
        // Both adapters are created here, before initData hands them lists and initListener
        // attaches the item click.
        mOrderDetailAdapter = new OrderDetailAdapter();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mOrderDetailAdapter);
        mChangePriceAdapter = new ChangePriceAdapter();
        RecyclerView changePriceRecyclerview = findViewById(R.id.change_price_recyclerview);
        changePriceRecyclerview.setAdapter(mChangePriceAdapter);
        mRl_receipt = findViewById(R.id.rl_receipt);
        mTv_pickup_code = findViewById(R.id.tv_pickup_code);
        mTv_pickup_code.setOnClickListener(this);
        findViewById(R.id.tv_receipt).setOnClickListener(this);
        mRl_pending_payment = findViewById(R.id.rl_pending_payment);
        mTv_time_left = findViewById(R.id.tv_time_left);
        findViewById(R.id.tv_cancel_order).setOnClickListener(this);
        mTv_pay = findViewById(R.id.tv_pay);
        mTv_pay.setOnClickListener(this);
        mRl_delete = findViewById(R.id.rl_delete);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        mLl_pay_time = findViewById(R.id.ll_pay_time);
        mLl_distributionScope = findViewById(R.id.ll_distributionScope);
        mTv_orderType = findViewById(R.id.tv_orderType);
        mLl_paid_time = findViewById(R.id.ll_paid_time);
        mLl_distributionType = findViewById(R.id.ll_distributionType);
         mLl_distributionAddress = findViewById(R.id.ll_distributionAddress);
         mLl_remark = findViewById(R.id.ll_remark);
        mTv_contact = findViewById(R.id.tv_contact);
        mRl_chat = findViewById(R.id.rl_chat);
        findViewById(R.id.tv_chat).setOnClickListener(this);
        mTv_apply = findViewById(R.id.tv_apply);
        mTv_apply.setOnClickListener(this);
        mTv_apply1 = findViewById(R.id.tv_apply1);
        mTv_apply1.setOnClickListener(this);
        mReceivingTime = findViewById(R.id.receivingTime);
        mTv_extend = findViewById(R.id.tv_extend);
        mTv_extend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is told apart by id. Every case except back reads mMyOrderDetailBean,
        // which holds data only after initData's request has returned a detail.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pickup_code:
                // Only delivery method 2 opens logistics tracking; for method 1 the view shows the
                // pickup code and tapping it does nothing.
                if(mMyOrderDetailBean.getMerchantDeliveryMethod() == 2){
                    TraceActivity.invoke(mMyOrderDetailBean.getOrderId());
                }
                break;
            case R.id.tv_receipt:
                //确认收货
                com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                popupInfo.isDismissOnTouchOutside = true;
                BasePopupView receiptPopup = new CommonCenterHintPopup(mActivity, "确定已经收到货了？", new CallBackListener() {
                    @Override
                    public void success() {
                        confirmReceiptGoods(mMyOrderDetailBean.getOrderId(), mMyOrderDetailBean.getPickUpCode());
                    }
                });
                receiptPopup.popupInfo = popupInfo;
                receiptPopup.show();
                break;
            case R.id.tv_cancel_order:
                //取消订单
                com.lxj.xpopup.core.PopupInfo popupInfo1 = new com.lxj.xpopup.core.PopupInfo();
                popupInfo1.isDismissOnTouchOutside = true;
                BasePopupView cancelPopup = new CommonCenterHintPopup(mActivity, "确认取消订单吗？", new CallBackListener() {
                    @Override
                    public void success() {
                        cancelOrderInfo(mMyOrderDetailBean.getOrderId());
                    }
                });
                cancelPopup.popupInfo = popupInfo1;
                cancelPopup.show();
                break;
            case R.id.tv_pay:
                //去支付
                buyCommoditiesToPay(mMyOrderDetailBean.getOrderId(), mMyOrderDetailBean.getShopId());
                break;
            case R.id.tv_delete:
                //删除订单
                com.lxj.xpopup.core.PopupInfo popupInfo2 = new com.lxj.xpopup.core.PopupInfo();
                popupInfo2.isDismissOnTouchOutside = true;
                BasePopupView deletePopup = new CommonCenterHintPopup(mActivity, "确认删除订单吗？", new CallBackListener() {
                    @Override
                    public void success() {
                        deleteOrderInfo(mMyOrderDetailBean.getOrderId());
                    }
                });
                deletePopup.popupInfo = popupInfo2;
                deletePopup.show();
                break;
            case R.id.tv_name:
            case R.id.tv_chat:
               // tv_name and tv_chat share a case and split on the id. The name opens the shop's
               // home page by shop user id and shop id; chat opens a conversation with the shop
               // user's mq id and pet name, passing null for the remaining arguments.
               if(v.getId() == R.id.tv_name){
                   StoreHomepageActivity.invoke(mMyOrderDetailBean.getShopUserId(),mMyOrderDetailBean.getShopId());
               }else{
                   //发起聊天
                   ChatActivity.invoke(mMyOrderDetailBean.getShopUserMq(), false, mMyOrderDetailBean.getShopUserPetName(), null, null, null, null);
               }
                break;
            case R.id.tv_apply:
            case R.id.tv_apply1:
                //申请退款
                ApplyRefundActivity.invoke(mMyOrderDetailBean.getOrderId(), mMyOrderDetailBean.getTotalCash());
                break;
            case R.id.tv_extend:
                // The extend dialog appears only for delivery method 2, and the request sends null
                // for extendReceiveDays.
                if(mMyOrderDetailBean.getMerchantDeliveryMethod() == 2){
                    com.lxj.xpopup.core.PopupInfo popupInfo3 = new com.lxj.xpopup.core.PopupInfo();
                    popupInfo3.isDismissOnTouchOutside = true;
                    BasePopupView extendPopup = new CommonCenterHintPopup(mActivity, "确认延长收货吗？", new CallBackListener() {
                        @Override
                        public void success() {
                            extendOrderReceiveTime(mMyOrderDetailBean.getOrderId(),null);
                        }
                    });
                    extendPopup.popupInfo = popupInfo3;
                    extendPopup.show();
                }
               break;
        }
    }

    /**
     * outTradeNo is only passed on to payImmediately; the payment-method request uses shopId
     * alone.
     */
    private void buyCommoditiesToPay(String outTradeNo, String shopId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<PaymentWayBean>>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends List<PaymentWayBean>>> getObservable() {
                okhttp3.RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.findPaymentWayList(shopId));
                return ApiUtils.getApiService()
                        .findPaymentWayList(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<List<PaymentWayBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<PaymentWayBean>> result) {
                List<PaymentWayBean> list = result.customData;
                // The bottom sheet opens only when at least one method came back. Its height is
                // capped at half the screen, and it is destroyed when dismissed.
                if (!list.isEmpty()) {
                    com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                    popupInfo.isDestroyOnDismiss = true;
                    popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2;
                    BasePopupView paymentWayPopup = new PaymentWayBottomPopup(mActivity, list, new CallBackPaymentWayListener() {
                        @Override
                        public void onSelect(String paymentMethodId, String paymentMethodName) {
                            // Only the chosen method's id reaches the pay request; its name is not
                            // used.
                            payImmediately(outTradeNo, paymentMethodId);
                        }
                    });
                    paymentWayPopup.popupInfo = popupInfo;
                    paymentWayPopup.show();
                }
            }
        });
    }

    private void payImmediately(String outTradeNo, String paymentMethodId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                // The order id is sent as the trade number together with the chosen payment method
                // id.
                okhttp3.RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.buyCommoditiesToPay(outTradeNo, paymentMethodId));
                return ApiUtils.getApiService()
                        .buyCommoditiesToPay(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                // On success, ResultActivity opens with the server message and the value 3, which
                // confirm, cancel and delete also pass.
                ResultActivity.invoke(result.message, 3);

            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(msg);
            }
        });

    }

    /**
     * Confirms receipt by sending the order id together with the pickup code that was shown for
     * delivery method 1.
     */
    private void confirmReceiptGoods(String outTradeNo, String pickUpCode) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                okhttp3.RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.confirmReceiptGoods(outTradeNo, pickUpCode));
                return ApiUtils.getApiService()
                        .confirmReceiptGoods(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                // On success, this also opens ResultActivity with the server message and the value
                // 3.
                ResultActivity.invoke(result.message, 3);

            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(msg);
                org.greenrobot.eventbus.EventBus.getDefault().post(new UserOrderRefreshEvent());
                mRl_receipt.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the cancel request for the given order id, using the parameter map that
     * RequestParamsUtil.deleteOrderInfo builds.
     */
    private void cancelOrderInfo(String orderId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                okhttp3.RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.deleteOrderInfo(orderId));
                return ApiUtils.getApiService()
                        .cancelOrderInfo(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                // A successful cancel opens ResultActivity in the same way as the other order
                // actions.
                ResultActivity.invoke(result.message, 3);
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(msg);
                org.greenrobot.eventbus.EventBus.getDefault().post(new UserOrderRefreshEvent());
                finish();
            }
        });
    }

    /**
     * Sends the delete request for the given order id.
     */
    private void deleteOrderInfo(String orderId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                okhttp3.RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.deleteOrderInfo(orderId));
                return ApiUtils.getApiService()
                        .deleteOrderInfo(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                // A successful delete opens ResultActivity with the server message and the value
                // 3.
                ResultActivity.invoke(result.message, 3);
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(msg);
                org.greenrobot.eventbus.EventBus.getDefault().post(new UserOrderRefreshEvent());
                finish();
            }
        });
    }

    /**
     * Extends the receive time. Unlike the other actions, it stays on this screen and reloads the
     * detail instead of opening ResultActivity.
     */
    private void extendOrderReceiveTime(String orderId, String extendReceiveDays) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                okhttp3.RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.extendOrderReceiveTime(orderId, extendReceiveDays));
                return ApiUtils.getApiService()
                        .extendOrderReceiveTime(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                ToastUtils.showShort(result.message);
                // The refresh event is for order lists elsewhere, while initData refetches this
                // screen's detail and refills its views.
                org.greenrobot.eventbus.EventBus.getDefault().post(new UserOrderRefreshEvent());
                initData();
                // The button is hidden at once. When the reload started by initData returns, it
                // may show the button again, depending on getUserExtendReceiveTime in the new
                // detail.
                mTv_extend.setVisibility(View.GONE);
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

}
