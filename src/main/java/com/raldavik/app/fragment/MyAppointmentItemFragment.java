/*
 * Shows one paged list of service reservations for the logged-in user, filtered by a status and a
 * query flag read from the fragment arguments. Pull-to-refresh and a received ReserveRefreshEvent
 * reload from page 1, load-more asks for the next page, and queryMyReserve either replaces or
 * appends rows depending on isLoad. Row buttons open a confirmation popup whose callback sends a
 * numeric status code through cancelService, chosen from the button, the query flag and the row's
 * own status. The time button starts SelectTimeActivity, and its result comes back through
 * onActivityResult into updateServiceTime. Both update calls post a ReserveRefreshEvent, which
 * pageEvent handles by reloading page 1.
 */
package com.raldavik.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.activity.SelectTimeActivity;
import com.raldavik.app.activity.ServiceReserveDetailActivity;
import com.raldavik.app.adapter.MyAppointmentItemAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.ReserveRefreshEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.ServiceOrderBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.lxj.xpopup.core.PopupInfo;

import java.util.List;

import io.reactivex.Observable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class MyAppointmentItemFragment extends BaseFragment {

    /**
     * Status filter sent unchanged in every queryMyReserve request; read from the arguments in
     * initView.
     */
    private int mStatus;
    /**
     * Besides filtering the query, this flag goes to the adapter, picks the status code each row
     * button sends, and is passed to ServiceReserveDetailActivity.invoke as the boolean mQueryFlag
     * == 1.
     */
    private int mQueryFlag;

    /**
     * One-based page number: refresh and pageEvent reset it to 1, load-more increments it before
     * the request, and a failed load-more decrements it again.
     */
    private int page = 1;
    private final int pageSize = 10;

    private MyAppointmentItemAdapter mMyAppointmentItemAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * True only while the pending request is a load-more; on success it selects append over
     * replace, and on failure it triggers the page rollback.
     */
    private boolean isLoad = false;

    /**
     * Both values travel in the arguments Bundle and are read back in initView, so a fragment
     * created without this factory has no arguments to read there.
     */
    public static MyAppointmentItemFragment newInstance(int status, int type) {
        MyAppointmentItemFragment   fragment  = new MyAppointmentItemFragment();
        Bundle                      bundle    = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("queryFlag", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_my_appointment_item;
    }

    @Override
    public void initView() {
        // Paired with unRegister in onDestroy; pageEvent receives refresh events only between the
        // two calls.
        EventBusUtils.register(this);

        mStatus = getArguments().getInt("status");
        mQueryFlag = getArguments().getInt("queryFlag");
        // initListener attaches listeners to this adapter and to mRefreshLayout, so both must be
        // assigned here before it runs.
        mMyAppointmentItemAdapter = new MyAppointmentItemAdapter(mQueryFlag);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView.setAdapter(mMyAppointmentItemAdapter);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing isLoad makes the result replace the list instead of appending to it.
                page = 1;
                isLoad = false;
                queryMyReserve();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves ahead before the request is sent, so onFailure can undo it; for
                // example, a failed load of page 3 leaves page at 2.
                page++;
                isLoad = true;
                queryMyReserve();
            }
        });

        mMyAppointmentItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current data list, so the reservation opened is
                // the row that was tapped.
                ServiceReserveDetailActivity.invoke(mMyAppointmentItemAdapter.getData().get(position).getReserveId(), mQueryFlag == 1);
            }
        });

        mMyAppointmentItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Captured here so that the popup callbacks, which run only after the user
                // confirms, act on the tapped row.
                ServiceOrderBean.PageBreakListBean pageBreakListBean      = mMyAppointmentItemAdapter.getData().get(position);

                int id = view.getId();
                // Cancel sends code 1 when the query flag is 0 and code 5 when it is 1; any other
                // flag shows no popup.
                if (id == R.id.cancel) {
                    switch (mQueryFlag) {
                        case 0: {
                            PopupInfo popupInfo = new PopupInfo();
                            popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                            BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确认取消订单吗？", new CallBackListener() {
                                @Override
                                public void success() {
                                    cancelService(pageBreakListBean.getReserveId(), 1);
                                }
                            });
                            popupView.popupInfo = popupInfo;
                            popupView.show();
                            break;
                        }
                        case 1: {
                            PopupInfo popupInfo = new PopupInfo();
                            popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                            BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确认取消订单吗？", new CallBackListener() {
                                @Override
                                public void success() {
                                    cancelService(pageBreakListBean.getReserveId(), 5);
                                }
                            });
                            popupView.popupInfo = popupInfo;
                            popupView.show();
                            break;
                        }
                        default:
                            break;
                    }
                }else if (id == R.id.complete) {
                    switch (mQueryFlag) {
                        case 0: {
                            PopupInfo popupInfo = new PopupInfo();
                            popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                            BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确认已完成服务吗？", new CallBackListener() {
                                @Override
                                public void success() {
                                    cancelService(pageBreakListBean.getReserveId(), 6);
                                }
                            });
                            popupView.popupInfo = popupInfo;
                            popupView.show();
                            break;
                        }
                        case 1:
                            // Row status 0 sends code 4 and row status 1 sends code 2; any other
                            // row status shows no popup.
                            switch (pageBreakListBean.getStatus()) {
                                case 0: {
                                    PopupInfo popupInfo = new PopupInfo();
                                    popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                                    BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确认接受该预约订单吗？", new CallBackListener() {
                                        @Override
                                        public void success() {
                                            cancelService(pageBreakListBean.getReserveId(), 4);
                                        }
                                    });
                                    popupView.popupInfo = popupInfo;
                                    popupView.show();
                                    break;
                                }
                                case 1: {
                                    PopupInfo popupInfo = new PopupInfo();
                                    popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                                    BasePopupView popupView = new CommonCenterHintPopup(mActivity, "完成服务同时确认已收到相关费用，请勿轻易确认", new CallBackListener() {
                                        @Override
                                        public void success() {
                                            cancelService(pageBreakListBean.getReserveId(), 2);
                                        }
                                    });
                                    popupView.popupInfo = popupInfo;
                                    popupView.show();
                                    break;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }else if (id == R.id.updateTime){
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                    BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确认修改预约时间吗？", new CallBackListener() {
                        @Override
                        public void success() {
                            // Only the first work-time entry supplies the start and end times, so
                            // the list must hold at least one entry or get(0) throws.
                            ServiceOrderBean.PageBreakListBean.ShopWorkTimeList shopWorkTimeList = pageBreakListBean.getShopWorkTimeList().get(0);
                            // Request code 666 must match the check in onActivityResult, and
                            // reserveId is passed so the result can carry it back.
                            SelectTimeActivity.invokeTime(mActivity, 666, pageBreakListBean.getShopId(), shopWorkTimeList.getStartTime(), shopWorkTimeList.getEndTime(),pageBreakListBean.getReserveId());
                        }
                    });
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                }
            }
        });
    }

    @Override
    public void initData() {
        queryMyReserve();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 666 that end in RESULT_OK are handled; a cancelled selection
        // changes nothing.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                String mDayStr = data.getStringExtra("mDayStr");
                String mTimeStr = data.getStringExtra("mTimeStr");
                String reserveId = data.getStringExtra("reserveId");

                // The day and time strings are joined with one space, so mDayStr "d" and mTimeStr
                // "t" give "d t".
                updateServiceTime(reserveId, mDayStr + " " + mTimeStr);
            }
        }
    }

    /**
     * Requests one page with the current uid, query flag, status, page and pageSize, then updates
     * the adapter and ends whichever refresh or load-more animation is running.
     */
    private void queryMyReserve() {
        RequestUtil.request(
                mActivity, false, false,
                new RequestUtil.ObservableProvider<ServiceOrderBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends ServiceOrderBean>> getObservable() {
                        return ApiUtils.getApiService().queryMyReserve(BaseRequestParams.hashMapParam(RequestParamsUtil.queryMyReserve(LoginInfoUtil.getUid(), mQueryFlag, mStatus, page, pageSize)));
                    }
                },
                new RequestUtil.OnSuccessListener<ServiceOrderBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends ServiceOrderBean> result) {
                        ServiceOrderBean customData = result.customData;
                        // The empty view is set on every success so that the adapter has it
                        // whenever the list ends up empty.
                        mMyAppointmentItemAdapter.setEmptyView(R.layout.layout_empty_view);
                        // With null customData the list is left as it is and only the refresh layout is finished.
                        if (null != customData) {
                            List<ServiceOrderBean.PageBreakListBean> pageBreakList = customData.getPageBreakList();
                            if (!pageBreakList.isEmpty()) {
                                // A page shorter than pageSize is taken as the last one: 7 rows of
                                // 10 go the finishLoadMoreWithNoMoreData() way, a full 10 goes the finishLoadMore() way.
                                if (pageBreakList.size()<pageSize){
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                mRefreshLayout.finishRefresh();
                                if (isLoad) {
                                    // isLoad is cleared once the page is appended, so a later
                                    // request does not append by mistake.
                                    mMyAppointmentItemAdapter.addData(pageBreakList);
                                    isLoad = false;
                                } else {
                                    // Initial loads, refreshes and event reloads replace the whole
                                    // list with page 1.
                                    mMyAppointmentItemAdapter.setList(pageBreakList);
                                }
                            } else {
                                // An empty first page clears the list so the empty view shows; an
                                // empty later page keeps the rows already loaded, and page stays
                                // at its incremented value.
                                if (page==1) {
                                    mMyAppointmentItemAdapter.setList(null);
                                    mMyAppointmentItemAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String resultInfo) {
                        // On failure the refresh layout is updated and rows already shown stay;
                        // a failed load-more steps page back and clears isLoad.
                        if (isLoad) {
                            page--;
                            isLoad = false;
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
        );
    }

    /**
     * Sends the reservation id with a status code to the serviceReserve endpoint; on success it
     * shows the server's message and posts a ReserveRefreshEvent so the list reloads. No failure
     * listener is given.
     */
    private void cancelService(String reserveId, int status) {
        RequestUtil.request(
                mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<? extends Object>> getObservable() {
                        return ApiUtils.getApiService().serviceReserve(BaseRequestParams.hashMapParam(RequestParamsUtil.serviceReserve(reserveId,status)));
                    }
                },
                new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> result) {
                        ToastUtils.showShort(result.message);
                        EventBus.getDefault().post(new ReserveRefreshEvent());
                    }
                }
        );
    }

    /**
     * Uses the same serviceReserve endpoint as cancelService, but with code 8 and the chosen time
     * string; success shows the message and posts a refresh event.
     */
    private void updateServiceTime(String reserveId,String reserveTime) {
        RequestUtil.request(
                mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<? extends Object>> getObservable() {
                        return ApiUtils.getApiService().serviceReserve(BaseRequestParams.hashMapParam(RequestParamsUtil.serviceReserveTime(reserveId,reserveTime,8)));
                    }
                },
                new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> result) {
                        ToastUtils.showShort(result.message);
                        EventBus.getDefault().post(new ReserveRefreshEvent());
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    /**
     * MAIN thread mode keeps the adapter and refresh-layout updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(ReserveRefreshEvent event) {
        // Same reset as pull-to-refresh, so the reload replaces the list starting from page 1.
        page = 1;
        isLoad = false;
        queryMyReserve();
    }
}
