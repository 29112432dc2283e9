/*
 * Shows a paged list of markets found by keyword and child tag, with a sort popup, a price and
 * distance filter drawer, and a button that switches between a one-column list and a two-column
 * staggered grid. invoke passes the search inputs as extras, initView reads them and wires the
 * views, and initData makes the first request. Every query goes through loadMallList, which reads
 * the shared page, filter and sort fields when it builds the request. Refresh, filter and sort
 * reset page to 1; load-more raises page and sets isLoad so the reply is appended. isClick records
 * grid mode and sets the item type of each row.
 */
package com.raldavik.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.MallItemAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.MallListBean;
import com.raldavik.app.popup.PagerDrawerPopup;
import com.raldavik.app.popup.SortPopup;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 超市列表
 */
public class MallListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built on the first tap of the sort label and reused after that, so its selection listener
     * and show/dismiss callbacks are created only once.
     */
    private SortPopup mSortPopup;

    /**
     * One drawer serves both the price and the distance labels. Its listener, set in initListener,
     * writes priceMin, priceMax and distanceRange.
     */
    private PagerDrawerPopup mPagerDrawerPopup;

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mList_recycler;

    /**
     * Both layout managers live as long as the activity so the switch button can swap them back
     * and forth. The grid uses two vertical spans.
     */
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;

    private LinearLayoutManager mLinearLayoutManager;

    private TextView mTv_sort;

    private TextView mTv_price;

    private TextView mTv_distance;

    private ImageView mIv_switch;

    private MallItemAdapter mMallItemAdapter;

    /**
     * True while the grid layout is shown. New pages get item type 2 in this mode and 1 otherwise,
     * so rows that arrive after a switch match the current layout.
     */
    private boolean isClick = false;

    /**
     * page counts from 1 and is sent with pageSize on every request. Load-more increments it, and
     * a load-more that fails or comes back empty steps it back.
     */
    private int page = 1, pageSize = 10;

    /**
     * Set by load-more so the next successful page is appended instead of replacing the list. It
     * is cleared when the reply arrives or fails, and by refresh, filter and sort.
     */
    private boolean isLoad = false;


    /**
     * Search inputs copied from the intent extras in initView. The keywords also seed the search
     * label and are sent with every request.
     */
    private String mKeywords;

    private String mFatherTagId;

    /**
     * Passed as childTagId to every loadMallList call.
     */
    private String mChildTagId;

    /**
     * Holds only the last page returned, not the whole adapter list. The switch button checks the
     * adapter data instead.
     */
    private List<MallListBean.ResultListDTO> mResultList;

    /**
     * Starts this screen through ActivityUtils with the three search inputs as string extras,
     * under the same keys initView reads back.
     */
    public static void invoke(String keywords, String fatherTagId, String childTagId) {
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keywords);
        bundle.putString("fatherTagId", fatherTagId);
        bundle.putString("childTagId", childTagId);
        ActivityUtils.startActivity(bundle, MallListActivity.class);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_mall_list;
    }

    @Override
    public void initView() {
        // An extra missing from the intent comes back as null. A null or empty keyword leaves the
        // search label with its layout text.
        mKeywords = getIntent().getStringExtra("keywords");
        mFatherTagId = getIntent().getStringExtra("fatherTagId");
        mChildTagId = getIntent().getStringExtra("childTagId");

        // The drawer must exist before initListener attaches its filter listener to it.
        mPagerDrawerPopup = new PagerDrawerPopup(mActivity);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        TextView tv_search = findViewById(R.id.tv_search);
        if (!TextUtils.isEmpty(mKeywords)) {
            tv_search.setText(mKeywords);
        }
        mTv_sort = findViewById(R.id.tv_sort);
        mTv_sort.setOnClickListener(this);
        mTv_price = findViewById(R.id.tv_price);
        mTv_price.setOnClickListener(this);
        mTv_distance = findViewById(R.id.tv_distance);
        mTv_distance.setOnClickListener(this);
        mIv_switch = findViewById(R.id.iv_switch);
        mIv_switch.setOnClickListener(this);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mList_recycler = findViewById(R.id.list_recycler);
        // A single adapter serves both layout managers. The list starts with the linear manager,
        // which matches isClick being false.
        mMallItemAdapter = new MallItemAdapter(false);
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mList_recycler.setLayoutManager(mLinearLayoutManager);
        mList_recycler.setAdapter(mMallItemAdapter);
    }

    @Override
    public void initData() {
        // The first load uses page 1 with no sort flag and no filters, because those fields still
        // hold their starting values.
        loadMallList(mChildTagId);
    }

    /**
     * 每页多少条 ： 默认1页10条 && 默认按照默认方式排序 && 2为好评多到少排序
     */
    private void loadMallList(String childTagId) {
        // The request body is built inside getObservable, so page, filters and sort flag are read
        // when RequestUtil asks for the observable, not when this method is entered.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<MallListBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends MallListBean>> getObservable() {
                        // RequestParamsUtil builds the map from the keyword, the three filter
                        // strings, the child tag, a null slot, the sort flag and the paging
                        // values. The map is then wrapped as a request body.
                        okhttp3.RequestBody requestParams = BaseRequestParams.hashMapParam(
                                RequestParamsUtil.searchMarketList(mKeywords, distanceRange, priceMin, priceMax, childTagId, null, mScoreSortFlag, page, pageSize)
                        );
                        return ApiUtils.getApiService().searchMarketList(requestParams);
                    }
                }, new RequestUtil.OnSuccessListener<MallListBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MallListBean> result) {
                        MallListBean customData = result.customData;

                        // The empty view is set on every reply, so an adapter left without rows
                        // shows the placeholder layout.
                        mMallItemAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (customData != null) {
                            mResultList = customData.getResultList();
                            if (mResultList != null && mResultList.size() > 0) {

                                // Rows are given the same types the switch button assigns: 2 in
                                // grid mode and 1 in linear mode.
                                if (isClick) {
                                    for (int i = 0; i < mResultList.size(); i++) {
                                        mResultList.get(i).setItemType(2);
                                    }
                                } else {
                                    for (int i = 0; i < mResultList.size(); i++) {
                                        mResultList.get(i).setItemType(1);
                                    }
                                }

                                // A page with fewer than 10 entries counts as the last one, and
                                // load-more is closed with no more data. For example, 7 rows on
                                // page 3 stops further paging, while a full page of 10 leaves
                                // load-more open.
                                if (mResultList.size() < 10) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                mRefreshLayout.finishRefresh();
                                // A load-more reply is appended and the flag is cleared. Any other
                                // reply replaces the list.
                                if (isLoad) {
                                    mMallItemAdapter.addData(mResultList);
                                    isLoad = false;
                                } else {
                                    mMallItemAdapter.setList(mResultList);
                                }
                            } else {
                                // An empty result on page 1 clears the list so the empty view
                                // shows. On a later page the rows already shown stay.
                                if (page == 1) {
                                    mMallItemAdapter.setList(null);
                                    mMallItemAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                // An empty load-more undoes its own increment. For example, page 3
                                // drops back to 2, so the next pull asks for page 3 again.
                                if (isLoad) {
                                    page--;
                                    isLoad = false;
                                }
                                // Both indicators are stopped because either a refresh or a
                                // load-more may have started this request.
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // A reply with no customData is handled the same way as an empty page.
                            if (page == 1) {
                                mMallItemAdapter.setList(null);
                                mMallItemAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            if (isLoad) {
                                page--;
                                isLoad = false;
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String message) {
                        // On failure the load-more increment is rolled back and both indicators
                        // stop. The list keeps the rows it already had.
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
        // position indexes the adapter's full data, which holds every page appended so far.
        mMallItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            MallDetailActivity.invoke(mMallItemAdapter.getData().get(position).getMarketId());
        });

        // The drawer reports all three values together. A non-empty priceMin or distanceRange
        // turns its label blue, otherwise the label is black. The query then restarts at page 1
        // and replaces the list.
        mPagerDrawerPopup.setFilterListener((priceMin, priceMax, distanceRange) -> {
            this.priceMin = priceMin;
            this.priceMax = priceMax;
            this.distanceRange = distanceRange;
            if (!TextUtils.isEmpty(priceMin)) {
                this.mTv_price.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_blue));
            } else {
                this.mTv_price.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            }
            if (!TextUtils.isEmpty(distanceRange)) {
                this.mTv_distance.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_blue));
            } else {
                this.mTv_distance.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            }
            page = 1;
            isLoad = false;
            loadMallList(mChildTagId);
        });
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears isLoad, so the reply replaces the list
                // instead of being appended.
                page = 1;
                isLoad = false;
                loadMallList(mChildTagId);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page and marks its reply for appending. If the
                // request fails or returns no rows, the page number is rolled back.
                page++;
                isLoad = true;
                loadMallList(mChildTagId);
            }
        });
    }


    /**
     * The first visible position, read before a layout swap and scrolled to after it, so the view
     * stays near the same row.
     */
    public int firstItemPosition;

    /**
     * These start as null and are changed only by the drawer listener. They are sent as they are
     * with every request.
     */
    private String priceMin = null;
    private String priceMax = null;
    private String distanceRange = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search:
                // 搜索
                SearchActivity.invoke(2, mKeywords);
                // Passing zero for both animations opens the search screen with no transition.
                overridePendingTransition(0, 0);
                break;
            case R.id.tv_sort:
                if (mSortPopup == null) {
                    // The popup is anchored to the sort label, lasts 1 ms when animating, and
                    // closes on an outside touch.
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.atView = mTv_sort;
                    popupInfo.animationDuration = 1;
                    popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                    // Both callbacks paint the label blue. Only the arrow differs: the top arrow
                    // shows while the popup is open and the bottom arrow after it closes.
                    popupInfo.xPopupCallback = new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            mTv_sort.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_blue));
                            mTv_sort.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_blue_bottom, 0);
                        }

                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            mTv_sort.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_blue));
                            mTv_sort.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_blue_top, 0);
                        }
                    };
                    mSortPopup = new SortPopup(mActivity,
                            new OnSelectPositionListener() {
                                @Override
                                public void onSelect(int position, String content) {
                                    // Position 0 clears the sort flag to get the default order.
                                    // Any other position sets "2". In both cases the list reloads
                                    // from page 1.
                                    if (position == 0) {
                                        // 综合排序
                                        mTv_sort.setText("综合排序");
                                        mScoreSortFlag = null;
                                    } else {
                                        // 好评多
                                        mTv_sort.setText("好评多");
                                        mScoreSortFlag = "2";
                                    }
                                    page = 1;
                                    isLoad = false;
                                    loadMallList(mChildTagId);
                                }
                            });
                    mSortPopup.popupInfo = popupInfo;
                }
                mSortPopup.toggle();
                break;
            case R.id.tv_price:
                // The price label opens the shared drawer from the right, with a new PopupInfo
                // each time.
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.animationDuration = 1;
                popupInfo.popupPosition = PopupPosition.Right;
                mPagerDrawerPopup.popupInfo = popupInfo;
                mPagerDrawerPopup.show();
                break;
            case R.id.tv_distance:
                // The distance label opens the same drawer as the price label, with the same
                // settings.
                PopupInfo popupInfo1 = new PopupInfo();
                popupInfo1.animationDuration = 1;
                popupInfo1.popupPosition = PopupPosition.Right;
                mPagerDrawerPopup.popupInfo = popupInfo1;
                mPagerDrawerPopup.show();
                break;
            case R.id.iv_switch:
                // With no rows there is nothing to switch, so the layout stays as it is.
                if (mMallItemAdapter.getData().isEmpty()) {
                    return;
                }
                if (!isClick) {
                    // 切换成网格状布局/双列
                    firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    mList_recycler.setLayoutManager(mStaggeredGridLayoutManager);
                    mIv_switch.setImageResource(R.mipmap.ic_linear);
                    mList_recycler.setBackgroundColor(
                            ContextCompat.getColor(mActivity, R.color.background_f0f0f0)
                    );
                    isClick = true;
                    // Every loaded row is given the grid type, not only the rows of the last page.
                    for (MallListBean.ResultListDTO dto : mMallItemAdapter.getData()) {
                        dto.setItemType(2);
                    }
                } else {
                    // The staggered grid reports one first-visible position per span, and the
                    // first span's value is used. Passing null makes the manager allocate the
                    // array.
                    firstItemPosition = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
                    mList_recycler.setLayoutManager(mLinearLayoutManager);
                    mList_recycler.setBackgroundColor(
                            ContextCompat.getColor(mActivity, R.color.white)
                    );
                    mIv_switch.setImageResource(R.mipmap.ic_grid);
                    isClick = false;
                    for (MallListBean.ResultListDTO dto : mMallItemAdapter.getData()) {
                        dto.setItemType(1);
                    }
                }
                // A full refresh rebinds every row with its new item type under the new layout
                // manager.
                mMallItemAdapter.notifyDataSetChanged();
                // The scroll goes through whichever manager is now attached, so it restores the
                // captured row.
                if (isClick) {
                    mStaggeredGridLayoutManager.scrollToPosition(firstItemPosition);
                } else {
                    mLinearLayoutManager.scrollToPosition(firstItemPosition);
                }
                break;
        }
    }


    /**
     * null：综合排序  2：好评多到少
     */
    private String mScoreSortFlag = null;

}
