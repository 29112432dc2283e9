/*
 * Shows the stores the user follows as a paged list with pull-to-refresh and load-more, ten items
 * per page. The page and isLoad fields are shared between the refresh listeners and
 * getMyCollectListShopList: a refresh resets to page 1 and replaces the list, while load-more
 * moves to the next page and appends to it. Tapping a store opens its homepage. A long press asks
 * for confirmation, then sends a cancel request and reloads the list.
 */
package com.raldavik.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.FollowStoreAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.FollowStoreBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class FollowStoreActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Drives the pull-to-refresh and load-more gestures; every response path below ends both
     * indicators so neither spinner is left running.
     */
    private SmartRefreshLayout mRefreshLayout;
    private FollowStoreAdapter mFollowStoreAdapter;
    /**
     * 1-based number of the page to request next; the listeners and the unfollow flow change it
     * before each call.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * True while a load-more request is pending, so its page is appended instead of replacing the
     * list. It is cleared when a non-empty page or a failure comes back.
     */
    private boolean isLoad = false;

    /**
     * 获取我关注的店铺列表
     */
    private void getMyCollectListShopList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<FollowStoreBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends FollowStoreBean>> getObservable() {
                RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtil.getCommonPage(page, pageSize));
                return ApiUtils.getApiService().getMyCollectListShopList(param);
            }
        }, new RequestUtil.OnSuccessListener<FollowStoreBean>() {
            @Override
            public void onSuccess(BaseResult<? extends FollowStoreBean> baseResult) {
                FollowStoreBean baseModel = baseResult.customData;
                // The empty view is set before the result is checked, so the placeholder appears
                // whenever the list ends up empty.
                mFollowStoreAdapter.setEmptyView(R.layout.layout_empty_view);
                if (baseModel != null) {
                    List<FollowStoreBean.PageBreakListDTO> beans = baseModel.getPageBreakList();
                    if (!beans.isEmpty()) {
                        // A short page marks the end: with pageSize 10, a page of 4 items turns
                        // load-more off, while a full page of 10 leaves it on even if the next
                        // page turns out empty.
                        if (beans.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        // A load-more page is appended to the items already shown; a refresh or
                        // first load replaces them.
                        if (isLoad) {
                            mFollowStoreAdapter.addData(beans);
                            isLoad = false;
                        } else {
                            mFollowStoreAdapter.setList(beans);
                        }
                    } else {
                        // An empty page clears the list only on page 1; an empty later page keeps
                        // the stores already shown.
                        if (page == 1) {
                            mFollowStoreAdapter.setList(null);
                            mFollowStoreAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    // A null body is handled the same way as an empty page.
                    if (page == 1) {
                        mFollowStoreAdapter.setList(null);
                        mFollowStoreAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                // On failure the list is left as it was and a failed load-more's page is taken back.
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
    public int getContentView() {
        return R.layout.activity_follow_store;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mFollowStoreAdapter = new FollowStoreAdapter();
        recyclerView.setAdapter(mFollowStoreAdapter);
    }

    @Override
    public void initData() {
        // The first load uses the starting values, page 1 with isLoad false, so the result
        // replaces the list.
        getMyCollectListShopList();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1 and clears any pending append.
                page = 1;
                isLoad = false;
                getMyCollectListShopList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // The page number is raised before the request; onFailure takes it back if the
                // load fails.
                page++;
                isLoad = true;
                getMyCollectListShopList();
            }
        });
        mFollowStoreAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's current data, which includes every appended
                // page.
                FollowStoreBean.PageBreakListDTO pageBreakListDTO = mFollowStoreAdapter.getData().get(position);
                StoreHomepageActivity.invoke(pageBreakListDTO.getUserId(), pageBreakListDTO.getShopId());
            }
        });
        mFollowStoreAdapter.setOnItemLongClickListener(new com.chad.library.adapter.base.listener.OnItemLongClickListener() {


            @Override
            public boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FollowStoreBean.PageBreakListDTO pageBreakListDTO = mFollowStoreAdapter.getData().get(position);
                com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                // Touching outside closes the confirmation without sending the cancel request.
                popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                BasePopupView popupView = new CommonCenterHintPopup(mActivity, "确定取消关注？", new CallBackListener() {
                    @Override
                    public void success() {
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                            @Override
                            public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                                // 0 is the flag passed for a cancel here. After success, the list
                                // is reloaded from page 1.
                                RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtil.collectAndCancel(pageBreakListDTO.getBsId(), 0));
                                return ApiUtils.getApiService().collectAndCancel(param);
                            }
                        }, new RequestUtil.OnSuccessListener<Object>() {
                            @Override
                            public void onSuccess(BaseResult<? extends Object> baseResult) {
                                ToastUtils.showShort(baseResult.message);
                                // Reloading from page 1 drops the unfollowed store from the list
                                // and restarts paging.
                                page = 1;
                                getMyCollectListShopList();
                            }
                        });
                    }
                });
                popupView.popupInfo = popupInfo;
                popupView.show();
                // Returns true, so the long press is reported as consumed.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view this listener is attached to.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
