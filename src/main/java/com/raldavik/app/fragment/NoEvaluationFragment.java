/*
 * Shows one page at a time of orders waiting for a review, for the commentary type and status
 * passed through newInstance. initData loads page 1. Pull-to-refresh sets page back to 1, and
 * load-more moves it forward; both then call findMyCommentaryList, whose success callback replaces
 * the list or appends to it depending on isLoad. Item taps open the review editor, the shop page
 * or a detail screen. The fragment registers on the event bus in initView and unregisters in
 * onDestroy, and while registered a RefreshEvaluationEvent reloads from page 1.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavik.app.R;
import com.raldavik.app.activity.AssessEditActivity;
import com.raldavik.app.activity.MallDetailActivity;
import com.raldavik.app.activity.ServiceDetailActivity;
import com.raldavik.app.activity.StoreHomepageActivity;
import com.raldavik.app.adapter.NoEvaluationAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.RefreshEvaluationEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.NoEvaluationBean;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import io.reactivex.Observable;

/**
 * 待评价列表（EvaluationActivity 第一个标签）
 */
public class NoEvaluationFragment extends BaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private NoEvaluationAdapter mNoEvaluationAdapter;
    private String mStatus;
    private int mCommentaryType;
    /**
     * Page number, starting at 1. The request reads it when it is sent, so setting it before
     * findMyCommentaryList is what chooses the page.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * True only while a load-more request is pending. It decides between appending and replacing,
     * and it is cleared once that request succeeds or fails.
     */
    private boolean isLoad = false;

    public static NoEvaluationFragment newInstance(String status, int commentaryType) {
        NoEvaluationFragment fragment = new NoEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putInt("commentaryType", commentaryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_no_evaluation;
    }

    @Override
    public void initView() {
        EventBusUtils.register(this);
        // The arguments are read without a null check, so the fragment must be created through
        // newInstance.
        mStatus = getArguments().getString("status");
        mCommentaryType = getArguments().getInt("commentaryType");
        mRefreshLayout = view.findViewById(R.id.assess_refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.assess_recyclerView);
        // initListener and the success callback both use the adapter and refresh layout assigned
        // here, so initView has to run before them.
        recyclerView.setAdapter(mNoEvaluationAdapter = new NoEvaluationAdapter(mCommentaryType));
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isLoad = false;
            findMyCommentaryList();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page moves forward before the request goes out. onFailure moves it back, so a failed
            // load-more asks for the same page again next time.
            page++;
            isLoad = true;
            findMyCommentaryList();
        });
        mNoEvaluationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            NoEvaluationBean.ResultListBean bean = mNoEvaluationAdapter.getData().get(position);
            if (view.getId() == R.id.complete) {
                // Flag 1: the editor posts RefreshEvaluationEvent when the review is sent.
                String coverImg = bean.getAnnexList() != null && !bean.getAnnexList().isEmpty() ? bean.getAnnexList().get(0).getAnnexPath() : null;
                AssessEditActivity.invoke(bean.getOrderId(), bean.getBsId(), bean.getSpecification(), coverImg, bean.getTitle(), 1);
            } else if (view.getId() == R.id.ll_shop) {
                StoreHomepageActivity.invoke(bean.getShopUserId(), bean.getShopId());
            }
        });
        mNoEvaluationAdapter.setOnItemClickListener((adapter, view, position) -> {
            NoEvaluationBean.ResultListBean bean = mNoEvaluationAdapter.getData().get(position);
            // Only business types 1 and 4 open a detail screen; tapping a row with any other type
            // does nothing.
            switch (bean.getBsTypeId()) {
                case 1:
                    ServiceDetailActivity.invoke(bean.getBsId());
                    break;
                case 4:
                    MallDetailActivity.invoke(bean.getBsId());
                    break;
            }
        });
    }

    @Override
    public void initData() {
        findMyCommentaryList();
    }

    private void findMyCommentaryList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<NoEvaluationBean>() {
            @Override
            public Observable<? extends BaseResult<? extends NoEvaluationBean>> getObservable() {
                return ApiUtils.getApiService().findMyCommentaryList1(BaseRequestParams.hashMapParam(
                        RequestParamsUtil.findMyCommentaryList(mCommentaryType, mStatus, page, pageSize)));
            }
        }, new RequestUtil.OnSuccessListener<NoEvaluationBean>() {
            @Override
            public void onSuccess(BaseResult<? extends NoEvaluationBean> result) {
                NoEvaluationBean data = result.customData;
                // The empty view is set on every success, so a first page with no rows shows the
                // placeholder.
                mNoEvaluationAdapter.setEmptyView(R.layout.layout_empty_view);
                List<NoEvaluationBean.ResultListBean> resultList = data != null ? data.getResultList() : null;
                if (resultList != null && !resultList.isEmpty()) {
                    // A short page marks the end of the list. With pageSize 10, a page of 7 rows
                    // turns off further load-more. A page of exactly 10 keeps it on, so the next
                    // request may come back empty and land in the else branch.
                    if (resultList.size() < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    mRefreshLayout.finishRefresh();
                    if (isLoad) {
                        mNoEvaluationAdapter.addData(resultList);
                        isLoad = false;
                    } else {
                        mNoEvaluationAdapter.setList(resultList);
                    }
                } else {
                    // An empty reply clears the list only on page 1. An empty later page leaves
                    // the rows already shown.
                    if (page == 1) {
                        mNoEvaluationAdapter.setList(null);
                        mNoEvaluationAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // Only a load-more rolls the page back. For example, a failed request for page 3
                // leaves page at 2.
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                // Both finish calls are made because the callback cannot tell whether a refresh or
                // a load-more started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    /**
     * Delivered on the main thread, because the handler touches the adapter and the refresh
     * layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(RefreshEvaluationEvent event) {
        // A review was sent: reload from the first page.
        page = 1;
        isLoad = false;
        findMyCommentaryList();
    }
}
