/*
 * Shows one shop's list of services and goods in pages, lets the user sort and filter it, switch
 * between a one-column list and a two-column staggered grid, and add items to a cart. initView
 * builds the views, the adapter, both layout managers and the filter drawer, and initListener then
 * uses those fields, so it must run after initView. Every reload goes through loadAllList, which
 * reads the shared fields page, isLoad, isClick and the filter and sort fields to build the
 * request and to decide whether to replace or append rows. addShoppingCart and onResume each
 * update the cart total and item count shown in the bottom bar.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import okhttp3.RequestBody;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.raldavik.app.R;
import com.raldavik.app.activity.MallDetailActivity;
import com.raldavik.app.activity.ServiceDetailActivity;
import com.raldavik.app.adapter.AllServiceAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.listener.SpecificationSelectListener;
import com.raldavik.app.model.AddShoppingCartBean;
import com.raldavik.app.model.MallListBean;
import com.raldavik.app.model.ShoppingCartTotalInfo;
import com.raldavik.app.model.SpecificationsBean;
import com.raldavik.app.popup.AllServicePagerDrawerPopup;
import com.raldavik.app.popup.SortPopup;
import com.raldavik.app.popup.SpecificationCenterPopup;
import com.raldavik.app.shoppingcart.ShoppingCartActivity;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

public class AllServiceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shop id read back from the "shopId" argument in initView; it goes into every request and
     * into the cart screen launch.
     */
    private String mShopId;
    private RecyclerView mAll_products_recyclerView;
    private AllServiceAdapter mAllServiceAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based page sent with the list request: reset to 1 on refresh, sort or filter, raised on
     * load-more, and lowered again when a load-more request fails.
     */
    private int page = 1;
    /**
     * Page size sent with each request; loadAllList compares the returned count with the literal
     * 10, which equals this value.
     */
    private final int pageSize = 10;
    /**
     * True while a load-more request is in flight; loadAllList appends rather than replaces when
     * set, and the failure handler rolls page back only when set.
     */
    private boolean isLoad = false;
    /**
     * True while the grid layout is shown; rows get item type 2 in the grid and 1 in the list, and
     * newly loaded pages are typed to match.
     */
    private boolean isClick = false;
    private SortPopup mSortPopup;
    private AllServicePagerDrawerPopup mPagerDrawerPopup;
    private LinearLayoutManager mLinearLayoutManager;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    /**
     * Adapter position of the first visible row, read from the outgoing layout manager just before
     * a switch and scrolled to in the incoming one.
     */
    public int firstItemPosition;
    /**
     * Holds the most recent response page. The layout toggle refills it with every row in the
     * adapter, re-types these items and hands them back to the adapter.
     */
    private List<MallListBean.ResultListDTO> mResultList;
    private ImageView mCutover;
    private TextView mTv_sort;
    private TextView mTv_filter;
    private TextView mTv_totalNum;
    private LinearLayout mSettlement;
    private TextView mTv_totalPrice;
    /**
     * Sort flag sent with the list request: null for the default order, "2" after the second sort
     * option is picked.
     */
    private String mScoreSortFlag = null;
    /**
     * Filter values arrive from the drawer popup and stay null until the first filter selection;
     * they are passed to the request unchanged.
     */
    private String priceMin = null;
    private String priceMax = null;
    private String distanceRange = null;
    private Integer bsTypeId = null;

    /**
     * Stores the shop id in the fragment arguments under "shopId", the same key initView reads it
     * back with.
     */
    public static AllServiceFragment newInstance(String shopId) {
        AllServiceFragment fragment = new AllServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // First load runs with page 1 and no sort or filter values set.
        loadAllList();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing isLoad with page at 1 makes the response replace the adapter contents
                // instead of being appended.
                page = 1;
                isLoad = false;
                loadAllList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; the failure handler undoes this
                // if the request fails.
                page++;
                isLoad = true;
                loadAllList();
            }
        });
        mAllServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MallListBean.ResultListDTO resultListDTO = mAllServiceAdapter.getData().get(position);
                // Items whose bsTypeId is 4 open MallDetailActivity and any other value opens
                // ServiceDetailActivity, both with the item's bsId.
                if (resultListDTO.getBsTypeId() == 4) {
                    MallDetailActivity.invoke(resultListDTO.getBsId());
                } else {
                    ServiceDetailActivity.invoke(resultListDTO.getBsId());
                }
            }
        });
        mAllServiceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MallListBean.ResultListDTO resultListDTO = mAllServiceAdapter.getData().get(position);
                List<SpecificationsBean> specifications = resultListDTO.getSpecifications();
                // Only taps on tv_add are handled. An item with exactly one specification is added
                // straight away; a list of any other size, including zero, opens the choice popup
                // instead, and a null list does nothing.
                if (view.getId() == R.id.tv_add) {
                    if (specifications != null) {
                        if (specifications.size() == 1) {
                            addShoppingCart(resultListDTO.getShopId(), specifications.get(0).getBsId(), specifications.get(0).getSpecification());
                        } else {
                            PopupInfo popupInfo = new PopupInfo();
                            popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                            // The popup reports the chosen specification's own bsId, and that id
                            // goes into the cart request instead of the item's bsId.
                            BasePopupView specificationPopup = new SpecificationCenterPopup(mActivity, resultListDTO.getSpecifications(), resultListDTO.getTitle(), new SpecificationSelectListener() {
                                @Override
                                public void select(String bsId, String specification) {
                                    addShoppingCart(resultListDTO.getShopId(), bsId, specification);
                                }
                            });
                            specificationPopup.popupInfo = popupInfo;
                            specificationPopup.show();
                        }
                    }
                }
            }
        });
        mPagerDrawerPopup.setFilterListener(new AllServicePagerDrawerPopup.AllFilterListener() {
            @Override
            public void select(String priceMin, String priceMax, String distanceRange, Integer bsTypeId) {
                // All four values are kept in fields so that later refreshes and load-more pages
                // reuse the same filter.
                AllServiceFragment.this.priceMin = priceMin;
                AllServiceFragment.this.priceMax = priceMax;
                AllServiceFragment.this.bsTypeId = bsTypeId;
                AllServiceFragment.this.distanceRange = distanceRange;
                // The filter label turns blue only when a minimum price or a distance is set; a
                // maximum price or type alone leaves it black.
                if (TextUtils.isEmpty(AllServiceFragment.this.priceMin) && TextUtils.isEmpty(distanceRange)) {
                    mTv_filter.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                } else {
                    mTv_filter.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_blue));
                }
                // A new filter restarts paging at page one, so the result replaces the current
                // rows.
                page = 1;
                isLoad = false;
                loadAllList();
            }
        });
    }

    @Override
    public void initView() {
        // The arguments come from newInstance, which always sets them.
        mShopId = getArguments().getString("shopId");
        mCutover = view.findViewById(R.id.cutover);
        mCutover.setOnClickListener(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mAll_products_recyclerView = view.findViewById(R.id.all_products_recyclerView);
        mTv_totalPrice = view.findViewById(R.id.tv_totalPrice);
        view.findViewById(R.id.tv_settle).setOnClickListener(this);
        view.findViewById(R.id.cl_cart).setOnClickListener(this);
        mAllServiceAdapter = new AllServiceAdapter(true);
        mAll_products_recyclerView.setAdapter(mAllServiceAdapter);
        // Both layout managers are created once here; the cutover toggle swaps between them rather
        // than building new ones.
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAll_products_recyclerView.setLayoutManager(mLinearLayoutManager);
        mPagerDrawerPopup = new AllServicePagerDrawerPopup(mActivity);
        mTv_sort = view.findViewById(R.id.tv_sort);
        mTv_sort.setOnClickListener(this);
        mTv_filter = view.findViewById(R.id.tv_filter);
        mTv_filter.setOnClickListener(this);
        mSettlement = view.findViewById(R.id.settlement);
        mTv_totalNum = view.findViewById(R.id.tv_totalNum);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_all_service;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cutover:
                // Toggle between the linear list and the grid, keeping the first visible item in view
                mResultList = new ArrayList<>(mAllServiceAdapter.getData());
                if (mResultList == null || mResultList.isEmpty()) {
                    return;
                }
                if (!isClick) {
                    for (int i = 0; i < mResultList.size(); i++) {
                        mResultList.get(i).setItemType(2);
                    }
                    // The position must be read before the manager is replaced. For example, if
                    // the list shows row 7 at the top, the grid is then scrolled to row 7.
                    firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    mAll_products_recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
                    mAllServiceAdapter.setList(mResultList);
                    mCutover.setImageResource(R.mipmap.ic_linear);
                    mAll_products_recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.background_f0f0f0));
                    isClick = true;
                } else {
                    for (int i = 0; i < mResultList.size(); i++) {
                        mResultList.get(i).setItemType(1);
                    }
                    // findFirstVisibleItemPositions returns one entry per span, and entry 0 is the
                    // first column's topmost visible row.
                    firstItemPosition = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
                    mAll_products_recyclerView.setLayoutManager(mLinearLayoutManager);
                    mAllServiceAdapter.setList(mResultList);
                    mAll_products_recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                    mCutover.setImageResource(R.mipmap.ic_grid);
                    isClick = false;
                }
                // Scrolling comes after setList so that the newly attached manager already has the
                // retyped data.
                if (isClick) {
                    mStaggeredGridLayoutManager.scrollToPosition(firstItemPosition);
                } else {
                    mLinearLayoutManager.scrollToPosition(firstItemPosition);
                }
                break;
            case R.id.tv_sort:
                // The sort popup is built on the first tap and reused after that; toggle opens it
                // if closed and closes it if open.
                if (mSortPopup == null) {
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.atView = mTv_sort;
                    // An animation duration of 1 makes opening and closing effectively instant.
                    popupInfo.animationDuration = 1;
                    popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                    popupInfo.xPopupCallback = new SimpleCallback() {

                        // Before showing, the label gets the blue colour and the up arrow; on
                        // dismiss it gets the down arrow.
                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            mTv_sort.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_blue));
                            mTv_sort.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_blue_top, 0);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            mTv_sort.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_blue));
                            mTv_sort.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_blue_bottom, 0);
                        }
                    };
                    SortPopup sortPopup = new SortPopup(mActivity, new OnSelectPositionListener() {
                        @Override
                        public void onSelect(int position, String sortType) {
                            // Position 0 restores the first label and clears the sort flag, and
                            // any other position sets the second label and flag "2". Either choice
                            // reloads from page one.
                            if (position == 0) {
                                mTv_sort.setText("综合排序");
                                mScoreSortFlag = null;
                            } else {
                                mTv_sort.setText("好评多");
                                mScoreSortFlag = "2";
                            }
                            page = 1;
                            isLoad = false;
                            loadAllList();
                        }
                    });
                    sortPopup.popupInfo = popupInfo;
                    mSortPopup = sortPopup;
                }
                mSortPopup.toggle();
                break;
            case R.id.cl_cart:
            // The cart area and the settle button both open the cart screen for this shop.
            case R.id.tv_settle:
                ShoppingCartActivity.invoke(mShopId);
                break;
            case R.id.tv_filter: {
                // The drawer is created once in initView, but each tap gives it a fresh PopupInfo
                // that places it on the right with a near-instant animation.
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.animationDuration = 1;
                popupInfo.popupPosition = PopupPosition.Right;
                mPagerDrawerPopup.popupInfo = popupInfo;
                mPagerDrawerPopup.show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Posts the shop id, bsId and specification, shows the server's message as a toast, and then
     * updates the bottom bar from the response. The total is only updated when the response data
     * and its nested total object are both non-null; it is shown as "¥ " followed by the value,
     * and the count badge is hidden when the count is zero.
     */
    private void addShoppingCart(String shopId, String bsId, String specification) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AddShoppingCartBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AddShoppingCartBean>> getObservable() {
                String hashMap = RequestParamsUtil.addShoppingCart(shopId, bsId, specification);
                RequestBody paramBody = BaseRequestParams.hashMapParam(hashMap);
                return ApiUtils.getApiService().addShoppingCart(paramBody);
            }
        }, new RequestUtil.OnSuccessListener<AddShoppingCartBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AddShoppingCartBean> result) {
                ToastUtils.showShort(result.message);
                AddShoppingCartBean customData = result.customData;
                if (customData != null && customData.getTotalCash() != null) {
                    mTv_totalPrice.setText(new StringBuilder("¥ ").append(customData.getTotalCash().getTotalCash()).toString());
                    if (customData.getShoppingCartNum() != 0) {
                        mTv_totalNum.setVisibility(View.VISIBLE);
                        mTv_totalNum.setText(String.valueOf(customData.getShoppingCartNum()));
                    } else {
                        mTv_totalNum.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Requests the current page using the shop id, type, distance, price and sort filters, then renders
     * it according to the paging flags.
     */
    private void loadAllList() {
        // The parameters are read inside getObservable, so the request uses page and filter values
        // as they are when it is built.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MallListBean>() {

            @Override
            public Observable<? extends BaseResult<? extends MallListBean>> getObservable() {
                String hashMap = RequestParamsUtil.searchAllServiceList(mShopId, bsTypeId, distanceRange,
                        priceMin, priceMax, mScoreSortFlag, page, pageSize);
                RequestBody paramBody = BaseRequestParams.hashMapParam(hashMap);
                return ApiUtils.getApiService().storeCommonList(paramBody);
            }
        }, new RequestUtil.OnSuccessListener<MallListBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MallListBean> result) {
                MallListBean customData = result.customData;
                // The empty view is set on every success so that it shows whenever the adapter
                // ends up with no rows.
                mAllServiceAdapter.setEmptyView(R.layout.layout_empty_view);
                if (customData != null) {
                    // The settlement bar is shown only when the payment flag equals 1 and hidden
                    // for any other value.
                    if (customData.getMarketPaymentAbilityFlag() != 1) {
                        mSettlement.setVisibility(View.GONE);
                    } else {
                        mSettlement.setVisibility(View.VISIBLE);
                    }
                    mResultList = customData.getResultList();
                    if (mResultList != null && mResultList.size() > 0) {
                        // Each new row is typed to match the layout currently shown, so rows
                        // appended while in grid mode also render as grid cells.
                        if (isClick) {
                            for (int i = 0; i < mResultList.size(); i++) {
                                mResultList.get(i).setItemType(2);
                            }
                        } else {
                            for (int i = 0; i < mResultList.size(); i++) {
                                mResultList.get(i).setItemType(1);
                            }
                        }
                        // A short page means there is nothing more to load
                        if (mResultList.size() < 10) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        // On load-more the page is appended and isLoad is cleared; otherwise it
                        // replaces the rows. For example, a second page of 10 rows after a first
                        // page of 10 leaves 20 rows in the adapter.
                        if (isLoad) {
                            mAllServiceAdapter.addData(mResultList);
                            isLoad = false;
                        } else {
                            mAllServiceAdapter.setList(mResultList);
                        }
                    } else {
                        // An empty result on page one clears the rows and hides the settlement
                        // bar, while an empty later page keeps the rows already shown. Both paths
                        // stop the refresh and load-more indicators without marking the list as
                        // having no more data.
                        if (page == 1) {
                            mAllServiceAdapter.setList(null);
                            mAllServiceAdapter.setEmptyView(R.layout.layout_empty_view);
                            mSettlement.setVisibility(View.GONE);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    // With no response data at all, the same rules apply as for an empty result
                    // list.
                    if (page == 1) {
                        mAllServiceAdapter.setList(null);
                        mAllServiceAdapter.setEmptyView(R.layout.layout_empty_view);
                        mSettlement.setVisibility(View.GONE);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // A failed load-more steps page back so the next attempt asks for the same page.
                // For example, if page 3 fails, page becomes 2 and the next pull raises it to 3
                // again. A failed refresh keeps page at 1.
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
    public void onResume() {
        super.onResume();
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShoppingCartTotalInfo>() {
            @Override
            public Observable<? extends BaseResult<? extends ShoppingCartTotalInfo>> getObservable() {
                String hashMap = RequestParamsUtil.findShoppingCartTotalPrice(mShopId);
                RequestBody paramBody = BaseRequestParams.hashMapParam(hashMap);
                return ApiUtils.getApiService().findShoppingCartTotalInfo(paramBody);
            }
        }, new RequestUtil.OnSuccessListener<ShoppingCartTotalInfo>() {
            @Override
            public void onSuccess(BaseResult<? extends ShoppingCartTotalInfo> result) {
                ShoppingCartTotalInfo customData = result.customData;
                if (customData != null) {
                    mTv_totalPrice.setText(new StringBuilder("¥ ").append(customData.getTotalCash()).toString());
                    if (customData.getShoppingCartNum() != 0) {
                        mTv_totalNum.setVisibility(View.VISIBLE);
                        mTv_totalNum.setText(String.valueOf(customData.getShoppingCartNum()));
                    } else {
                        mTv_totalNum.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
