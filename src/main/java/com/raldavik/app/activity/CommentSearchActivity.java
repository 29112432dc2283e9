/*
 * Shows paged search results for a keyword within one shop. initView reads the keywords and shopId
 * extras, and initData loads page 1. Pull-to-refresh and load-more both reuse loadServiceListData;
 * the page and isLoad fields tell it which page to ask for and whether to append or replace.
 * Tapping the search box reopens SearchActivity with the current keywords, and tapping a result
 * opens a service or mall detail depending on its type.
 */
package com.raldavik.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavik.app.R;
import com.raldavik.app.adapter.CommentSearchAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.CommentSearchBean;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class CommentSearchActivity extends BaseActivity implements View.OnClickListener {
    private CommentSearchAdapter mCommentSearchAdapter;

    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page numbers start at 1. Refresh resets to 1, load-more increments before the request, and a
     * failed load-more decrements again.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * True only while a load-more request is in flight. It makes the success handler append
     * instead of replacing the list, and it is cleared once that page is applied or fails.
     */
    private boolean isLoad;
    private String mKeywords, mShopId;

    public static void invoke(String keywords, String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keywords);
        bundle.putString("shopId", shopId);
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, CommentSearchActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_comment_search;
    }

    @Override
    public void initView() {

        mKeywords = getIntent().getStringExtra("keywords");
        mShopId = getIntent().getStringExtra("shopId");
        findViewById(R.id.search_view).setOnClickListener(this);
        findViewById(R.id.iv_back1).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        RecyclerView list_recycler = findViewById(R.id.list_recycler);
        mCommentSearchAdapter = new CommentSearchAdapter();
        list_recycler.setAdapter(mCommentSearchAdapter);
    }

    @Override
    public void initData() {
        loadServiceListData();
    }

    @Override
    public void initListener() {

        mCommentSearchAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CommentSearchBean.ResultListDTO dto = mCommentSearchAdapter.getData().get(position);
                // Type 1 opens the service detail by serviceId and type 4 opens the mall detail by
                // marketId; any other type does nothing on tap.
                int bsTypeId = dto.getBsTypeId();
                if (bsTypeId == 1) {
                    ServiceDetailActivity.invoke(dto.getServiceId());
                } else if (bsTypeId == 4) {
                    MallDetailActivity.invoke(dto.getMarketId());
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                isLoad = false;
                loadServiceListData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page++;
                isLoad = true;
                loadServiceListData();
            }
        });
    }


    /**
     * 加载搜索结果列表
     */
    private void loadServiceListData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CommentSearchBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends CommentSearchBean>> getObservable() {
                okhttp3.RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtil.searchCommonList(mShopId, mKeywords, page, pageSize));
                return ApiUtils.getApiService().searchCommonList(hashMapParam);
            }
        }, new RequestUtil.OnSuccessListener<CommentSearchBean>() {
            @Override
            public void onSuccess(BaseResult<? extends CommentSearchBean> result) {
                CommentSearchBean customData = result.customData;

                // The empty view is set before the list is filled, so it shows whenever the
                // adapter ends up with no items.
                mCommentSearchAdapter.setEmptyView(R.layout.layout_empty_view);
                if (customData != null) {
                    List<CommentSearchBean.ResultListDTO> resultList = customData.getResultList();

                    if (resultList != null && resultList.size() > 0) {
                        // A short page ends paging. With pageSize 10, a page of 7 results calls
                        // finishLoadMoreWithNoMoreData, while a full page of 10 leaves load-more
                        // enabled for the next page.
                        if (resultList.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        // Results are appended after load-more and replace the list after the
                        // first load or a refresh. For example, page 2 adds its 10 items after the
                        // 10 already shown.
                        if (isLoad) {
                            mCommentSearchAdapter.addData(resultList);
                            isLoad = false;
                        } else {
                            mCommentSearchAdapter.setList(resultList);
                        }
                    } else {
                        // An empty result clears the list only on page 1. An empty later page
                        // keeps what is shown and just stops the indicators, with page left at the
                        // number just requested.
                        if (page == 1) {
                            mCommentSearchAdapter.setList(null);
                            mCommentSearchAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                    }
                } else {
                    // A response without customData is handled like an empty page.
                    if (page == 1) {
                        mCommentSearchAdapter.setList(null);
                        mCommentSearchAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String info) {
                // On failure the refresh and load indicators are finished and a load-more page is
                // stepped back. The list is left as it was.
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_view) {
            // Passes 1 and the current keywords to SearchActivity and opens it without a
            // transition animation; this screen stays on the stack.
            SearchActivity.invoke(1, mKeywords);
            overridePendingTransition(0, 0);
        } else if (id == R.id.iv_back1) {
            finish();
        }
    }


}
