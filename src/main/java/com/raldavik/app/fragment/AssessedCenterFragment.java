/*
 * Shows a paged list of the user's evaluations for one status, fetched from the
 * findMyCommentaryList endpoint into an AssessedCenterAdapter inside a SmartRefreshLayout. The
 * first initData call, pull-to-refresh and a RefreshAssessCenterEvent posted on EventBus all
 * restart at page 1. Load-more advances page and sets isLoad, so the next response is appended
 * rather than replacing the list. page and isLoad are shared between the listeners and the
 * response callbacks, which read them when the reply arrives. Tapping a row opens the service or
 * goods detail for its first order item, and tapping the shop area opens the store homepage.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.raldavik.app.R;
import com.raldavik.app.activity.MallDetailActivity;
import com.raldavik.app.activity.ServiceDetailActivity;
import com.raldavik.app.activity.StoreHomepageActivity;
import com.raldavik.app.adapter.AssessedCenterAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.RefreshAssessCenterEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.AssessCenterBean;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import io.reactivex.Observable;

import com.hitomi.tilibrary.transfer.Transferee;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 已评价
 */

public class AssessedCenterFragment extends BaseFragment {

    private SmartRefreshLayout mAssess_refreshLayout;
    private AssessedCenterAdapter mAssessedCenterAdapter;
    /**
     * One-based page number sent with each request. It is reset to 1 on refresh or event,
     * incremented by load-more, and rolled back by one when a load-more fails.
     */
    private int page = 1;
    private final int pageSize = 10;
    private String mStatus;
    /**
     * True from a load-more until its response is handled; it decides between addData (append) and
     * setList (replace) in the success callback.
     */
    private boolean isLoad = false;
    /**
     * Image viewer shared with the adapter; it is destroyed in onDestroy.
     */
    private Transferee mTransferee;

    /**
     * Passes status through the fragment arguments, so initView can read it back under the same
     * "status" key.
     */
    public static AssessedCenterFragment newInstance(String status) {

        AssessedCenterFragment assessedCenterFragment = new AssessedCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        assessedCenterFragment.setArguments(bundle);

        return assessedCenterFragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_assessed_center;
    }


    @Override
    public void initView() {
        // Registration here pairs with unregistration in onDestroy; while registered, pageEvent
        // can reload the list.
        EventBusUtils.register(this);
        mTransferee = Transferee.getDefault(mActivity);
        mStatus = getArguments().getString("status");

        mAssess_refreshLayout = view.findViewById(R.id.assess_refreshLayout);

        RecyclerView assess_recyclerView = view.findViewById(R.id.assess_recyclerView);
        mAssessedCenterAdapter = new AssessedCenterAdapter(mTransferee);
        assess_recyclerView.setAdapter(mAssessedCenterAdapter);
    }

    @Override
    public void initData() {
        findMyCommentaryList();
    }


    @Override
    public void initListener() {

        mAssess_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isLoad = false;
                findMyCommentaryList();
            }
        });
        mAssess_refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                isLoad = true;
                findMyCommentaryList();
            }
        });

        mAssessedCenterAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Only the first order item of the tapped row decides where the tap goes; a row
                // with a null or empty item list does nothing.
                List<AssessCenterBean.ResultListDTO.OrderItemListDTO> orderItemList = mAssessedCenterAdapter.getData().get(position).getOrderItemList();

                if (orderItemList != null && !orderItemList.isEmpty()) {

                    AssessCenterBean.ResultListDTO.OrderItemListDTO orderItemListDTO = orderItemList.get(0);
                    int bsTypeId = orderItemListDTO.getBsTypeId();

                    // bsTypeId 1 opens the service detail and 4 opens the goods detail, both with
                    // the item's bsId; any other value is ignored.
                    switch (bsTypeId) {
                        case 1://1服务
                            ServiceDetailActivity.invoke(orderItemListDTO.getBsId());
                            break;
                        case 4://4商品
                            MallDetailActivity.invoke(orderItemListDTO.getBsId());
                            break;
                    }
                }

            }
        });

        mAssessedCenterAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AssessCenterBean.ResultListDTO resultListDTO = mAssessedCenterAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_shop:
                        // The store homepage is opened with both the shop owner's user id and the
                        // shop id from the tapped row.
                        StoreHomepageActivity.invoke(resultListDTO.getShopUserId(), resultListDTO.getShopId());
                        break;
                }
            }
        });

        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // Restores a light status bar once the image viewer closes.
                com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });

    }

    /**
     * 我的评价列表
     */
    private void findMyCommentaryList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AssessCenterBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends AssessCenterBean>> getObservable() {
                        // The body is built when the provider is asked for its observable, so it
                        // carries the page and status values current at that moment.
                        RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.findMyCommentaryList(null, mStatus, page, pageSize));
                        return ApiUtils.getApiService().findMyCommentaryList(requestParamBody);
                    }
                },
                new RequestUtil.OnSuccessListener<AssessCenterBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends AssessCenterBean> result) {
                        AssessCenterBean customData = result.customData;
                        // The empty view is set before the data is checked, so it appears whenever
                        // the adapter ends up with no rows.
                        mAssessedCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (customData != null) {
                            List<AssessCenterBean.ResultListDTO> resultList = customData.getResultList();
                            if (resultList != null && !resultList.isEmpty()) {
                                // A short page takes finishLoadMoreWithNoMoreData(), such as 7 rows when pageSize is 10. A
                                // full page of 10 takes finishLoadMore(), so a final page of exactly 10 rows
                                // allows one more load, and that load comes back empty.
                                if (resultList.size() < pageSize) {
                                    mAssess_refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mAssess_refreshLayout.finishLoadMore();
                                }
                                mAssess_refreshLayout.finishRefresh();
                                if (isLoad) {
                                    mAssessedCenterAdapter.addData(resultList);
                                    isLoad = false;
                                } else {
                                    mAssessedCenterAdapter.setList(resultList);
                                }
                            } else {
                                // An empty reply clears the list only on page 1. On a later page
                                // the rows already shown are kept; for example, an empty page 3
                                // leaves pages 1 and 2 on screen.
                                if (page == 1) {
                                    mAssessedCenterAdapter.setList(null);
                                    mAssessedCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                mAssess_refreshLayout.finishRefresh();
                                mAssess_refreshLayout.finishLoadMore();
                            }
                        } else {
                            // Null custom data takes the same path as an empty list.
                            if (page == 1) {
                                mAssessedCenterAdapter.setList(null);
                                mAssessedCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mAssess_refreshLayout.finishRefresh();
                            mAssess_refreshLayout.finishLoadMore();
                        }
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String message) {
                        // Failure calls finishRefresh() and finishLoadMore() whatever the page.
                        if (isLoad) {
                            // Rolls back the increment made by onLoadMore: a failed page 3 sets
                            // page to 2, and the next load-more asks for page 3 again.
                            page--;
                            isLoad = false;
                        }
                        mAssess_refreshLayout.finishRefresh();
                        mAssess_refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Runs on the main thread and resets to page 1 with isLoad false, so the response replaces the
     * list instead of appending to it.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(RefreshAssessCenterEvent event) {
        page = 1;
        isLoad = false;
        findMyCommentaryList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
        // Releases the image viewer obtained in initView.
        mTransferee.destroy();
    }
}
