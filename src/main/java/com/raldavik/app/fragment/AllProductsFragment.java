/*
 * Lists one shop's products page by page inside a pull-to-refresh layout, fetched with
 * searchMineMarket, and lets the user act on each product. The shop id comes from the arguments
 * bundle built by newInstance and is read in initView, which also creates the adapter and refresh
 * layout used everywhere else. onResume, pull-to-refresh and load-more drive searchMineMarket
 * through the shared page and isLoad fields. Each row's edit, up, down and delete buttons open a
 * popup. Its success callback either opens MallPostActivity or calls operateMyMarket, which
 * reloads the list from page 1 when it succeeds.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.activity.MallPostActivity;
import com.raldavik.app.activity.PublishProductDetailActivity;
import com.raldavik.app.adapter.AllServicesAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.AllServicesBean;
import com.raldavik.app.model.SpecificationsBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.lxj.xpopup.core.PopupInfo;

import java.util.List;

import io.reactivex.Observable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class AllProductsFragment extends BaseFragment {

    private String mShopId;

    private SmartRefreshLayout mRefreshLayout;

    private AllServicesAdapter mAllServicesAdapter;

    /**
     * Page requested by the next searchMineMarket call. onResume, refresh and operateMyMarket
     * reset it to 1 and load-more increments it. An empty or failed load-more decrements it back.
     */
    private int page = 1;

    private final int pageSize = 10;

    /**
     * Set by load-more so the next page is appended. It is cleared after a page is appended, after
     * an empty page, or after a failed load-more.
     */
    private boolean isLoad = false;

    public static AllProductsFragment newInstance(String shopId) {
        AllProductsFragment allProductsFragment = new AllProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        allProductsFragment.setArguments(bundle);
        return allProductsFragment;
    }

    /**
     * Sends one change for an existing product and passes every field of the item back with it.
     * The row buttons pass invokeFlag 2 from up, 1 from down and 3 from delete.
     */
    private void operateMyMarket(String shopId, int invokeFlag, String marketId, int tagId, String title, String content, int isBook, String saleTime, String salePlace, String location, String longitude, String latitude, List<SpecificationsBean> specifications, List<UploadImgBean> annexList) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.operateMyMarket(shopId, invokeFlag, marketId, tagId, title, content, isBook, saleTime, salePlace, location, longitude, latitude, specifications, annexList, null));
                return ApiUtils.getApiService().operateMyMarket(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                ToastUtils.showShort(result.message);
                // Resetting page before the search makes the reload fetch the first page rather
                // than the page last loaded, so the change shows at the top of the list.
                page = 1;
                searchMineMarket();
            }
        });
    }

    private void searchMineMarket() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AllServicesBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AllServicesBean>> getObservable() {
                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.searchMineMarket(mShopId, page, pageSize));
                return ApiUtils.getApiService().searchMineMarket(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<AllServicesBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AllServicesBean> result) {
                AllServicesBean data = result.customData;
                // Set before the list changes so that an empty first page shows the empty layout.
                mAllServicesAdapter.setEmptyView(R.layout.layout_empty_view);
                if (data != null) {
                    List<AllServicesBean.PageBreakListBean> pageBreakList = data.getPageBreakList();
                    // A body whose list is null or empty is handled apart from a null body,
                    // because an empty later page has to move the page counter back.
                    if (pageBreakList != null && pageBreakList.size() > 0) {
                        // A page shorter than pageSize (10) is treated as the last one and turns
                        // load-more off.
                        if (pageBreakList.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        if (isLoad) {
                            mAllServicesAdapter.addData(pageBreakList);
                            isLoad = false;
                        } else {
                            mAllServicesAdapter.setList(pageBreakList);
                        }
                    } else {
                        // An empty first page clears the list. An empty later page means the
                        // previous page was the last. With exactly 20 products, page 2 returns 10
                        // and load-more asks for page 3. Page 3 comes back empty, so page falls
                        // back to 2 and load-more is turned off.
                        if (page == 1) {
                            mAllServicesAdapter.setList(null);
                            mAllServicesAdapter.setEmptyView(R.layout.layout_empty_view);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            page--;
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        isLoad = false;
                        mRefreshLayout.finishRefresh();
                    }
                } else {
                    // With no body, only page 1 clears the list; rows from earlier pages stay.
                    if (page == 1) {
                        mAllServicesAdapter.setList(null);
                        mAllServicesAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                // A failed load-more undoes its page++, so the next attempt requests the same
                // page.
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
    public void initListener() {
        mAllServicesAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current data, so the market id comes from the row
                // as shown when it was tapped.
                PublishProductDetailActivity.invoke(mAllServicesAdapter.getData().get(position).getMarketId());
            }
        });
        mAllServicesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row's bean is captured now and used inside the popup callbacks, so a later
                // confirmation still acts on this item even if the list was reloaded in between.
                AllServicesBean.PageBreakListBean pageBreakListBean = mAllServicesAdapter.getData().get(position);
                // Each button shows a CommonCenterHintPopup that closes on an outside touch. The
                // action runs only from the popup's success callback.
                switch (view.getId()) {
                    case R.id.edit: {
                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                        BasePopupView popupView = new CommonCenterHintPopup(mActivity, "是否确定编辑该商品？", new CallBackListener() {
                            @Override
                            public void success() {
                                // Edit makes no server call here. It opens MallPostActivity with 1
                                // and the whole bean, and the list is fetched again in onResume
                                // when the user returns.
                                MallPostActivity.invoke(mActivity, 1, pageBreakListBean);
                            }
                        });
                        popupView.popupInfo = popupInfo;
                        popupView.show();
                        break;
                    }
                    case R.id.up: {
                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                        BasePopupView popupView = new CommonCenterHintPopup(mActivity, "是否确定上架该商品？", new CallBackListener() {
                            @Override
                            public void success() {
                                // Up passes invokeFlag 2 together with every stored field of the
                                // product.
                                operateMyMarket(pageBreakListBean.getShopId(), 2, pageBreakListBean.getMarketId(), pageBreakListBean.getTagId(), pageBreakListBean.getTitle(), pageBreakListBean.getContent(), pageBreakListBean.getIsBook(), pageBreakListBean.getSaleTime(), pageBreakListBean.getSalePlace(), pageBreakListBean.getLocation(), pageBreakListBean.getLongitude(), pageBreakListBean.getLatitude(), pageBreakListBean.getSpecifications(), pageBreakListBean.getAnnexList());
                            }
                        });
                        popupView.popupInfo = popupInfo;
                        popupView.show();
                        break;
                    }
                    case R.id.down: {
                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                        BasePopupView popupView = new CommonCenterHintPopup(mActivity, "是否确定下架该商品？", new CallBackListener() {
                            @Override
                            public void success() {
                                // Down passes invokeFlag 1; the rest of the call matches up.
                                operateMyMarket(pageBreakListBean.getShopId(), 1, pageBreakListBean.getMarketId(), pageBreakListBean.getTagId(), pageBreakListBean.getTitle(), pageBreakListBean.getContent(), pageBreakListBean.getIsBook(), pageBreakListBean.getSaleTime(), pageBreakListBean.getSalePlace(), pageBreakListBean.getLocation(), pageBreakListBean.getLongitude(), pageBreakListBean.getLatitude(), pageBreakListBean.getSpecifications(), pageBreakListBean.getAnnexList());
                            }
                        });
                        popupView.popupInfo = popupInfo;
                        popupView.show();
                        break;
                    }
                    case R.id.delete: {
                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                        BasePopupView popupView = new CommonCenterHintPopup(mActivity, "是否确定删除该商品？", new CallBackListener() {
                            @Override
                            public void success() {
                                // Delete passes invokeFlag 3 with the same full set of fields.
                                operateMyMarket(pageBreakListBean.getShopId(), 3, pageBreakListBean.getMarketId(), pageBreakListBean.getTagId(), pageBreakListBean.getTitle(), pageBreakListBean.getContent(), pageBreakListBean.getIsBook(), pageBreakListBean.getSaleTime(), pageBreakListBean.getSalePlace(), pageBreakListBean.getLocation(), pageBreakListBean.getLongitude(), pageBreakListBean.getLatitude(), pageBreakListBean.getSpecifications(), pageBreakListBean.getAnnexList());
                            }
                        });
                        popupView.popupInfo = popupInfo;
                        popupView.show();
                        break;
                    }
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts paging at page 1.
                page = 1;
                searchMineMarket();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page and sets isLoad so the result is appended; an empty
                // or failed result moves page back.
                page++;
                isLoad = true;
                searchMineMarket();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Reads the id that newInstance stored under "shopId". The id and the two views set below
        // must exist before initListener and onResume use them.
        mShopId = getArguments().getString("shopId");
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView all_products_recyclerView = view.findViewById(R.id.all_products_recyclerView);
        mAllServicesAdapter = new AllServicesAdapter();
        all_products_recyclerView.setAdapter(mAllServicesAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, so the list is fetched again when the user comes back from the
        // edit or detail screens. It restarts paging at 1.
        page = 1;
        searchMineMarket();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_all_products;
    }
}
