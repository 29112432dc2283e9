/*
 * Shows one shop's products as a paged list that can be refreshed, extended, sorted and filtered,
 * and lets the user add items to that shop's cart. Pull-to-refresh, sort and filter reset page to
 * 1 and call loadMallList; load-more advances page and sets isLoad so the next result is appended
 * instead of replacing the list. loadMallList reads page, pageSize, mShopId, mScoreSortFlag and
 * the price and distance fields at request time, so those fields must be set before it is called.
 * A toggle button swaps the RecyclerView between a linear list and a two-column staggered grid,
 * retagging every row's item type and keeping the first visible position. Adding to the cart
 * updates the total price label, and onResume reloads the cart total and item count.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import okhttp3.RequestBody;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.activity.MallDetailActivity;
import com.raldavik.app.adapter.MallItemAdapter;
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
import com.raldavik.app.popup.PagerDrawerPopup;
import com.raldavik.app.popup.SortPopup;
import com.raldavik.app.popup.SpecificationCenterPopup;
import com.raldavik.app.shoppingcart.ShoppingCartActivity;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observable;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class StoreProductFragment extends BaseFragment implements View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mAll_products_recyclerView;

    private ImageView mCutover;//切换样式

    private LinearLayoutManager mLinearLayoutManager;

    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;

    private MallItemAdapter mMallItemAdapter;

    /**
     * Holds the rows of the page just loaded; onClick replaces it with a copy of every row in the
     * adapter.
     */
    private List<MallListBean.ResultListDTO> mResultList;
    /**
     * 1-based page number; load-more raises it before the request and onFailure lowers it again.
     */
    private int page = 1;//页码
    /**
     * A page with fewer rows than this is treated as the last one.
     */
    private final int pageSize = 10;//记录数

    private TextView mTv_totalPrice;//购物车金额

    private TextView mTv_totalNum;//总数量

    private String mShopId;//商铺id

    private TextView mTv_sort;//排序

    private TextView mTv_filter;//筛选

    private SortPopup mSortPopup;

    private PagerDrawerPopup mPagerDrawerPopup;

    /**
     * Set only by load-more; tells the success handler to append and is cleared after every
     * outcome of that request.
     */
    private boolean isLoad = false;//加载更多

    /**
     * Position read from the outgoing layout manager just before a layout switch, then scrolled to
     * in the incoming one.
     */
    public int firstItemPosition;//记录第一个item位置

    /**
     * True while the grid layout is shown; it decides whether newly loaded rows get item type 2
     * (grid) or 1 (list).
     */
    private boolean isClick = false;//切换样式

    /**
     * Passed unchanged to searchMarketList; the sort popup sets null for position 0 and "2" for
     * any other position.
     */
    private String mScoreSortFlag = null;//null 综合排序 2 好评多

    /**
     * The price and distance fields stay null until the filter drawer reports a selection.
     */
    private String priceMin = null;//最低价

    private String priceMax = null;//最高价

    private String distanceRange = null;//距离范围


    /**
     * Stores storeId in the arguments under "shopId"; initView reads it back, so the fragment must
     * be built here or getArguments() returns null there.
     */
    public static StoreProductFragment newInstance(String storeId) {
        StoreProductFragment storeProductFragment = new StoreProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", storeId);
        storeProductFragment.setArguments(bundle);
        return storeProductFragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_storeproduct;
    }

    @Override
    public void initView() {
        mShopId = getArguments().getString("shopId");

        mCutover = view.findViewById(R.id.cutover);

        mCutover.setOnClickListener(this);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        mAll_products_recyclerView = view.findViewById(R.id.all_products_recyclerView);

        mTv_totalPrice = view.findViewById(R.id.tv_totalPrice);

        view.findViewById(R.id.tv_settle).setOnClickListener(this);

        view.findViewById(R.id.cl_cart).setOnClickListener(this);

        mMallItemAdapter = new MallItemAdapter(true);

        mAll_products_recyclerView.setAdapter(mMallItemAdapter);

        mLinearLayoutManager = new LinearLayoutManager(mActivity);

        // Both layout managers are built once and swapped on the same RecyclerView, so each keeps
        // its own object across toggles.
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        // Starts in list mode, which matches isClick being false.
        mAll_products_recyclerView.setLayoutManager(mLinearLayoutManager);

        // A single drawer instance is reused, so the filter listener set in initListener stays
        // attached each time it is shown.
        mPagerDrawerPopup = new PagerDrawerPopup(mActivity);

        mTv_sort = view.findViewById(R.id.tv_sort);

        mTv_sort.setOnClickListener(this);

        mTv_filter = view.findViewById(R.id.tv_filter);

        mTv_filter.setOnClickListener(this);

        mTv_totalNum = view.findViewById(R.id.tv_totalNum);

    }


    @Override
    public void initData() {
        // The first request uses page 1, no sort flag and no filter values.
        loadMallList();

    }

    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // isLoad is left false, so the result replaces the adapter's rows instead of being
                // appended.
                page = 1;
                loadMallList();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; for example page 3 becomes 4, and if the
                // request fails onFailure sets it back to 3.
                page++;
                isLoad = true;
                loadMallList();
            }
        });

        mMallItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MallDetailActivity.invoke(mMallItemAdapter.getData().get(position).getMarketId());
            }
        });

        mMallItemAdapter.setOnItemChildClickListener((OnItemChildClickListener) (adapter, view, position) -> {
            MallListBean.ResultListDTO resultList = mMallItemAdapter.getData().get(position);
            // With exactly one specification the item goes straight into the cart; with none or
            // several, the selection popup opens and adds whatever the user picks.
            List<SpecificationsBean> specifications = resultList.getSpecifications();
            if (view.getId() == R.id.tv_add) {
                if (specifications.size() == 1) {//只有一种规格,直接加入购物车
                    addShoppingCart(resultList.getShopId(), specifications.get(0).getBsId(), specifications.get(0).getSpecification());
                } else {
                    //多规格弹出选择框
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.hasShadowBg = Boolean.TRUE;
                    BasePopupView popupView = new SpecificationCenterPopup(mActivity, resultList.getSpecifications(), resultList.getTitle(), new SpecificationSelectListener() {
                        @Override
                        public void select(String bsId, String specification) {
                            addShoppingCart(resultList.getShopId(), bsId, specification);
                        }
                    });
                    // The popup info must be assigned before show() for the shadow background
                    // setting to take part.
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                }
            }
        });

        mPagerDrawerPopup.setFilterListener(new PagerDrawerPopup.FilterListener() {
            @Override
            public void select(String priceMin, String priceMax, String distanceRange) {
                // Stored in fields because loadMallList builds its request from these fields, not
                // from parameters.
                StoreProductFragment.this.priceMin = priceMin;
                StoreProductFragment.this.priceMax = priceMax;
                StoreProductFragment.this.distanceRange = distanceRange;
                // The label stays black only when both the minimum price and the distance range
                // are empty; otherwise it is tinted to show a filter is active.
                if (TextUtils.isEmpty(priceMin) && TextUtils.isEmpty(distanceRange)) {
                    mTv_filter.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                } else {
                    mTv_filter.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_blue));
                }
                // A changed filter restarts from the first page, replacing the current rows.
                page = 1;
                loadMallList();
            }
        });
    }

    /**
     * 加入购物车
     *
     * @param shopId      店铺id
     * @param bsId        规格id
     * @param description 规格
     */
    private void addShoppingCart(String shopId, String bsId, String description) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AddShoppingCartBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AddShoppingCartBean>> getObservable() {
                RequestBody requestParamBody = BaseRequestParams.hashMapParam(
                        RequestParamsUtil.addShoppingCart(shopId, bsId, description));
                return ApiUtils.getApiService().addShoppingCart(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<AddShoppingCartBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AddShoppingCartBean> t) {
                // The server message is shown as a toast for every successful add.
                ToastUtils.showShort(t.message);
                AddShoppingCartBean addShoppingCartBean = t.customData;
                // Only the price label is updated here; the item-count badge is refreshed by
                // onResume.
                if (addShoppingCartBean != null && addShoppingCartBean.getTotalCash() != null) {
                    // A total cash of 12.5 is shown as "¥ 12.5".
                    mTv_totalPrice.setText(new StringBuilder("¥ ").append(addShoppingCartBean.getTotalCash().getTotalCash()).toString());
                }
            }
        });
    }


    /**
     * 产品列表
     */
    private void loadMallList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MallListBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MallListBean>> getObservable() {
                RequestBody requestParamBody = BaseRequestParams.hashMapParam(
                        RequestParamsUtil.searchMarketList(null, distanceRange, priceMin, priceMax, null, mShopId, mScoreSortFlag, page, pageSize));
                return ApiUtils.getApiService().searchMarketList(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<MallListBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MallListBean> t) {
                MallListBean mallListBean = t.customData;

                // The empty view is set up front so the adapter shows it whenever its list ends up
                // empty.
                mMallItemAdapter.setEmptyView(R.layout.layout_empty_view);
                if (mallListBean != null) {
                    mResultList = mallListBean.getResultList();
                    // An empty page clears the list only on page 1; on later pages the rows
                    // already shown are kept.
                    if (mResultList == null || mResultList.size() <= 0) {//空数据
                        if (page == 1) {
                            mMallItemAdapter.setList(null);
                            mMallItemAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        isLoad = false;
                    } else {
                        // Each new row is tagged to match the layout on screen, so a page loaded
                        // in grid mode renders as grid cells.
                        if (isClick) {
                            for (int i = 0; i < mResultList.size(); i++) {
                                mResultList.get(i).setItemType(2);
                            }
                        } else {
                            for (int i = 0; i < mResultList.size(); i++) {
                                mResultList.get(i).setItemType(1);
                            }
                        }
                        // With pageSize 10, a page of 7 rows ends paging; a full page of 10 keeps
                        // load-more on, and if nothing follows the next request returns empty.
                        if (mResultList.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        // Load-more appends to the existing rows; refresh, sort and filter loads
                        // replace them.
                        if (isLoad) {
                            mMallItemAdapter.addData(mResultList);
                            isLoad = false;
                        } else {
                            mMallItemAdapter.setList(mResultList);
                        }
                    }
                } else {//空数据
                    if (page == 1) {
                        mMallItemAdapter.setList(null);
                        mMallItemAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    isLoad = false;
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // Only a failed load-more rolls the page back; a failed refresh leaves page at 1.
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                // Both finish calls run so whichever indicator is spinning stops.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cutover:
                // The switch does nothing until a load has returned at least one item.
                // Every row shown, not just the last page, is switched.
                mResultList = new ArrayList<>(mMallItemAdapter.getData());
                if (mResultList != null && !mResultList.isEmpty()) {
                    if (!isClick) {//列表
                        for (int i = 0; i < mResultList.size(); i++) {
                            mResultList.get(i).setItemType(2);
                        }
                        // Read before the manager changes, since afterwards the old manager is no
                        // longer attached.
                        firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                        mAll_products_recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
                        // The retagged rows are reset into the adapter so each row is laid out
                        // with its new item type.
                        mMallItemAdapter.setList(mResultList);
                        //更换图标
                        mCutover.setImageResource(R.mipmap.ic_linear);
                        mAll_products_recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.background_f0f0f0));//改变背景颜色
                        isClick = true;
                    } else {//网格
                        for (int i = 0; i < mResultList.size(); i++) {
                            mResultList.get(i).setItemType(1);
                        }
                        // The staggered manager returns one first-visible position per span; index
                        // 0 is the first column's.
                        firstItemPosition = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
                        mAll_products_recyclerView.setLayoutManager(mLinearLayoutManager);
                        mMallItemAdapter.setList(mResultList);
                        mAll_products_recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                        //更换图标
                        mCutover.setImageResource(R.mipmap.ic_grid);
                        isClick = false;
                    }
                    // The saved position is applied to the manager now attached, so the same row
                    // stays near the top after the switch.
                    if (isClick) {
                        mStaggeredGridLayoutManager.scrollToPosition(firstItemPosition);
                    } else {
                        mLinearLayoutManager.scrollToPosition(firstItemPosition);
                    }
                }
                break;
            // Both the cart area and the settle button open the cart for this shop.
            case R.id.cl_cart://购物车
            case R.id.tv_settle://结算
                ShoppingCartActivity.invoke(mShopId);
                break;
            case R.id.tv_sort://排序

                // The sort popup is built once on first tap and kept; later taps only toggle it
                // open or closed.
                if (mSortPopup == null) {
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.atView = mTv_sort;
                    popupInfo.animationDuration = 1;
                    popupInfo.hasShadowBg = Boolean.TRUE;
                    popupInfo.xPopupCallback = new SimpleCallback() {
                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            // While the popup is open the label turns blue with an upward arrow;
                            // on dismiss the arrow points down.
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
                        public void onSelect(int position, String title) {
                            // Position 0 selects the default order with a null flag; any other
                            // position sends flag "2".
                            if (position == 0) {
                                mTv_sort.setText("综合排序");
                                mScoreSortFlag = null;
                            } else {
                                mTv_sort.setText("好评多");
                                mScoreSortFlag = "2";
                            }
                            // A new sort order restarts from the first page.
                            page = 1;
                            loadMallList();
                        }
                    });
                    sortPopup.popupInfo = popupInfo;
                    mSortPopup = sortPopup;
                }
                mSortPopup.toggle();
                break;
            case R.id.tv_filter: {
                //条件筛选
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.animationDuration = 1;
                popupInfo.popupPosition = PopupPosition.Right;//右边
                BasePopupView popupView = mPagerDrawerPopup;
                popupView.popupInfo = popupInfo;
                popupView.show();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Runs on each resume, so the totals are reloaded when the user returns from the cart
        // screen.
        super.onResume();
        //查找购物车总金额和总数量
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShoppingCartTotalInfo>() {
            @Override
            public Observable<? extends BaseResult<? extends ShoppingCartTotalInfo>> getObservable() {
                RequestBody requestParamBody = BaseRequestParams.hashMapParam(
                        RequestParamsUtil.findShoppingCartTotalPrice(mShopId));
                return ApiUtils.getApiService().findShoppingCartTotalInfo(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<ShoppingCartTotalInfo>() {
            @Override
            public void onSuccess(BaseResult<? extends ShoppingCartTotalInfo> t) {
                ShoppingCartTotalInfo shoppingCartInfo = t.customData;
                if (shoppingCartInfo != null) {
                    // The total is shown with the same "¥ " prefix used after adding an item.
                    mTv_totalPrice.setText(new StringBuilder("¥ ").append(shoppingCartInfo.getTotalCash()).toString());
                    // The count badge is shown with the number when it is non-zero and hidden when
                    // the cart is empty.
                    if (shoppingCartInfo.getShoppingCartNum() != 0) {
                        mTv_totalNum.setVisibility(View.VISIBLE);
                        mTv_totalNum.setText(String.valueOf(shoppingCartInfo.getShoppingCartNum()));
                    } else {
                        mTv_totalNum.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
