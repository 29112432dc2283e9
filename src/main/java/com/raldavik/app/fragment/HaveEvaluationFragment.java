/*
 * Lists the user's commentary entries for one commentary type and status, with paging,
 * pull-to-refresh and taps that open a service, mall or store page. newInstance stores both
 * filters as arguments, and initView reads them, creates a Transferee instance shared with the
 * adapter, and registers for events. page and isLoad are set by the listeners before each request
 * and read by the callbacks, which append or replace rows and roll back page when a load-more
 * fails, has no body or returns an empty list. A RefreshEvaluationEvent reloads from the first
 * page, and onDestroy unregisters from events and destroys the Transferee instance.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.blankj.utilcode.util.BarUtils;
import com.raldavik.app.R;
import com.raldavik.app.activity.MallDetailActivity;
import com.raldavik.app.activity.ServiceDetailActivity;
import com.raldavik.app.activity.StoreHomepageActivity;
import com.raldavik.app.adapter.HaveEvaluationAdapter;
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

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import io.reactivex.Observable;

import com.hitomi.tilibrary.transfer.Transferee;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class HaveEvaluationFragment extends BaseFragment {

    /**
     * Created from mActivity in initView, handed to the adapter, and released in onDestroy.
     */
    private Transferee mTransferee;
    private SmartRefreshLayout mAssess_refreshLayout;
    private HaveEvaluationAdapter mHaveEvaluationAdapter;
    /**
     * Status filter taken from the arguments and sent with every request.
     */
    private String mStatus;
    /**
     * Commentary type filter taken from the arguments and sent with every request.
     */
    private int mCommentaryType;
    /**
     * One-based page number; refresh and the refresh event reset it to 1, load-more increments it.
     */
    private int page = 1;
    /**
     * A non-empty page shorter than this ends paging: 4 rows with pageSize 10 calls
     * finishLoadMoreWithNoMoreData.
     */
    private final int pageSize = 10;
    private boolean isLoad = false;

    @Override
    public int getContentView() {
        return R.layout.fragment_have_evaluation;
    }

    /**
     * Fetches one page of pageSize entries filtered by mCommentaryType and mStatus. Every outcome,
     * including failure, ends by calling finishRefresh() on the refresh layout.
     */
    private void findMyCommentaryList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<NoEvaluationBean>() {
            @Override
            public Observable<? extends BaseResult<? extends NoEvaluationBean>> getObservable() {
                // mCommentaryType, mStatus and page are read when getObservable runs, so the
                // request carries the values set just before findMyCommentaryList was called.
                RequestBody paramBody = BaseRequestParams.hashMapParam
                        (RequestParamsUtil.findMyCommentaryList(mCommentaryType, mStatus, page, pageSize));
                return ApiUtils.getApiService().findMyCommentaryList1(paramBody);
            }
        }, new RequestUtil.OnSuccessListener<NoEvaluationBean>() {
            @Override
            public void onSuccess(BaseResult<? extends NoEvaluationBean> data) {
                NoEvaluationBean list = data.customData;
                // Set on every success, so an emptied list shows the placeholder layout.
                mHaveEvaluationAdapter.setEmptyView(R.layout.layout_empty_view);
                if (list != null) {
                    List<NoEvaluationBean.ResultListBean> resultList = list.getResultList();
                    // An empty page takes the same path as a missing body: a load-more for page 3
                    // that returns no rows sets page back to 2.
                    if (!resultList.isEmpty()) {
                        if (resultList.size() < pageSize) {
                            mAssess_refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mAssess_refreshLayout.finishLoadMore();
                        }
                        mAssess_refreshLayout.finishRefresh();
                        // isLoad chooses between append and replace. Only load-more sets it, and
                        // it is cleared once the load-more request has completed.
                        if (isLoad) {
                            mHaveEvaluationAdapter.addData(resultList);
                            isLoad = false;
                        } else {
                            mHaveEvaluationAdapter.setList(resultList);
                        }
                    } else {
                        // Rows are cleared only when the first page is empty; an empty later page
                        // keeps the rows already loaded.
                        if (page == 1) {
                            mHaveEvaluationAdapter.setList(null);
                            mHaveEvaluationAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mAssess_refreshLayout.finishRefresh();
                        mAssess_refreshLayout.finishLoadMore();
                        // Rolling back lets the next load-more ask for the same page number again
                        // instead of skipping it.
                        if (isLoad) {
                            page--;
                            isLoad = false;
                        }
                    }
                } else {
                    if (page == 1) {
                        mHaveEvaluationAdapter.setList(null);
                        mHaveEvaluationAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mAssess_refreshLayout.finishRefresh();
                    mAssess_refreshLayout.finishLoadMore();
                    if (isLoad) {
                        page--;
                        isLoad = false;
                    }
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // Both indicators are stopped on failure, whichever gesture started the request.
                mAssess_refreshLayout.finishRefresh();
                mAssess_refreshLayout.finishLoadMore();
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
            }
        });
    }

    public static HaveEvaluationFragment newInstance(String status, int commentaryType) {
        HaveEvaluationFragment fragment = new HaveEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putInt("commentaryType", commentaryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        findMyCommentaryList();
    }

    @Override
    public void initListener() {
        // The listeners use mAssess_refreshLayout, mHaveEvaluationAdapter and mTransferee, so they
        // rely on initView having assigned all three.
        mAssess_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                findMyCommentaryList();
            }
        });
        mAssess_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page advances before the request, and moves back if the page fails or is empty.
                page++;
                isLoad = true;
                findMyCommentaryList();
            }
        });
        mHaveEvaluationAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Child taps on views other than the shop-name row are ignored.
                NoEvaluationBean.ResultListBean resultListBean = mHaveEvaluationAdapter.getData().get(position);
                if (view.getId() == R.id.ll_shopName) {
                    StoreHomepageActivity.invoke(resultListBean.getShopUserId(), resultListBean.getShopId());
                }
            }
        });
        mHaveEvaluationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NoEvaluationBean.ResultListBean resultListBean = mHaveEvaluationAdapter.getData().get(position);
                // Business type 1 opens the service detail and 4 the mall detail; any other value
                // does nothing.
                switch (resultListBean.getBsTypeId()) {
                    case 1:
                        ServiceDetailActivity.invoke(resultListBean.getBsId());
                        break;
                    case 4:
                        MallDetailActivity.invoke(resultListBean.getBsId());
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
                // When the Transferee view is dismissed, the status bar is put back into light
                // mode for this screen.
                BarUtils.setStatusBarLightMode(mActivity, true);
            }

        });
    }

    @Override
    public void initView() {
        // Paired with EventBusUtils.unRegister in onDestroy, so pageEvent receives events for the
        // whole life of the fragment.
        EventBusUtils.register(this);
        mTransferee = Transferee.getDefault(mActivity);
        mStatus = getArguments().getString("status");
        mCommentaryType = getArguments().getInt("commentaryType");
        mAssess_refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.assess_refreshLayout);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.assess_recyclerView);
        // The adapter receives the same Transferee instance this fragment later destroys.
        mRecyclerView.setAdapter(mHaveEvaluationAdapter = new HaveEvaluationAdapter(mTransferee));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
        mTransferee.destroy();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the reload and its UI callbacks
     * run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(RefreshEvaluationEvent event) {
        // Reloads from the first page, so the response replaces the rows shown.
        page = 1;
        isLoad = false;
        findMyCommentaryList();
    }


}
