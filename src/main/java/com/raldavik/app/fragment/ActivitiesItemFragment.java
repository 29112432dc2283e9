/*
 * Shows a paged list of activities for one tag inside a pull-to-refresh layout, fetched with
 * searchActivityByTerms. The tag id arrives through the arguments bundle built by newInstance and
 * is read in initView, which also creates the adapter and refresh layout the other methods use.
 * Pull-to-refresh, load-more and an ActivityRefreshEvent from the event bus all end in
 * loadActivityListData. That method shares the page and isLoad fields with those listeners to
 * decide whether a result replaces or extends the list. Tapping a row opens the detail screen for
 * that activity.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.raldavik.app.R;
import com.raldavik.app.activity.ActivitiesItemDetailActivity;
import com.raldavik.app.adapter.ActivitiesItemAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.ActivityRefreshEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.ActivitiesItemBean;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivitiesItemFragment extends BaseFragment implements View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;

    private String mTagId;

    private ActivitiesItemAdapter mActivitiesItemAdapter;

    /**
     * Page sent with the next request. It starts at 1, refresh resets it, load-more increments it
     * and a failed load-more decrements it again.
     */
    private int page = 1;

    private final int pageSize = 10;

    /**
     * True while a load-more request is pending, so its result is appended instead of replacing
     * the list.
     */
    private boolean isLoad = false;

    private void loadActivityListData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ActivitiesItemBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ActivitiesItemBean>> getObservable() {
                // The body is built inside getObservable, so it reads page and mTagId as they are
                // when getObservable is called.
                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.searchActivityByTerms(null, mTagId, page, pageSize, 5));
                return ApiUtils.getApiService().searchActivityByTerms(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<ActivitiesItemBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ActivitiesItemBean> result) {
                ActivitiesItemBean data = result.customData;
                // Set before the list changes so that an empty result on page 1 shows the empty
                // layout.
                mActivitiesItemAdapter.setEmptyView(R.layout.layout_empty_view);
                if (data != null) {
                    List<ActivitiesItemBean.ResultListDTO> resultList = data.getResultList();
                    // A short page is treated as the last one. With pageSize 10, a load-more on
                    // page 3 that returns 4 items turns load-more off, while exactly 10 items
                    // leave it on.
                    if (resultList.size() < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    mRefreshLayout.finishRefresh();
                    if (isLoad) {
                        mActivitiesItemAdapter.addData(resultList);
                        isLoad = false;
                    } else {
                        mActivitiesItemAdapter.setList(resultList);
                    }
                } else {
                    // With no body, only the first page clears the list; on later pages the rows
                    // already shown stay.
                    if (page == 1) {
                        mActivitiesItemAdapter.setList(null);
                        mActivitiesItemAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                // A failed load-more undoes its page++, so the next load-more asks for the same
                // page again: 2 becomes 3, fails, and goes back to 2.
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
     * The tag id travels in the arguments bundle, so it survives the fragment being recreated;
     * initView reads it back under the same "tagId" key.
     */
    public static ActivitiesItemFragment newInstance(String tagId) {
        ActivitiesItemFragment activitiesItemFragment = new ActivitiesItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        activitiesItemFragment.setArguments(bundle);
        return activitiesItemFragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_activities_item;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        loadActivityListData();
    }

    @Override
    public void initListener() {
        // Needs initView to have set mRefreshLayout and the adapter first. Refresh goes back to
        // page 1 and clears isLoad so that the result replaces the list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isLoad = false;
                loadActivityListData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                isLoad = true;
                loadActivityListData();
            }
        });
        mActivitiesItemAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ActivitiesItemDetailActivity.invoke(mActivitiesItemAdapter.getData().get(position).getActivityId(), false);
            }
        });
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so events reach the fragment between
        // those two points.
        EventBusUtils.register(this);
        mTagId = getArguments().getString("tagId");
        RecyclerView activity_item_view = view.findViewById(R.id.activities_item_recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mActivitiesItemAdapter = new ActivitiesItemAdapter();
        activity_item_view.setAdapter(mActivitiesItemAdapter);
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostSuccessEventReceive(ActivityRefreshEvent event) {
        // autoRefresh triggers the refresh listener set in initListener, so the list reloads from
        // page 1; MAIN thread mode keeps this call on the UI thread.
        mRefreshLayout.autoRefresh();
    }
}
