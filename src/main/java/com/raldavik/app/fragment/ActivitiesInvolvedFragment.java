/*
 * Shows a paged list of the activities the user takes part in, filtered by a find type passed in
 * through the fragment arguments. initView reads the type and attaches a fresh adapter. initData
 * loads page 1, pull-to-refresh resets to page 1, and load-more asks for the next page. One
 * request routine serves all three, using the shared page and isLoad fields to choose between
 * appending and replacing the list, and ending the refresh and load-more animations. Tapping a row
 * opens that activity's detail screen.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.raldavik.app.R;
import com.raldavik.app.activity.ActivitiesItemDetailActivity;
import com.raldavik.app.adapter.ActivitiesInvolvedAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.ActivitiesInvolvedBean;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import io.reactivex.Observable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * description：参与的活动
 */
public class ActivitiesInvolvedFragment extends BaseFragment {

    /**
     * Read once from the arguments in initView and sent with every page request.
     */
    private int mFindType;
    private SmartRefreshLayout mInvolve_refreshLayout;
    private ActivitiesInvolvedAdapter mInvolvedAdapter;
    /**
     * Page numbers start at 1. Refresh resets this to 1, load-more increments it before the
     * request is sent, and a failed load-more rolls it back.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * True only while a load-more request is pending. It makes a successful page append to the
     * list instead of replacing it.
     */
    private boolean isLoad = false;

    /**
     * The type must be passed through this factory, because initView reads it with
     * getArguments().getInt("findType").
     */
    public static ActivitiesInvolvedFragment newInstance(int type) {
        ActivitiesInvolvedFragment fragment = new ActivitiesInvolvedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("findType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_activities_involved;
    }

    @Override
    public void initData() {
        getMyActivityList();
    }

    @Override
    public void initListener() {
        // position indexes the adapter's current data, so the tap resolves against whatever page
        // contents are loaded right now.
        mInvolvedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ActivitiesItemDetailActivity.invoke(mInvolvedAdapter.getData().get(position).getActivityId(), false);
            }
        });

        mInvolve_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing isLoad makes the reply replace the whole list instead of appending to
                // it.
                page = 1;
                isLoad = false;
                getMyActivityList();
            }
        });
        mInvolve_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced first so the request reads the new value; onFailure undoes
                // this step.
                page++;
                isLoad = true;
                getMyActivityList();
            }
        });
    }

    private void getMyActivityList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ActivitiesInvolvedBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ActivitiesInvolvedBean>> getObservable() {
                // page and pageSize are read when the provider runs, so the request uses whatever
                // values refresh or load-more set just before.
                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.getMyActivityList(mFindType, page, pageSize));
                return ApiUtils.getApiService().getMyActivityList(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<ActivitiesInvolvedBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ActivitiesInvolvedBean> datas) {
                ActivitiesInvolvedBean activitiesInvolvedBean = datas.customData;
                if (activitiesInvolvedBean != null) {
                    List<ActivitiesInvolvedBean.PageBreakListDTO> pageList = activitiesInvolvedBean.getPageBreakList();
                    if (!pageList.isEmpty()) {
                        // A page shorter than pageSize is taken as the last one. For example, 7
                        // items with pageSize 10 stops further load-more. Exactly 10 items keeps
                        // load-more enabled, even if the next page turns out empty.
                        if (pageList.size() < pageSize) {
                            mInvolve_refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mInvolve_refreshLayout.finishLoadMore();
                        }
                        mInvolve_refreshLayout.finishRefresh();
                        // Append for load-more and clear the flag; replace for the first load or a
                        // refresh.
                        if (isLoad) {
                            mInvolvedAdapter.addData(pageList);
                            isLoad = false;
                        } else {
                            mInvolvedAdapter.setList(pageList);
                        }
                    } else {
                        // An empty page clears the list and shows the empty view only on page 1. A
                        // later empty page leaves the loaded rows in place, and page stays
                        // advanced.
                        if (page == 1) {
                            mInvolvedAdapter.setList(null);
                            mInvolvedAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mInvolve_refreshLayout.finishRefresh();
                        mInvolve_refreshLayout.finishLoadMore();
                    }
                } else {
                    // A null payload is handled exactly like an empty page.
                    if (page == 1) {
                        mInvolvedAdapter.setList(null);
                        mInvolvedAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mInvolve_refreshLayout.finishRefresh();
                    mInvolve_refreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // On failure the list is left unchanged, and page is rolled back after a
                // failed load-more.
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                // Both animations are ended because the failing request could have come from
                // either a refresh or a load-more.
                mInvolve_refreshLayout.finishRefresh();
                mInvolve_refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initView() {
        // getArguments is non-null only when the fragment was built through newInstance.
        mFindType = getArguments().getInt("findType");
        mInvolve_refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.involve_refreshLayout);
        RecyclerView mInvolve_recyclerview = (RecyclerView) view.findViewById(R.id.involve_recyclerview);
        // The adapter is created here and used in initListener and in the request callbacks, so
        // initView has to run before either of them.
        mInvolvedAdapter = new ActivitiesInvolvedAdapter();
        mInvolve_recyclerview.setAdapter(mInvolvedAdapter);
    }
}
