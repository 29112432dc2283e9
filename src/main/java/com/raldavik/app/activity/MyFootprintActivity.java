/*
 * Shows the user's footprint records as a paged list with pull-to-refresh and load-more, and opens
 * a detail screen for a tapped record based on its type id. The user can also clear all records
 * after a confirmation popup. The refresh and load-more listeners set the shared page and isLoad
 * fields, then call getMyHistoryList, which sends that page. Its success or failure callback
 * decides whether the rows replace or extend the list and resets isLoad. initListener and initData
 * both use the adapter and refresh layout that initView assigns, so initView has to run first.
 */
package com.raldavik.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.MyFootprintAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.MyFootprintBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 我的足迹页面
 */
public class MyFootprintActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the loaded rows: a refresh replaces its list, a load-more appends to it.
     */
    private MyFootprintAdapter mFootprintAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based page number sent with each list request. It is reset to 1 on refresh and after
     * clearing, raised by one on load-more, and stepped back when that load-more fails.
     */
    private int page = 1;
    /**
     * Rows requested per page; a page that returns fewer rows than this is treated as the last
     * one.
     */
    private final int pageSize = 10;
    /**
     * True while a load-more request is pending, so its rows are appended instead of replacing the
     * list.
     */
    private boolean isLoad = false;

    /**
     * Sends the clear request with no loading dialog. On success it shows the server's message and
     * reloads the list from the first page.
     */
    private void cancelHistory() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().cancelHistory(params);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                ToastUtils.showShort(result.message);
                // Resetting both fields makes the reload request page 1 and replace the whole list
                // rather than append to it.
                page = 1;
                isLoad = false;
                initData();
            }
        });
    }

    /**
     * Requests the current page and, on success, fills or extends the adapter and ends whichever
     * refresh or load-more state the layout is in.
     */
    private void getMyHistoryList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MyFootprintBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends MyFootprintBean>> getObservable() {
                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.getCommonPage(page, pageSize));
                return ApiUtils.getApiService().getMyHistoryList(params);
            }
        }, new RequestUtil.OnSuccessListener<MyFootprintBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MyFootprintBean> result) {
                MyFootprintBean data = result.customData;
                // The empty view is set on every success, so it shows whenever the adapter's list
                // ends up empty.
                mFootprintAdapter.setEmptyView(R.layout.layout_empty_view);
                if (data != null) {
                    List<MyFootprintBean.PageBreakListDTO> list = data.getPageBreakList();
                    if (list != null && list.size() > 0) {
                        // Example: with pageSize 10, a page of 7 rows ends load-more with no more
                        // data, while a page of 10 lets the user pull for the next page.
                        if (list.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        if (isLoad) {
                            mFootprintAdapter.addData(list);
                            isLoad = false;
                        } else {
                            mFootprintAdapter.setList(list);
                        }
                    } else {
                        // An empty later page keeps the rows already shown; only an empty first
                        // page clears the list.
                        if (page == 1) {
                            mFootprintAdapter.setList(null);
                            mFootprintAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    // A response with no body is handled the same way as an empty page.
                    if (page == 1) {
                        mFootprintAdapter.setList(null);
                        mFootprintAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // On failure the list is left as it is; a failed load-more steps the page back.
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                // Both states are ended because the failed request may have come from either
                // gesture.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initData() {
        getMyHistoryList();
    }

    @Override
    public void initListener() {
        // Pull-to-refresh restarts at page 1 in replace mode.
        mRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                isLoad = false;
                getMyHistoryList();
            }
        });
        // Load-more raises the page before requesting, so page 2 becomes 3 and page 3 is fetched
        // and appended.
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page++;
                isLoad = true;
                getMyHistoryList();
            }
        });

        mFootprintAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row is looked up by the tapped position in the adapter's current data. A
                // type id outside the four cases below does nothing.
                MyFootprintBean.PageBreakListDTO bean = mFootprintAdapter.getData().get(position);
                switch (bean.getBsTypeId()) {
                    case 4://商城
                        MallDetailActivity.invoke(bean.getBsId());
                        break;
                    case 2://发现
                        FIndItemDetailActivity.invoke(bean.getBsId());
                        break;
                    case 3://活动
                        ActivitiesItemDetailActivity.invoke(bean.getBsId(),false);
                        break;
                    case 1://服务
                        ServiceDetailActivity.invoke(bean.getBsId());
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        // The adapter is created here, before initListener attaches its click listener.
        mFootprintAdapter = new MyFootprintAdapter();
        recyclerView.setAdapter(mFootprintAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_clear) {
            //清空足迹
            com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
            // Tapping outside the confirmation dismisses it without clearing anything.
            popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
            // cancelHistory is called only from this popup's success callback.
            BasePopupView typePopup = new CommonCenterHintPopup(mActivity, "确定清空历史？", new CallBackListener() {
                @Override
                public void success() {
                    cancelHistory();
                }
            });
            typePopup.popupInfo = popupInfo;
            typePopup.show();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_footprint;
    }
}
