/*
 * Shows the details of one refund request, loaded by its refund number, to either the seller (flag
 * 1) or the buyer (any other flag), and lets the seller agree or refuse and the buyer cancel.
 * initView reads the two intent extras and binds every view; initData uses them, so initView has
 * to run first. initData requests the detail, keeps it in mCustomData and refundPrice, and shows
 * or hides rows based on the viewer and the refund status. Click handlers open confirmation popups
 * that lead to orderRefundVerify or cancelOrderRefund. On success, both post UserOrderRefundEvent
 * and close the screen.
 */
package com.raldavik.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.OrderDetailAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.UserOrderRefundEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.MyOrderDetailBean;
import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.popup.RefundCenterPopup;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import java.util.List;

/**
 * description：退款中心
 */
public class RefundCenterDetailActivity extends BaseActivity implements View.OnClickListener  {

    /**
     * Fills the recycler list with the order's items once the detail has loaded.
     */
    private OrderDetailAdapter mOrderDetailAdapter;
    /**
     * Detail from the last successful load. It is null until initData's request succeeds, and the
     * contact and cancel click handlers read it.
     */
    private MyOrderDetailBean mCustomData;
    private TextView mTv_name;
    private TextView mTv_distance;
    private ImageView mIv_talk;
    private TextView mTv_orderType;
    private TextView mTv_bsId;
    private TextView mTv_orderTime;
    private TextView mTv_paymentMethodName;
    private LinearLayout mLl_pay_time;
    private TextView mTv_paymentTime;
    private LinearLayout mLl_audit_time;
    private TextView mTv_auditTime;
    private LinearLayout mLl_refund_time;
    private TextView mTv_refundTime;
    /**
     * Opens the popup for editing the refund amount. The seller sees it only while the refund
     * status is 1.
     */
    private ImageView mIvRefund;
    private TextView mTv_time_left;
    private LinearLayout mLl_illustrate;
    private TextView mTv_illustrate;
    private EditText mEt_content;
    private LinearLayout mRl_refund;
    private TextView mTv_pay;
    private LinearLayout mRl_deal;

    /**
     * Refund number from the "refundNo" extra. It is used to load the detail and again when
     * cancelling.
     */
    private String mRefundNo;
    /**
     * Value 1 builds the seller view; any other value, including the default 0, builds the buyer
     * view.
     */
    private int mFlag;
    /**
     * Amount sent with a verify request. It starts as the server's refund price and is replaced by
     * whatever the refund popup returns.
     */
    private String refundPrice;

    /**
     * 取消退款
     */
    private void cancelOrderRefund(String orderId,String refundNo) {
        // Calls the server's cancel-refund endpoint. On success it shows the server message,
        // notifies listeners and closes the screen; on failure it only shows the message and the
        // screen stays open.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
               RequestBody requestParam = BaseRequestParams.hashMapParam(RequestParamsUtil.cancelOrderRefund(orderId, refundNo));
                return ApiUtils.getApiService().cancelOrderRefund(requestParam);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                ToastUtils.showShort(result.message);
                // The event is posted before finish so that other screens can refresh their refund
                // lists.
                EventBus.getDefault().post(new UserOrderRefundEvent());
                finish();
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * Starts this screen with the bundle keys that initView reads back. For example, invoke("R1",
     * 1) opens the seller view of refund R1.
     */
    public static void invoke(String refundNo, int flag) {
        Bundle bundle = new Bundle();
        bundle.putString("refundNo", refundNo);
        bundle.putInt("flag", flag);
        ActivityUtils.startActivity(bundle, RefundCenterDetailActivity.class);
    }

    /**
     * 审核退款（1 同意，0 拒绝）
     */
    private  void  orderRefundVerify(int verifyStatus){
        // The remark is read when the confirmation is accepted, before the request is built. The
        // buyer view hides this box, so its text is sent as it stands, even if empty.
        String remark = mEt_content.getText().toString();
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                // Sends the order id from the loaded detail and the current refundPrice, which may
                // already be the amount edited in the popup.
                RequestBody requestParam = BaseRequestParams.hashMapParam(
                    RequestParamsUtil.orderRefundVerify(
                        mCustomData.getOrderId(),verifyStatus,refundPrice,remark));
                return ApiUtils.getApiService().orderRefundVerify(requestParam);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                ToastUtils.showShort(result.message);
                EventBus.getDefault().post(new UserOrderRefundEvent());
                finish();
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MyOrderDetailBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MyOrderDetailBean>> getObservable() {
                RequestBody requestParam = BaseRequestParams.hashMapParam(RequestParamsUtil.findRefundOrderDetail(mRefundNo));
                return ApiUtils.getApiService().findRefundOrderDetail(requestParam);
            }
        }, new RequestUtil.OnSuccessListener<MyOrderDetailBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MyOrderDetailBean> result) {
                // The stored detail is replaced even when it is null. In that case none of the
                // views change.
                mCustomData = result.customData;
                if (mCustomData != null) {
                    // The seller sees the buyer's name and the chat icon. The buyer sees the
                    // shop's name and distance, and sees the cancel button only while the refund
                    // status is 1.
                    if (mFlag == 1){//卖家查看
                        mTv_name.setText(mCustomData.getUserPetName());
                        mIv_talk.setVisibility(View.VISIBLE);
                    }else {//买家查看
                        mTv_name.setText(mCustomData.getShopName());
                        mTv_distance.setVisibility(View.VISIBLE);
                        mTv_distance.setText(mCustomData.getDistance());
                        if (mCustomData.getRefundStatus() == 1){
                            mTv_pay.setVisibility(View.VISIBLE);
                        }else {
                            mTv_pay.setVisibility(View.GONE);
                        }
                    }
                    mTv_bsId.setText(mCustomData.getOrderId());
                    // This text view receives the refund price here, and the refund popup later
                    // writes the edited amount into it.
                    mTv_orderTime.setText(mCustomData.getRefundPrice());
                    refundPrice = mCustomData.getRefundPrice();
                    // The refund remark is shown in this text view.
                    mTv_paymentMethodName.setText(mCustomData.getRefundRemark());
                    // Each optional time row is hidden when its value is null or empty and shown
                    // with the value otherwise. The audit and refund rows below follow the same
                    // rule.
                    if (!TextUtils.isEmpty(mCustomData.getRefundApplyTime())) {
                        mLl_pay_time.setVisibility(View.VISIBLE);
                        mTv_paymentTime.setText(mCustomData.getRefundApplyTime());
                    }else {
                        mLl_pay_time.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(mCustomData.getVerifyTime())) {
                        mLl_audit_time.setVisibility(View.VISIBLE);
                        mTv_auditTime.setText(mCustomData.getVerifyTime());
                    }else {
                        mLl_audit_time.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(mCustomData.getRefundTime())) {
                        mLl_refund_time.setVisibility(View.VISIBLE);
                        mTv_refundTime.setText(mCustomData.getRefundTime());
                    }else {
                        mLl_refund_time.setVisibility(View.GONE);
                    }
                    // The refund status name is shown as text, while the numeric status drives the
                    // visibility choices.
                    mTv_time_left.setText(mCustomData.getRefundStatusName());
                    // The verify remark row appears only when the server returned a non-empty
                    // remark.
                    if (!TextUtils.isEmpty(mCustomData.getVerifyRemark())) {
                        mLl_illustrate.setVisibility(View.VISIBLE);
                        mTv_illustrate.setText(mCustomData.getVerifyRemark());
                    }else {
                        mLl_illustrate.setVisibility(View.GONE);
                    }
                    //判断退款是否待处理
                    if (mFlag == 1){
                        // For the seller, the agree/refuse row, the remark box and the amount icon
                        // appear together only when the status is 1.
                        if (mCustomData.getRefundStatus() != 1){//处理退款不显示待操作
                            mRl_deal.setVisibility(View.GONE);
                            mEt_content.setVisibility(View.GONE);
                            mIvRefund.setVisibility(View.GONE);
                        }else {
                            mRl_deal.setVisibility(View.VISIBLE);
                            mEt_content.setVisibility(View.VISIBLE);
                            mIvRefund.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // The buyer never gets the remark box, and always gets the refund button
                        // row.
                        mEt_content.setVisibility(View.GONE);
                        mRl_refund.setVisibility(View.VISIBLE);
                    }
                    // When the item list is null or empty, the adapter and the order type label
                    // keep their previous contents.
                    List<MyOrderDetailBean.OrderItemListDTO> orderItemDTOList = mCustomData.getOrderItemList();
                    if (orderItemDTOList != null && !orderItemDTOList.isEmpty()) {
                        mOrderDetailAdapter.setList(orderItemDTOList);
                        // The type label comes from the first item only. bsTypeId 1 means service;
                        // otherwise isBook 0 means goods, and anything else means booking. For
                        // example, bsTypeId 2 with isBook 1 gives the booking label.
                        MyOrderDetailBean.OrderItemListDTO orderItemDTO = orderItemDTOList.get(0);
                        if (orderItemDTO.getBsTypeId() ==1){
                            mTv_orderType.setText("订单类型：服务");
                        }else if (orderItemDTO.getIsBook() ==0){
                            mTv_orderType.setText("订单类型：商品");
                        }else {
                            mTv_orderType.setText("订单类型：预订");
                        }
                    }
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    @Override
    public void initView() {
        mRefundNo = getIntent().getStringExtra("refundNo");
        // If the extra is missing, the default 0 selects the buyer view.
        mFlag = getIntent().getIntExtra("flag",0);

        findViewById(R.id.iv_back).setOnClickListener(this);
        mTv_name = findViewById(R.id.tv_name);
        mTv_distance = findViewById(R.id.tv_distance);
        mIv_talk = findViewById(R.id.iv_talk);
        mIv_talk.setOnClickListener(this);
        mTv_orderType = findViewById(R.id.tv_orderType);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mOrderDetailAdapter = new OrderDetailAdapter();
        recyclerView.setAdapter(mOrderDetailAdapter);
        mTv_bsId = findViewById(R.id.tv_bsId);
        mTv_orderTime = findViewById(R.id.tv_orderTime);
        mTv_paymentMethodName = findViewById(R.id.tv_paymentMethodName);
        mLl_pay_time = findViewById(R.id.ll_pay_time);
        mTv_paymentTime = findViewById(R.id.tv_paymentTime);
        mLl_audit_time = findViewById(R.id.ll_audit_time);
        mTv_auditTime = findViewById(R.id.tv_auditTime);
        mLl_refund_time = findViewById(R.id.ll_refund_time);
        mTv_refundTime = findViewById(R.id.tv_refundTime);
        mIvRefund = findViewById(R.id.ivRefund);
        mIvRefund.setOnClickListener(this);
        mTv_time_left = findViewById(R.id.tv_time_left);
        mLl_illustrate = findViewById(R.id.ll_illustrate);
        mTv_illustrate = findViewById(R.id.tv_illustrate);
        mEt_content = findViewById(R.id.et_content);
        mRl_refund = findViewById(R.id.rl_refund);

        TextView    mTv_cancel_order       = findViewById(R.id.tv_cancel_order);//联系商家
        mTv_pay = findViewById(R.id.tv_pay);
        mTv_cancel_order.setOnClickListener(this);
        // The buyer's cancel-refund button and the seller's chat and agree/refuse views all send
        // their clicks to onClick.
        mTv_pay.setOnClickListener(this);

        mRl_deal = findViewById(R.id.rl_deal);
        TextView mTv_refuse = findViewById(R.id.tv_refuse);
        TextView mTv_agree = findViewById(R.id.tv_agree);
        mTv_refuse.setOnClickListener(this);
        mTv_agree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every action that changes the refund on the server first goes through a confirmation
        // popup that closes on an outside touch.
        switch (v.getId()){
            case R.id.ivRefund://退款
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                // The popup starts from the current refundPrice. A selection only updates the
                // stored amount and the shown text; nothing is sent until agree or refuse is
                // confirmed.
                BasePopupView popupView = new RefundCenterPopup(mActivity,
                        refundPrice, new OnSelectPositionListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        refundPrice = text;
                        mTv_orderTime.setText(text);
                    }});
                popupView.popupInfo = popupInfo;
                popupView.show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agree://同意退款
                PopupInfo popupInfo2 = new PopupInfo();
                popupInfo2.isDismissOnTouchOutside = Boolean.TRUE;
                // Confirming sends status 1 together with the possibly edited amount and the
                // remark.
                BasePopupView popupView2 = new CommonCenterHintPopup(mActivity, "确定同意退款吗？", new CallBackListener() {
                    @Override
                    public void success() {
                        orderRefundVerify(1);
                    }
                });
                popupView2.popupInfo = popupInfo2;
                popupView2.show();
                break;
            case R.id.tv_cancel_order://联系商家
                // Opens a chat with the shop's user. It needs the detail to have loaded.
                ChatActivity.invoke(mCustomData.getShopUserMq(),false,mCustomData.getShopUserPetName(),null,null,null,null);
                break;
            case R.id.tv_pay://取消退款
                PopupInfo popupInfo3 = new PopupInfo();
                popupInfo3.isDismissOnTouchOutside = Boolean.TRUE;
                BasePopupView popupView3 = new CommonCenterHintPopup(mActivity, "确定取消退款吗？", new CallBackListener() {
                    @Override
                    public void success() {
                        // Cancelling combines the order id from the loaded detail with the refund
                        // number from the intent.
                        cancelOrderRefund(mCustomData.getOrderId(),mRefundNo);
                    }
                });
                popupView3.popupInfo = popupInfo3;
                popupView3.show();
                break;
            case R.id.iv_talk://联系买家
                // Opens a chat with the buyer. It needs the detail to have loaded.
                ChatActivity.invoke(mCustomData.getUserMq(),false,mCustomData.getUserPetName(),null,null,null,null);
                break;
            case R.id.tv_refuse://拒绝退款
                PopupInfo popupInfo1 = new PopupInfo();
                popupInfo1.isDismissOnTouchOutside = Boolean.TRUE;
                BasePopupView popupView1 = new CommonCenterHintPopup(mActivity, "确定拒绝退款吗？", new CallBackListener() {
                    @Override
                    public void success() {
                        // Confirming sends status 0 together with the same amount and remark
                        // fields as agreeing.
                        orderRefundVerify(0);
                    }
                });
                popupView1.popupInfo = popupInfo1;
                popupView1.show();
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_refund_center_detail;
    }

}
