/*
 * Shows the user's saved items as a paged list that loads page 1 on start, restarts from page 1 on
 * pull-to-refresh and appends the next page on load-more. The fields page and isLoad link the
 * refresh and load-more listeners to the shared response handler, which uses isLoad to choose
 * between appending and replacing. Tapping a row opens a detail screen chosen by its bsTypeId, and
 * the delete button sends a request that removes the row once the server accepts it. A service
 * detail screen is opened for result with request code 666, and onActivityResult can remove the
 * same row when that screen reports isRefresh.
 */
package com.raldavik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.MyCollectAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.http.RequestUtil.ObservableProvider;
import com.raldavik.app.http.RequestUtil.OnFailureListener;
import com.raldavik.app.http.RequestUtil.OnSuccessListener;
import com.raldavik.app.model.MyCollectBean;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity implements View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private MyCollectAdapter mMyCollectAdapter;
    /**
     * Page to request next: starts at 1, is set back to 1 by refresh, is raised by load-more, and
     * is lowered again when a load-more request fails.
     */
    private int page = 1;
    /**
     * Also serves as the end-of-data test, because a page with fewer rows than this is taken to be
     * the last one.
     */
    private final int pageSize = 10;
    /**
     * Set by load-more so that the next successful response is appended to the list instead of
     * replacing it.
     */
    private boolean isLoad = false;

    @Override
    public int getContentView() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView collectRecyclerview = findViewById(R.id.collect_recyclerview);
        mMyCollectAdapter = new MyCollectAdapter();
        collectRecyclerview.setAdapter(mMyCollectAdapter);
    }

    @Override
    public void initData() {
        getMyCollectList();
    }

    @Override
    public void initListener() {
        mMyCollectAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyCollectBean.PageBreakListBean pageBreakListBean = mMyCollectAdapter.getData().get(position);
                int bsTypeId = pageBreakListBean.getBsTypeId();
                // Type 1 opens the service detail for result with code 666 and the row position,
                // type 2 opens the find-item detail, and type 4 opens the mall item; any other
                // type id does nothing.
                switch (bsTypeId) {
                    case 1:
                        //服务
                        ServiceDetailActivity.invoke(pageBreakListBean.getBsId(), 666, position, true, MyCollectActivity.this.mActivity);
                        break;
                    case 2:
                        FIndItemDetailActivity.invoke(pageBreakListBean.getBsId());
                        break;
                    case 4:
                        //商城商品
                        MallDetailActivity.invoke(pageBreakListBean.getBsId());
                        break;
                }
            }
        });
        mMyCollectAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyCollectBean.PageBreakListBean pageBreakListBean = mMyCollectAdapter.getData().get(position);
                int id = view.getId();
                // Only types 1 and 4 react to a tap on the merchant area; type 2 is handled only
                // by the whole-row click.
                if (id == R.id.business_view) {
                    //商家
                    switch (pageBreakListBean.getBsTypeId()) {
                        case 1:
                            ServiceDetailActivity.invoke(pageBreakListBean.getBsId(), 666, position, true, MyCollectActivity.this.mActivity);
                            break;
                        case 4:
                            MallDetailActivity.invoke(pageBreakListBean.getBsId());
                            break;
                    }
                } else if (id == R.id.delete) {
                    //删除
                    collectAndCancel(pageBreakListBean.getBsId(), position);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and clears isLoad, so the response
                // replaces the list.
                page = 1;
                isLoad = false;
                getMyCollectList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Raising page before the request means a failure has to undo it, which the
                // failure listener does.
                page++;
                isLoad = true;
                getMyCollectList();
            }
        });
    }

    /**
     * Sends the collect/cancel request for bsId with a second argument of 0; on success it shows
     * the server message and removes the row at position, then re-binds the rows from that
     * position onward so the ones that moved up show their new positions.
     */
    private void collectAndCancel(String bsId, int position) {
        RequestUtil.request(mActivity, false, false, new ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                String stringObjectHashMap = RequestParamsUtil.collectAndCancel(bsId, 0);
                okhttp3.RequestBody requestParamBody = BaseRequestParams.hashMapParam(stringObjectHashMap);
                return ApiUtils.getApiService().collectAndCancel(requestParamBody);
            }
        }, new OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                ToastUtils.showShort(result.message);
                mMyCollectAdapter.getData().remove(position);
                mMyCollectAdapter.notifyItemRemoved(position);
                mMyCollectAdapter.notifyItemRangeChanged(position, mMyCollectAdapter.getData().size());
            }
        });
    }

    private void getMyCollectList() {
        RequestUtil.request(mActivity, false, false, new ObservableProvider<MyCollectBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends MyCollectBean>> getObservable() {
                String stringObjectHashMap = RequestParamsUtil.getCommonPage(page, pageSize);
                okhttp3.RequestBody requestParamBody = BaseRequestParams.hashMapParam(stringObjectHashMap);
                return ApiUtils.getApiService().getMyCollectList(requestParamBody);
            }
        }, new OnSuccessListener<MyCollectBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MyCollectBean> result) {
                MyCollectBean customData = result.customData;
                // The empty view is set before the data is checked, so whichever branch leaves the
                // adapter empty shows the placeholder.
                mMyCollectAdapter.setEmptyView(R.layout.layout_empty_view);
                if (customData != null) {
                    List<MyCollectBean.PageBreakListBean> mPageBreakList = customData.getPageBreakList();
                    if (!mPageBreakList.isEmpty()) {
                        // With pageSize 10, a page of 7 rows ends loading with no more data and
                        // stops further load-more, while a full page of 10 leaves load-more
                        // enabled.
                        if (mPageBreakList.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        // isLoad is cleared only after the rows are appended, so a refresh that
                        // arrives later still replaces the list.
                        if (isLoad) {
                            mMyCollectAdapter.addData(mPageBreakList);
                            isLoad = false;
                        } else {
                            mMyCollectAdapter.setList(mPageBreakList);
                        }
                    } else {
                        // An empty page clears the list only when it is page 1; an empty later
                        // page keeps the rows already shown.
                        if (page == 1) {
                            mMyCollectAdapter.setList(null);
                            mMyCollectAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    // A missing body is treated like an empty page: the list is cleared on page 1
                    // and both indicators are stopped.
                    if (page == 1) {
                        mMyCollectAdapter.setList(null);
                        mMyCollectAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // Undoing the page increment makes the next load-more request the same page again,
                // so if page 3 fails page goes back to 2 and the next load-more asks for 3; a
                // failed refresh leaves page at 1.
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                // Both indicators are stopped whatever kind of request failed, so the spinner
                // never stays on after an error.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 is the request code used when the service detail is opened from this list; only
        // RESULT_OK with isRefresh true removes a row, and mPosition falls back to 0 when the
        // extra is absent.
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                    int mPosition = data.getIntExtra("mPosition", 0);
                    if (isRefresh) {
                        mMyCollectAdapter.getData().remove(mPosition);
                        mMyCollectAdapter.notifyItemRemoved(mPosition);
                        mMyCollectAdapter.notifyItemRangeChanged(mPosition, mMyCollectAdapter.getData().size());
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
