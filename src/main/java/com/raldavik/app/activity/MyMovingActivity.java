/*
 * Shows the logged-in user's own posts as a paged list with pull-to-refresh and load-more, and
 * opens a post's detail when it is tapped. A post is deleted through two popups started from its
 * delete icon. The listeners set the shared page and isLoad fields, showMyAllDisList reads them
 * when it builds the request, and its callbacks reset them. An image viewer created in initView is
 * passed to the adapter, restores the light status bar mode when it closes, and is destroyed
 * together with the activity.
 */
package com.raldavik.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.MyMovingAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.MyMovingBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.popup.HorizontalMenuAttachPopup;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import com.hitomi.tilibrary.transfer.Transferee;

/**
 * 我的动态
 */
public class MyMovingActivity extends BaseActivity implements View.OnClickListener {

    private MyMovingAdapter mMovingAdapter;
    /**
     * Image viewer shared with the adapter. It is created in initView and released in onDestroy.
     */
    private Transferee mTransferee;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based page sent with each request: reset to 1 on refresh and after a delete, raised on
     * load-more, and stepped back if that load-more fails.
     */
    private int page = 1;
    /**
     * Rows requested per page; a shorter page marks the end of the list.
     */
    private final int pageSize = 10;
    /**
     * True while a load-more request is pending, so its rows are appended instead of replacing the
     * list.
     */
    private boolean isLoad = false;

    /**
     * Called after the two-step confirm. On success it shows the server's message and reloads from
     * page 1.
     */
    private void deleteDiscovery(String discoveryIds) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.searchDiscoveryDetailById(discoveryIds));
                return ApiUtils.getApiService().deleteDiscovery(params);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                ToastUtils.showShort(result.message);
                // Going back to page 1 makes the reload fetch from the start of the user's posts.
                page = 1;
                showMyAllDisList();
            }
        });
    }

    /**
     * Requests the current page of posts for the uid from LoginInfoUtil. On success it replaces or
     * extends the adapter's rows and ends the refresh and load-more states.
     */
    private void showMyAllDisList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MyMovingBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends MyMovingBean>> getObservable() {
                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.showMyAllDisList(LoginInfoUtil.getUid(), page, pageSize));
                return ApiUtils.getApiService().showMyAllDisList(params);
            }
        }, new RequestUtil.OnSuccessListener<MyMovingBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MyMovingBean> result) {
                MyMovingBean data = result.customData;
                // Set on every success, so the empty layout shows whenever the resulting list is
                // empty.
                mMovingAdapter.setEmptyView(R.layout.layout_empty_view);
                if (data != null) {
                    List<MyMovingBean.ResultListDTO> list = data.getResultList();
                    if (list != null && list.size() > 0) {
                        // Example: with pageSize 10, 4 rows end load-more with no more data, while
                        // 10 rows leave load-more available.
                        if (list.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        if (isLoad) {
                            mMovingAdapter.addData(list);
                            isLoad = false;
                        } else {
                            mMovingAdapter.setList(list);
                        }
                    } else {
                        // An empty page after the first keeps the rows already shown; only an
                        // empty first page clears them.
                        if (page == 1) {
                            mMovingAdapter.setList(null);
                            mMovingAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    // A missing body is handled the same way as an empty page.
                    if (page == 1) {
                        mMovingAdapter.setList(null);
                        mMovingAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // On failure the list stays unchanged and a pending load-more page step is undone.
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                // Both states are closed because the failed request may have come from a refresh
                // or a load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initData() {
        showMyAllDisList();
    }

    @Override
    public void initListener() {
        // Only dismissal is handled: closing the viewer switches the status bar back to light
        // mode.
        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });

        // A refresh restarts from page 1 and replaces the list.
        mRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                isLoad = false;
                showMyAllDisList();
            }
        });
        // The page is raised before the request, so page 1 becomes 2 and page 2 is fetched and
        // appended.
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page++;
                isLoad = true;
                showMyAllDisList();
            }
        });

        mMovingAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap anywhere on the row opens the post's detail by its discovery id.
                MyMovingBean.ResultListDTO bean = mMovingAdapter.getData().get(position);
                //查看动态详情
                FIndItemDetailActivity.invoke(bean.getDiscoveryId());
            }
        });

        mMovingAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View child, int position) {
                // The row is read at tap time, and its discovery id is the one later passed to
                // deleteDiscovery.
                MyMovingBean.ResultListDTO bean = mMovingAdapter.getData().get(position);
                int id = child.getId();
                // Only the delete icon is handled; taps on other child views do nothing.
                if (id == R.id.iv_delete) {
                    //删除动态
                    com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                    // The menu is anchored to the tapped icon and shifted 12 to the left, with no
                    // shadow background and an animation duration of 1.
                    popupInfo.atView = child;
                    popupInfo.hasShadowBg = Boolean.FALSE;
                    popupInfo.offsetX = -12;
                    popupInfo.animationDuration = 1;
                    // The menu's success callback opens a centered confirmation, and only that
                    // confirmation's success callback deletes the post, so a delete needs two
                    // separate taps.
                    BasePopupView popupView = new HorizontalMenuAttachPopup(mActivity, new CallBackListener() {
                        @Override
                        public void success() {
                            com.lxj.xpopup.core.PopupInfo popupInfo1 = new com.lxj.xpopup.core.PopupInfo();
                            // Tapping outside the confirmation closes it without deleting.
                            popupInfo1.isDismissOnTouchOutside = Boolean.TRUE;
                            BasePopupView popup = new CommonCenterHintPopup(mActivity, "是否删除该条动态？", new CallBackListener() {
                                @Override
                                public void success() {
                                    deleteDiscovery(bean.getDiscoveryId());
                                }
                            });
                            popup.popupInfo = popupInfo1;
                            popup.show();
                        }
                    });
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                }
            }
        });
    }

    @Override
    public void initView() {
        // The viewer is created before the adapter because the adapter receives it in its
        // constructor.
        mTransferee = Transferee.getDefault(mActivity);
        findViewById(R.id.iv_back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.moving_recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mMovingAdapter = new MyMovingAdapter(mTransferee);
        recyclerView.setAdapter(mMovingAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The viewer is released after the base class has finished its own teardown.
        mTransferee.destroy();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_moving;
    }
}
