/*
 * Shows a paged list of the user's orders, filtered by a status passed in the arguments, and runs
 * per-order actions from the row buttons. findMyOrderList fetches the page named by page.
 * Pull-to-refresh and UserOrderRefreshEvent reset it to page 1, while load-more increments it and
 * sets isLoad so the reply is appended. Each order action (pay, confirm receipt, cancel, extend
 * receiving time, delete) sends a request and, on success, posts UserOrderRefreshEvent. This
 * fragment subscribes to that event, so the list reloads from page 1. page and isLoad are shared
 * by all these paths and must be set before findMyOrderList runs.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.raldavik.app.R;
import com.raldavik.app.activity.ApplyRefundActivity;
import com.raldavik.app.activity.UserOrderDetailActivity;
import com.raldavik.app.adapter.UserOrderAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.UserOrderRefreshEvent;
import com.raldavik.app.express.TraceActivity;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.listener.CallBackPaymentWayListener;
import com.raldavik.app.model.PaymentWayBean;
import com.raldavik.app.model.SubmitOrderBean;
import com.raldavik.app.model.UserOrderBean;
import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.popup.PaymentWayBottomPopup;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserOrderFragment extends BaseFragment {
    /**
     * Status filter read from the "status" argument in initView and sent with every list request.
     */
    private String mStatus;
    private SmartRefreshLayout mRefreshLayout;
    private UserOrderAdapter mUserOrderAdapter;
    /**
     * One-based page number sent with each list request. Load-more raises it, refresh and the
     * refresh event reset it to 1, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Rows asked for per page. A reply shorter than this tells the refresh layout there is no more
     * data.
     */
    private final int pageSize = 10;
    /**
     * Set by load-more so the next non-empty page is appended instead of replacing the list. It is
     * cleared after such an append, after a failed load-more, and when a reload starts at page 1.
     */
    private boolean isLoad = false;

    /**
     * Stores the status under "status", the key initView reads back.
     */
    public static UserOrderFragment newInstance(String status) {
        UserOrderFragment fragment = new UserOrderFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_user_order;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy. It lets pageEvent receive refresh events,
        // including the ones this fragment posts after its own order actions.
        EventBusUtils.register(this);
        mStatus = getArguments().getString("status");
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // initListener attaches listeners to mUserOrderAdapter and mRefreshLayout, both of which
        // are assigned here.
        recyclerView.setAdapter(mUserOrderAdapter = new UserOrderAdapter());
    }

    @Override
    public void initData() {
        // The first load uses the field defaults, page 1 and isLoad false, so its reply replaces
        // the list.
        findMyOrderList();
    }

    /**
     * Requests page `page` of the orders for mStatus and updates the adapter and the refresh
     * layout's indicators from the reply. Callers set page and isLoad first. The same method
     * serves the initial load, refresh, load-more and the refresh event.
     */
    private void findMyOrderList() {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<UserOrderBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends UserOrderBean>> getObservable() {
                        // page and pageSize are read when the body is built, so the values set by
                        // the caller just before the request are the ones sent.
                        RequestBody hashMap = BaseRequestParams.hashMapParam(RequestParamsUtil.findMyOrderList(2, null, null, mStatus, page, pageSize));
                        return ApiUtils.getApiService().findMyOrderList(hashMap);
                    }
                },
                new RequestUtil.OnSuccessListener<UserOrderBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends UserOrderBean> result) {
                        UserOrderBean customData = result.customData;
                        // The empty view is set before any branch, so an adapter that ends up
                        // empty shows it.
                        mUserOrderAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (customData == null) {
                            // Only the first page clears the list. A null reply on a later page
                            // leaves the rows already shown.
                            if (page == 1) {
                                mUserOrderAdapter.setList(null);
                                mUserOrderAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            // Both finish calls are made because the request may have come from
                            // either a refresh or a load-more.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            return;
                        }
                        List<UserOrderBean.ResultListDTO> resultList = customData.getResultList();
                        if (resultList != null && resultList.size() > 0) {
                            // With pageSize 10, a reply of 10 rows leaves load-more enabled, but a
                            // reply of 7 rows marks the end and stops further load-more.
                            if (resultList.size() < pageSize) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                            mRefreshLayout.finishRefresh();
                            // A load-more reply is appended; any other reply replaces the list,
                            // for example page 1 after a refresh.
                            if (isLoad) {
                                mUserOrderAdapter.addData(resultList);
                                isLoad = false;
                            } else {
                                mUserOrderAdapter.setList(resultList);
                            }
                        } else {
                            // An empty page 1 clears the list to the empty view, while an empty
                            // later page keeps the current rows.
                            if (page == 1) {
                                mUserOrderAdapter.setList(null);
                                mUserOrderAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page, e.g. a failure at page 3 sets page back to 2 and the next
                        // load-more requests 3 again. A failed refresh leaves page at 1.
                        if (isLoad) {
                            page--;
                            isLoad = false;
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Fetches the payment methods for the order's shop and shows them in a bottom popup. Choosing
     * one calls payImmediately. The item-click handler passes the order id as outTradeNo.
     */
    private void buyCommoditiesToPay(String outTradeNo , String shopId) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<List<PaymentWayBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<PaymentWayBean>>> getObservable() {
                        RequestBody hashMap = BaseRequestParams.hashMapParam(RequestParamsUtil.findPaymentWayList(shopId));
                        return ApiUtils.getApiService().findPaymentWayList(hashMap);
                    }
                },
                new RequestUtil.OnSuccessListener<List<PaymentWayBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<PaymentWayBean>> result) {
                        List<PaymentWayBean> customData = result.customData;
                        // If the shop has no payment methods, no popup is shown.
                        if (!customData.isEmpty()) {
                            PopupInfo popupInfo = new PopupInfo();
                            // The popup is destroyed on dismiss and rebuilt on each tap, capped at
                            // half the screen height.
                            popupInfo.isDestroyOnDismiss = true;
                            popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                            BasePopupView popupView = new PaymentWayBottomPopup(mActivity, customData,
                                    new CallBackPaymentWayListener() {
                                        @Override
                                        public void onSelect(String paymentMethodId, String paymentWay) {
                                            // Only the chosen method id is sent on; the paymentWay
                                            // label is not passed to payImmediately.
                                            payImmediately(outTradeNo, paymentMethodId);
                                        }
                                    });
                            popupView.popupInfo = popupInfo;
                            popupView.show();
                        }
                    }
                });
    }

    /**
     * Confirms receipt with the order id and pick-up code. On success it toasts the server message
     * and posts UserOrderRefreshEvent, so pageEvent reloads from page 1. On failure it toasts the
     * error.
     */
    private void confirmReceiptGoods(String orderId, String pickUpCode) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<? extends Object>> getObservable() {
                        RequestBody hashMap = BaseRequestParams.hashMapParam(RequestParamsUtil.confirmReceiptGoods(orderId, pickUpCode));
                        return ApiUtils.getApiService().confirmReceiptGoods(hashMap);
                    }
                },
                new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> result) {
                        ToastUtils.showShort(result.message);
                        EventBus.getDefault().post(new UserOrderRefreshEvent());
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                });
    }

    /**
     * Cancels an unpaid order by sending the body built by RequestParamsUtil.deleteOrderInfo to
     * the cancel endpoint. Success and failure are handled as in confirmReceiptGoods.
     */
    private void cancelOrderInfo(String orderId) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<? extends Object>> getObservable() {
                        RequestBody hashMap = BaseRequestParams.hashMapParam(RequestParamsUtil.deleteOrderInfo(orderId));
                        return ApiUtils.getApiService().cancelOrderInfo(hashMap);
                    }
                },
                new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> result) {
                        ToastUtils.showShort(result.message);
                        EventBus.getDefault().post(new UserOrderRefreshEvent());
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                });
    }

    /**
     * Asks for a longer receiving period. The item-click handler always passes day as null.
     * Success reloads the list through the refresh event.
     */
    private void extendOrderReceiveTime(String orderId , String day) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<? extends Object>> getObservable() {
                        RequestBody hashMap = BaseRequestParams.hashMapParam(RequestParamsUtil.extendOrderReceiveTime(orderId , day));
                        return ApiUtils.getApiService().extendOrderReceiveTime(hashMap);
                    }
                },
                new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> result) {
                        ToastUtils.showShort(result.message);
                        EventBus.getDefault().post(new UserOrderRefreshEvent());
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                });
    }

    /**
     * Pays the order with the chosen method, then toasts the payment description from
     * SubmitOrderBean and reloads the list through the refresh event.
     */
    private void payImmediately(String outTradeNo, String paymentMethodId) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<SubmitOrderBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends SubmitOrderBean>> getObservable() {
                        RequestBody hashMap = BaseRequestParams.hashMapParam(RequestParamsUtil.buyCommoditiesToPay(outTradeNo, paymentMethodId));
                        return ApiUtils.getApiService().buyCommoditiesToPay(hashMap);
                    }
                },
                new RequestUtil.OnSuccessListener<SubmitOrderBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends SubmitOrderBean> result) {
                        ToastUtils.showShort(result.customData.getRequestToPayResultDesc());
                        EventBus.getDefault().post(new UserOrderRefreshEvent());
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                });
    }

    /**
     * Runs on the main thread because it touches the adapter and the refresh layout. Resetting
     * page and isLoad makes the reply replace the list, however many pages had been loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(UserOrderRefreshEvent event) {
        page = 1;
        isLoad = false;
        findMyOrderList();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts again from page 1. isLoad is cleared, so the reply replaces the list.
                page = 1;
                isLoad = false;
                findMyOrderList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request is sent, and the failure listener lowers it
                // again.
                page++;
                isLoad = true;
                findMyOrderList();
            }
        });
        mUserOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // position indexes the adapter's current data, which findMyOrderList replaces or
                // extends.
                UserOrderDetailActivity.invoke(mUserOrderAdapter.getData().get(position).getOrderId());
            }
        });
        mUserOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The row is picked by position. The action depends first on which child view was
                // tapped, then on the order status: 0 awaiting payment, 1 awaiting shipment, 2
                // awaiting receipt.
                UserOrderBean.ResultListDTO resultListDTO = mUserOrderAdapter.getData().get(position);
                switch (view.getId()) {
                    // Tracking opens only for status 2 with delivery method 2 (home delivery).
                    // Otherwise the tap does nothing.
                    case R.id.code:
                        //查看物流 2送货上门配送
                        if (resultListDTO.getStatus() == 2 && resultListDTO.getMerchantDeliveryMethod() == 2) {
                            TraceActivity.invoke(resultListDTO.getOrderId());
                        }
                        break;
                    // Status 0 starts the payment flow, 1 opens a chat with the shop user, and 2
                    // asks before confirming receipt. Any other status does nothing.
                    case R.id.complete:
                        switch (resultListDTO.getStatus()) {
                            case 0://待支付
                                buyCommoditiesToPay(resultListDTO.getOrderId() , resultListDTO.getShopId());
                                break;
                            case 1://待发货
                                ChatActivity.invoke(resultListDTO.getShopUserMq(), false,
                                        resultListDTO.getShopUserPetName(), null, null, null, null);
                                break;
                            case 2: {//待收货
                                PopupInfo popupInfo = new PopupInfo();
                                popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                                // The receipt request is sent only after the user confirms in the
                                // popup.
                                BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确定已经收到货了？", new CallBackListener() {
                                    @Override
                                    public void success() {
                                        confirmReceiptGoods(resultListDTO.getOrderId(), resultListDTO.getPickUpCode());
                                    }
                                });
                                popupView.popupInfo = popupInfo;
                                popupView.show();
                                break;
                            }
                        }
                        break;
                    // Status 0 asks before cancelling, 1 opens the refund screen, 2 asks before
                    // extending for home delivery only, and 3 or 4 ask before deleting. Other
                    // statuses do nothing.
                    case R.id.cancel:
                        switch (resultListDTO.getStatus()) {
                            case 0: {//待支付
                                PopupInfo popupInfo = new PopupInfo();
                                popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                                BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确认取消订单吗？", new CallBackListener() {
                                    @Override
                                    public void success() {
                                        cancelOrderInfo(resultListDTO.getOrderId());
                                    }
                                });
                                popupView.popupInfo = popupInfo;
                                popupView.show();
                                break;
                            }
                            case 1://待发货
                                ApplyRefundActivity.invoke(resultListDTO.getOrderId() , resultListDTO.getTotalCash());
                                break;
                            case 2://待收货
                                //2送货上门配送
                                if (resultListDTO.getMerchantDeliveryMethod() == 2) {
                                    PopupInfo popupInfo = new PopupInfo();
                                    popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                                    BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确认延长收货吗？", new CallBackListener() {
                                        @Override
                                        public void success() {
                                            extendOrderReceiveTime(resultListDTO.getOrderId(), null);
                                        }
                                    });
                                    popupView.popupInfo = popupInfo;
                                    popupView.show();
                                }
                                break;
                            // Statuses 3 and 4 share the delete confirmation.
                            case 3:
                            case 4: {
                                PopupInfo popupInfo = new PopupInfo();
                                popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                                BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确认删除订单吗？", new CallBackListener() {
                                    @Override
                                    public void success() {
                                        deleteOrderInfo(resultListDTO.getOrderId());
                                    }
                                });
                                popupView.popupInfo = popupInfo;
                                popupView.show();
                                break;
                            }
                        }
                        break;
                    // Refunds from here are only for status 2; for status 1, refunds are reached
                    // through the cancel button.
                    case R.id.applyRefund:
                        if (resultListDTO.getStatus() == 2) {
                            ApplyRefundActivity.invoke(resultListDTO.getOrderId() , resultListDTO.getTotalCash());
                        }
                        break;
                }
            }
        });
    }

    /**
     * Deletes the order with the given id. On success it toasts the server message and reloads the
     * list through the refresh event; on failure it toasts the error.
     */
    private void deleteOrderInfo(String orderId) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<? extends Object>> getObservable() {
                        RequestBody hashMap = BaseRequestParams.hashMapParam(RequestParamsUtil.deleteOrderInfo(orderId));
                        return ApiUtils.getApiService().deleteOrderInfo(hashMap);
                    }
                },
                new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> result) {
                        ToastUtils.showShort(result.message);
                        EventBus.getDefault().post(new UserOrderRefreshEvent());
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initView, so pageEvent stops receiving events once
        // the fragment is destroyed.
        EventBusUtils.unRegister(this);
    }
}
