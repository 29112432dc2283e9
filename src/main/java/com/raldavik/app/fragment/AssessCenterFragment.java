/*
 * Shows the user's reviews, filtered by a status string, in a paged, pull-to-refresh list. The
 * status comes from the fragment arguments. findMyCommentaryList sends it with page and pageSize,
 * and its success callback replaces or appends rows depending on isLoad. initData, the refresh and
 * load-more listeners and RefreshAssessCenterEvent from EventBus all call that same loader, so
 * they share the page and isLoad fields. The fragment registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.raldavik.app.R;
import com.raldavik.app.activity.StoreHomepageActivity;
import com.raldavik.app.adapter.AssessCenterAdapter;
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

import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 描述：评价中心
 */
public class AssessCenterFragment extends BaseFragment {
    /**
     * Status filter read from the "status" argument; it is passed after a null first parameter to
     * the query builder.
     */
    private String mStatus;
    private AssessCenterAdapter mAssessCenterAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Next 1-based page; load-more raises it before the request, and a failed load-more lowers it
     * back.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Set only by load-more, so that onSuccess appends instead of replacing.
     */
    private boolean isLoad = false;

    @Override
    public void initData() {
        // First load. Later loads come from refresh, load-more and RefreshAssessCenterEvent.
        findMyCommentaryList();
    }

    /**
     * 查询评价列表
     */
    private void findMyCommentaryList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AssessCenterBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AssessCenterBean>> getObservable() {
                // Built inside getObservable, so the request uses the mStatus and page current at
                // that moment.
                RequestBody requestParamBody = BaseRequestParams
                        .hashMapParam(RequestParamsUtil.findMyCommentaryList(null, mStatus, page, pageSize));
                return ApiUtils.getApiService().findMyCommentaryList(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<AssessCenterBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AssessCenterBean> baseResult) {
                AssessCenterBean baseResult1 = baseResult.customData;
                // Set on each success so that an emptied list shows the empty layout.
                mAssessCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                if (baseResult1 != null) {
                    List<AssessCenterBean.ResultListDTO> resultListDTOS = baseResult1.getResultList();
                    // resultList must be non-null when the body is present; an empty list goes to
                    // the else branch.
                    if (!resultListDTOS.isEmpty()) {
                        // Fewer rows than pageSize, e.g. 4 of 10, calls finishLoadMoreWithNoMoreData(). A full page calls
                        // finishLoadMore().
                        if (resultListDTOS.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        if (isLoad) {
                            mAssessCenterAdapter.addData(resultListDTOS);
                            isLoad = false;
                        } else {
                            // A refresh, the first load or an event replaces all rows.
                            mAssessCenterAdapter.setList(resultListDTOS);
                        }
                    } else {
                        // An empty first page clears the list; for later pages the rows already
                        // shown stay.
                        if (page == 1) {
                            mAssessCenterAdapter.setList(null);
                            mAssessCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    if (page == 1) {
                        mAssessCenterAdapter.setList(null);
                        mAssessCenterAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // Only a failed load-more undoes its page increment, e.g. page 3 goes back to 2,
                // so the next load-more asks for page 3 again.
                if (isLoad) {
                    page -= 1;
                    isLoad = false;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Puts status in the arguments for initView to read back.
     */
    public static AssessCenterFragment newInstance(String status) {
        AssessCenterFragment assessCenterFragment = new AssessCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        assessCenterFragment.setArguments(bundle);
        return assessCenterFragment;
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isLoad = false;
            findMyCommentaryList();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            isLoad = true;
            findMyCommentaryList();
        });
        // Only the shop area of a row reacts; it opens that shop's home page with the shop's user
        // id and shop id.
        mAssessCenterAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AssessCenterBean.ResultListDTO resultListDTO = mAssessCenterAdapter.getData().get(position);
            if (view.getId() == R.id.ll_shop) {
                //跳转到店铺首页
                StoreHomepageActivity.invoke(resultListDTO.getShopUserId(), resultListDTO.getShopId());
            }
        });
    }

    @Override
    public void initView() {
        // Registered once the view is set up; the matching unregister is in onDestroy.
        EventBusUtils.register(this);
        mStatus = getArguments().getString("status");
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        mAssessCenterAdapter = new AssessCenterAdapter();
        recyclerView.setAdapter(mAssessCenterAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_assess_center;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(RefreshAssessCenterEvent event) {
        // Reloads from page 1 on the main thread, replacing the list. The event's contents are not
        // used.
        page = 1;
        isLoad = false;
        findMyCommentaryList();
    }

}
