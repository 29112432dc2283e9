/*
 * Shows a paged, pull-to-refresh list of cart entries, one row per shop id, and lets the user open
 * or delete them. findMyAllShoppingCartList is the single loader: refresh, load-more and each
 * successful delete set the shared fields page and isLoad first, and the success handler reads
 * them to choose between replacing and appending rows. deleteMyAllShoppingCartList serves both the
 * long-press delete of one row and the clear button, which passes null. Each delete reloads from
 * page 1 once the server reports success.
 */
package com.raldavik.app.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.raldavik.app.R;
import com.raldavik.app.adapter.AdvanceAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.AdvanceBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.shoppingcart.ShoppingCartActivity;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.RequestBody;

public class AdvanceActivity extends BaseActivity implements View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private AdvanceAdapter mAdvanceAdapter;
    /**
     * The 1-based page sent with each request. Refresh and the reload after a delete reset it
     * to 1, and load-more raises it before fetching.
     */
    private int page = 1;
    /**
     * Sent with each request and compared with the result size: a page shorter than this, say 7
     * rows, is taken as the last one.
     */
    private final int pageSize = 10;
    /**
     * Set only by load-more. It makes the next non-empty result append to the list instead of
     * replacing it, and is cleared once that request finishes or a reload starts.
     */
    private boolean isLoad = false;

    @Override
    public int getContentView() {
        return R.layout.activity_advance;
    }

    /**
     * initListener uses mRefreshLayout and mAdvanceAdapter, so both must be assigned here before
     * it runs.
     */
    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.clear).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        mAdvanceAdapter = new AdvanceAdapter();
        mRecyclerView.setAdapter(mAdvanceAdapter);
    }

    @Override
    public void initData() {
        // The first load uses the initial page 1 with isLoad false, so its rows replace the list.
        findMyAllShoppingCartList();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isLoad = false;
                findMyAllShoppingCartList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; the failure handler lowers it again, so a
                // failed load-more can be retried for the same page.
                page++;
                isLoad = true;
                findMyAllShoppingCartList();

            }
        });
        mAdvanceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's data directly, and the tapped row's shop id
                // opens that shop's cart.
                ShoppingCartActivity.invoke(mAdvanceAdapter.getData().get(position).getShopId());
            }
        });
        mAdvanceAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row is read when the press happens, and its shop id is used only if the user
                // confirms in the popup.
                AdvanceBean.ResultListDTO resultListDTO = mAdvanceAdapter.getData().get(position);
                new XPopup.Builder(mActivity).dismissOnTouchOutside(true)
                        .asCustom(new CommonCenterHintPopup(mActivity, "是否删除所选商品？",
                                new CallBackListener() {
                                    @Override
                                    public void success() {
                                        deleteMyAllShoppingCartList(resultListDTO.getShopId());
                                    }
                                })).show();
                // Returning true marks the long press as handled.
                return true;
            }
        });

    }

    /**
     * Both lambdas read the shared page and isLoad fields, so callers must set them before calling
     * this.
     */
    private void findMyAllShoppingCartList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AdvanceBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends AdvanceBean>> getObservable() {
                // The body is built when the observable is requested, so it carries the page value
                // current at that moment.
                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.findMyAllShoppingCartList(page, pageSize));
                return ApiUtils.getApiService().findMyAllShoppingCartList(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<AdvanceBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AdvanceBean> result) {
                AdvanceBean customData = result.customData;
                // Set on every success, so the empty layout appears whenever the list ends up with
                // no rows.
                mAdvanceAdapter.setEmptyView(R.layout.layout_empty_view);
                if (customData != null) {
                    List<AdvanceBean.ResultListDTO> resultList = customData.getResultList();
                    if (!resultList.isEmpty()) {
                        // With pageSize 10, a result of 10 rows leaves load-more open; a result of
                        // 7 marks the end of the data.
                        if (resultList.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        // A load-more appends its rows and clears the flag; a refresh or reload
                        // replaces the whole list.
                        if (isLoad) {
                            mAdvanceAdapter.addData(resultList);
                            isLoad = false;
                        } else {
                            mAdvanceAdapter.setList(resultList);
                        }
                    } else {
                        // An empty first page clears any old rows. An empty later page keeps the
                        // rows already shown.
                        if (page == 1) {
                            mAdvanceAdapter.setList(null);
                            mAdvanceAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mRefreshLayout.finishRefresh();
                        // An empty load-more result means the list has already reached its end.
                        if (isLoad) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            isLoad = false;
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                } else {
                    // A missing payload is handled like an empty result, but isLoad is left
                    // unchanged here.
                    if (page == 1) {
                        mAdvanceAdapter.setList(null);
                        mAdvanceAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                // Only a failed load-more rolls the page back; a failed refresh keeps page 1.
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                // Both indicators are finished on failure so the refresh layout does not stay in
                // its loading state.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * shopId is a single row's shop id, or null when the clear button asks to delete everything.
     */
    private void deleteMyAllShoppingCartList(String shopId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.deleteMyAllShoppingCartList(shopId));
                return ApiUtils.getApiService().deleteMyAllShoppingCartList(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                // Shows the server's message before reloading the list.
                ToastUtils.showShort(result.message);
                // Resetting to page 1 with isLoad false makes the reloaded first page replace the
                // list, so the deleted entries disappear from view.
                page = 1;
                isLoad = false;
                findMyAllShoppingCartList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clear) {
            new XPopup.Builder(mActivity).dismissOnTouchOutside(true)
                    .asCustom(new CommonCenterHintPopup(mActivity, "是否删除全部商品？",
                            new CallBackListener() {
                                @Override
                                public void success() {
                                    // Passes null in place of a shop id, which is what separates
                                    // clear-all from a single delete.
                                    deleteMyAllShoppingCartList(null);
                                }
                            })).show();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }
}
