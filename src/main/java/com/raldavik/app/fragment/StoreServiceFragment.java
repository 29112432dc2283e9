/*
 * Shows one shop's services as a paged, pull-to-refresh list that can switch between a
 * single-column list and a two-column staggered grid, with sort and filter popups that narrow the
 * query. Every load goes through loadServiceListData, which builds its request from the shared
 * fields page, pageSize, scoreSortFlag, priceMin, priceMax, distanceRange and the shop id taken
 * from the arguments. Refresh, sort and filter set page to 1 and isLoad to false so the response
 * replaces the list, while load-more increments page and sets isLoad so the response is appended.
 * The layout flag isClick decides the item type each loaded item gets (1 for list, 2 for grid), so
 * new pages match the layout on screen. initView must run before initListener and initData,
 * because both use the views, adapter and popup it creates.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import okhttp3.RequestBody;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.raldavik.app.R;
import com.raldavik.app.activity.ServiceDetailActivity;
import com.raldavik.app.adapter.ServiceListHorizontalAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.ServiceListBean;
import com.raldavik.app.popup.PagerDrawerPopup;
import com.raldavik.app.popup.SortPopup;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.lxj.xpopup.interfaces.SimpleCallback;

import com.lxj.xpopup.core.PopupInfo;

import java.util.List;

import io.reactivex.Observable;

/**
 * 店铺服务
 */

public class StoreServiceFragment extends BaseFragment implements View.OnClickListener {


    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mList_recycler;
    private ImageView mCutover;
    private ServiceListHorizontalAdapter mServiceListHorizontalAdapter;
    /**
     * One-based page number sent with each request; refresh, sort and filter reset it to 1, and
     * load-more increments it before the request is made.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * True only while a load-more request is pending; the success path clears it after appending,
     * and the failure path clears it after rolling page back.
     */
    private boolean isLoad = false;
    /**
     * Holds the page just returned by the server, or, after a layout toggle, the adapter's whole
     * data set so that every loaded item is retyped.
     */
    private List<ServiceListBean.ResultListDTO> mMResultList;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * 当前第一个可见的条目
     */
    public int firstItemPosition;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    /**
     * True while the staggered grid is shown and items use type 2; false while the linear list is
     * shown and items use type 1.
     */
    private boolean isClick = false;
    private TextView mTv_sort;
    /**
     * Null requests the default combined order; "2" is set when any sort option other than the
     * first is chosen.
     */
    private String scoreSortFlag = null;
    private SortPopup mSortPopup;
    private String mShopId;
    /**
     * Price and distance bounds stay null until the filter popup reports values, and they are then
     * passed into the request unchanged.
     */
    private String priceMin = null;
    private String priceMax = null;
    private String distanceRange = null;
    private PagerDrawerPopup mPagerDrawerPopup;
    private TextView mTv_filter;

    /**
     * 获取服务列表
     */
    private void loadServiceListData() {
        // getObservable builds the request body when it is called, so it reads the page, sort and
        // filter values current at that moment.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ServiceListBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ServiceListBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.searchServiceList(null, distanceRange, priceMin, priceMax, null, mShopId, null, scoreSortFlag, null, page, pageSize));
                return ApiUtils.getApiService().searchServiceList(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<ServiceListBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ServiceListBean> result) {
                ServiceListBean customData = result.customData;
                // The empty view is set before any branch, so an adapter left with no items shows
                // layout_empty_view.
                mServiceListHorizontalAdapter.setEmptyView(R.layout.layout_empty_view);
                if (customData != null) {
                    mMResultList = customData.getResultList();
                    if (mMResultList != null && mMResultList.size() > 0) {
                        // Each item is tagged with the type for the current layout, so a page
                        // loaded while the grid is shown renders as grid cells.
                        if (isClick) {
                            for (int i = 0; i < mMResultList.size(); i++) {
                                mMResultList.get(i).setItemType(2);
                            }
                        } else {
                            for (int i = 0; i < mMResultList.size(); i++) {
                                mMResultList.get(i).setItemType(1);
                            }
                        }
                        // A short page is taken as the last one: with pageSize 10, a response of 7
                        // items disables further load-more, while exactly 10 allows another
                        // load-more even if the next page turns out empty.
                        if (mMResultList.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        // A load-more appends after the items already shown; any other load
                        // replaces the whole list.
                        if (isLoad) {
                            mServiceListHorizontalAdapter.addData(mMResultList);
                            isLoad = false;
                        } else {
                            mServiceListHorizontalAdapter.setList(mMResultList);
                        }
                    } else {
                        // An empty result clears the list only on the first page; on a later page
                        // the items already loaded stay visible.
                        if (page == 1) {
                            mServiceListHorizontalAdapter.setList(null);
                            mServiceListHorizontalAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    if (page == 1) {
                        mServiceListHorizontalAdapter.setList(null);
                        mServiceListHorizontalAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                // A failed load-more steps page back, so the next attempt asks for the same page
                // again: if page 3 fails, page returns to 2 and the next load-more requests 3.
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The shop id is stored in the fragment arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static StoreServiceFragment newInstance(String shopId) {
        Bundle args = new Bundle();
        StoreServiceFragment fragment = new StoreServiceFragment();
        args.putString("shopId", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_store_service;
    }

    @Override
    public void initView() {
        // Expects the fragment to have been created through newInstance, which supplies the shopId
        // argument.
        mShopId = getArguments().getString("shopId");
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mList_recycler = view.findViewById(R.id.all_service_recyclerView);
        mCutover = view.findViewById(R.id.cutover);
        mCutover.setOnClickListener(this);
        mServiceListHorizontalAdapter = new ServiceListHorizontalAdapter(true);
        // Both layout managers are created once and swapped on each toggle; the grid has two
        // vertical columns.
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The list starts in linear layout, which matches the initial isClick value of false.
        mList_recycler.setLayoutManager(mLinearLayoutManager);
        mList_recycler.setAdapter(mServiceListHorizontalAdapter);
        mTv_sort = view.findViewById(R.id.tv_sort);
        mTv_sort.setOnClickListener(this);
        // The drawer popup is created once, so the filter listener attached in initListener stays
        // in effect each time it opens.
        mPagerDrawerPopup = new PagerDrawerPopup(mActivity);
        mTv_filter = view.findViewById(R.id.tv_filter);
        mTv_filter.setOnClickListener(this);
    }

    @Override
    public void initData() {
        loadServiceListData();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                isLoad = false;
                loadServiceListData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                page++;
                isLoad = true;
                loadServiceListData();
            }
        });
        // The tapped position indexes the adapter's current data directly to find the service id
        // for the detail page.
        mServiceListHorizontalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //跳转详情页
                ServiceDetailActivity.invoke(mServiceListHorizontalAdapter.getData().get(position).getServiceId());
            }
        });
        mPagerDrawerPopup.setFilterListener(new PagerDrawerPopup.FilterListener() {
            @Override
            public void select(String mMinStr, String mMaxStr, String mDistanceStr) {
                priceMin = mMinStr;
                priceMax = mMaxStr;
                distanceRange = mDistanceStr;
                // The label colour depends only on the minimum price and the distance: blue when
                // either is set, black when both are empty.
                if (TextUtils.isEmpty(mMinStr) && TextUtils.isEmpty(mDistanceStr)) {
                    mTv_filter.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                } else {
                    mTv_filter.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_blue));
                }
                // A new filter starts again from the first page and replaces the list.
                page = 1;
                isLoad = false;
                loadServiceListData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cutover:
                //排列切换
                mMResultList = mServiceListHorizontalAdapter.getData();
                // With no items there is nothing to toggle, so isClick and the layout stay as they
                // are.
                if (mMResultList == null || mMResultList.isEmpty()) return;
                if (!isClick) {
                    for (int i = 0; i < mMResultList.size(); i++) {
                        mMResultList.get(i).setItemType(2);
                    }
                    //获取当前第一个可见的条目
                    firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // The layout manager is swapped before setList, so the retyped items are bound
                    // under the new layout.
                    mList_recycler.setLayoutManager(mStaggeredGridLayoutManager);
                    mServiceListHorizontalAdapter.setList(mMResultList);
                    mCutover.setImageResource(R.mipmap.ic_linear);
                    mList_recycler.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.background_f0f0f0));
                    //设置标记
                    isClick = true;
                } else {
                    for (int i = 0; i < mMResultList.size(); i++) {
                        mMResultList.get(i).setItemType(1);
                    }
                    // The staggered manager reports one first-visible position per column; index 0
                    // is taken from the first column.
                    firstItemPosition = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
                    mList_recycler.setLayoutManager(mLinearLayoutManager);
                    mServiceListHorizontalAdapter.setList(mMResultList);
                    mList_recycler.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.white));
                    mCutover.setImageResource(R.mipmap.ic_grid);
                    //设置标记
                    isClick = false;
                }
                // Scrolls the new layout to the item that was first visible before the switch,
                // e.g. if item 6 was at the top of the list, the grid scrolls to item 6.
                if (isClick) {
                    mStaggeredGridLayoutManager.scrollToPosition(firstItemPosition);
                } else {
                    mLinearLayoutManager.scrollToPosition(firstItemPosition);
                }
                break;
            case R.id.tv_sort:
                // The sort popup and its callbacks are built on the first tap only; later taps
                // reuse the same instance, and toggle shows or hides it.
                if (mSortPopup == null) {
                    PopupInfo popupSetting = new PopupInfo();
                    popupSetting.atView = mTv_sort;
                    popupSetting.offsetX = 1;
                    popupSetting.autoDismiss = true;
                    popupSetting.xPopupCallback = new SimpleCallback() {
                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            // While the popup is showing, the sort label turns blue and its arrow
                            // points up.
                            mTv_sort.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_blue));
                            mTv_sort.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_blue_top, 0);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            mTv_sort.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_blue));
                            // On dismiss the arrow points down again, and the label text stays
                            // blue.
                            mTv_sort.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_blue_bottom, 0);
                        }

                    };
                    SortPopup sortPopup = new SortPopup(mActivity, new OnSelectPositionListener() {
                        @Override
                        public void onSelect(int position, String title) {
                            // Position 0 means combined order and clears the sort flag; any other
                            // position sends "2". Either choice reloads from the first page.
                            if (position == 0) {
                                mTv_sort.setText("综合排序");
                                scoreSortFlag = null;
                            } else {
                                mTv_sort.setText("好评多");
                                scoreSortFlag = "2";
                            }
                            page = 1;
                            isLoad = false;
                            loadServiceListData();
                        }
                    });
                    sortPopup.popupInfo = popupSetting;
                    mSortPopup = sortPopup;
                }
                mSortPopup.toggle();
                break;
            case R.id.tv_filter:
                // Each tap on the filter label builds fresh popup settings that place the drawer
                // on the right side before showing it.
                PopupInfo popupSetting = new PopupInfo();
                popupSetting.offsetX = 1;
                popupSetting.popupPosition = PopupPosition.Right;
                mPagerDrawerPopup.popupInfo = popupSetting;
                mPagerDrawerPopup.show();
                break;
        }
    }



}
