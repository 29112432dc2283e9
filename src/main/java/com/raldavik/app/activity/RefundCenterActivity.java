/*
 * Shows a paged list of refund orders fetched from the server for the given selectType and shopId,
 * with pull-to-refresh and load-more. From each row the user can open the refund's detail, start a
 * chat, or cancel the refund after a confirmation popup. initView reads the intent extras and
 * builds the adapter and refresh layout; initListener dereferences both, so it relies on initView
 * having run first. The refresh, load-more, event and response handlers all share page and isLoad:
 * refreshes and events go back to page 1 and replace the list, while load-more moves page forward
 * and appends. A successful cancel posts a UserOrderRefundEvent, which this activity also receives
 * to reload from page 1.
 */
package com.raldavik.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.RefundCenterAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.UserOrderRefundEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.RefundOrderBean;
import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class RefundCenterActivity extends BaseActivity implements View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;


    /**
     * 1-based page index sent with each list request; reset to 1 on refresh or on a refund event,
     * raised by load-more, and lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * A non-empty page shorter than this marks the end of data; for example, 7 rows with size 10
     * switches load-more to its no-more-data state.
     */
    private final int pageSize = 10;

    /**
     * Read from the intent with default 0; passed to the list request, the adapter and the detail
     * screen, and a value of 1 picks the row's user fields for chat instead of the shop user
     * fields.
     */
    private int mSelectType;
    private String mShopId;

    private RefundCenterAdapter mRefundCenterAdapter;
    /**
     * Set while a load-more request is pending, so the success handler appends rather than
     * replaces and the failure handler knows to roll page back.
     */
    private boolean isLoad = false;

    @Override
    public int getContentView() {
        return R.layout.activity_refund_center;
    }


    /**
     * Puts the arguments under the same keys that initView later reads back.
     */
    public static void invoke(int selectType, String shopId){
        Bundle bundle = new Bundle();
        bundle.putInt("selectType",selectType);
        bundle.putString("shopId",shopId);
        ActivityUtils.startActivity(bundle,RefundCenterActivity.class);
    }

    @Override
    public void initData() {
        // First load uses the field defaults, page 1 and isLoad false, so the result replaces the
        // list.
        findRefundOrderList();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // A refresh restarts from the first page in replace mode.
                page = 1;
                isLoad = false;
                findRefundOrderList();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // For example, after page 2 is shown, this requests page 3 and its rows are
                // appended.
                page++;
                isLoad = true;
                findRefundOrderList();
            }
        });


        mRefundCenterAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the detail screen by the tapped row's refund number together with the
                // current selectType.
                RefundCenterDetailActivity.invoke(mRefundCenterAdapter.getData().get(position).getRefundNo(),
                        mSelectType);
            }
        });
        mRefundCenterAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Both child buttons act on the row at the tapped position in the adapter's
                // current data.
                RefundOrderBean.ResultListDTO resultListDTO = mRefundCenterAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.cancel:
                        // With selectType 1 the chat targets the row's user account and name; any
                        // other value targets the shop user's.
                        if (mSelectType == 1){
                            ChatActivity.invoke(
                                    resultListDTO.getUserMq(),
                                    false,
                                    resultListDTO.getUserPetName(),
                                    null,
                                    null,
                                    null,
                                    null
                            );
                        }else {
                            ChatActivity.invoke(
                                    resultListDTO.getShopUserMq(),
                                    false,
                                    resultListDTO.getShopUserPetName(),
                                    null,
                                    null,
                                    null,
                                    null
                            );
                        }
                        break;
                    case R.id.complete:

                        // ask for confirmation before cancelling the refund
                        com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                        // Lets a tap outside the popup dismiss it.
                        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                        BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确定取消退款吗？", new CallBackListener() {
                            @Override
                            public void success() {
                                // The cancel request is sent only from the popup's success
                                // callback, using the order id and refund number captured from the
                                // tapped row.
                                cancelOrderRefund(resultListDTO.getOrderId(), resultListDTO.getRefundNo());
                            }
                        });
                        popupView.popupInfo = popupInfo;
                        popupView.show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {

        // Registration lets pageEvent receive refund events; it is paired with unRegister in
        // onDestroy.
        EventBusUtils.register(this);

        // A missing extra gives 0 here, and shopId may be null.
        mSelectType = getIntent().getIntExtra("selectType",0);
        mShopId = getIntent().getStringExtra("shopId");

        findViewById(R.id.iv_back).setOnClickListener(this);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        // The adapter is built with selectType and kept in a field, because initListener and the
        // response handlers use it.
        mRecyclerView.setAdapter(mRefundCenterAdapter = new RefundCenterAdapter(mSelectType));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 退款中心
     */
    private void findRefundOrderList() {
        RequestUtil.request(mActivity,
                false,
                false,
                new RequestUtil.ObservableProvider<RefundOrderBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends RefundOrderBean>> getObservable() {
                        okhttp3.RequestBody requestParamBody = BaseRequestParams.
                                hashMapParam(RequestParamsUtil.findRefundOrderList(mSelectType, mShopId, page, pageSize));
                        return ApiUtils.getApiService().findRefundOrderList(requestParamBody);
                    }
                }, new RequestUtil.OnSuccessListener<RefundOrderBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends RefundOrderBean> customData) {
                        RefundOrderBean refundOrderBean = customData.customData;
                        // Set on every success, so the empty layout shows whenever the list ends
                        // up empty.
                        mRefundCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (refundOrderBean != null) {
                            List<RefundOrderBean.ResultListDTO> resultListBeans = refundOrderBean.getResultList();
                            if (resultListBeans != null && resultListBeans.size() > 0){
                                // A short page ends paging; a full page leaves load-more enabled
                                // for the next page.
                                if (resultListBeans.size() < pageSize) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                // Both refresh and load-more are finished whichever of them
                                // started the request, so neither indicator stays spinning.
                                mRefreshLayout.finishRefresh();

                                // Appends for a load-more and clears the flag; otherwise the first
                                // page replaces whatever was shown.
                                if (isLoad){
                                    mRefundCenterAdapter.addData(resultListBeans);
                                    isLoad = false;
                                }else {
                                    mRefundCenterAdapter.setList(resultListBeans);
                                }
                            }else {
                                // An empty or missing list on page 1 clears the shown rows; on a
                                // later page the rows already shown are kept.
                                if (page == 1){
                                    mRefundCenterAdapter.setList(null);
                                    mRefundCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        }else {
                            // A response with no body is handled the same way as an empty list.
                            if (page == 1){
                                mRefundCenterAdapter.setList(null);
                                mRefundCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String msg) {
                        // On failure the shown list is left unchanged, and page is rolled back
                        // after a failed load-more.
                        if (isLoad) {
                            // For example, if a load-more from page 2 to page 3 fails, page
                            // returns to 2, so the next load-more asks for page 3 again.
                            page--;
                            isLoad = false;
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 取消退款
     */
    private void cancelOrderRefund(String orderId, String refundNo) {
        RequestUtil.request(mActivity,
                false,
                false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                        okhttp3.RequestBody requestParamBody = BaseRequestParams.
                                hashMapParam(RequestParamsUtil.cancelOrderRefund(orderId,refundNo));
                        return ApiUtils.getApiService().cancelOrderRefund(requestParamBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> customData) {
                        // Shows the server's message from the result.
                        ToastUtils.showShort(customData.message);
                        // This activity's own pageEvent receives the event and reloads the list
                        // from page 1.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UserOrderRefundEvent());
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String msg) {
                        // Shows the failure message; the list is not reloaded.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscriber so no refund events reach it after the activity is destroyed.
        EventBusUtils.unRegister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(UserOrderRefundEvent event){
        page = 1;
        isLoad = false;
        findRefundOrderList();
    }


}
