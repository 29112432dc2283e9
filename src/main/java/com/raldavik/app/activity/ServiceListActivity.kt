/*
 * Shows a list of services under a parent tag, with a horizontal row of child-tag chips above a
 * paged result list that can be filtered and sorted. initData first fetches the child tags, and
 * handleChildTypesResult then fills the chip row, highlights the child tag passed in the intent
 * and starts the first list load. Every list request goes through loadServiceListData, which reads
 * the shared filter state (keywords, price, distance, score sort, page) and passes the answer to
 * handleServiceListResult. That handler replaces or appends adapter data depending on isLoad. Chip
 * taps, filter and sort changes and pull-to-refresh reset page to 1 before reloading, while
 * load-more advances it.
 */
package com.raldavik.app.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.raldavik.app.R
import com.raldavik.app.adapter.ServiceItemAdapter
import com.raldavik.app.adapter.ServiceListHorizontalAdapter
import com.raldavik.app.base.BaseRequestParams
import com.raldavik.app.http.ApiUtils
import com.raldavik.app.http.RequestParamsUtil
import com.raldavik.app.http.RequestUtil
import com.raldavik.app.model.ServiceListBean
import com.raldavik.app.model.ServiceTypeBean
import com.raldavik.app.popup.PagerDrawerPopup
import com.raldavik.app.popup.SortPopup
import com.raldavik.mylibrary.app.BaseActivity
import com.raldavik.mylibrary.model.BaseResult
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * All title, search, back, layout-switch, sort and filter views are routed to the single onClick
 * below.
 */
class ServiceListActivity : BaseActivity(), View.OnClickListener {
    private lateinit var msortRecycler: RecyclerView
    private lateinit var mlistRecycler: RecyclerView
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mtvSort: TextView
    private lateinit var mtvFilter: TextView
    /**
     * mKeywords, mFatherTagId and mChildTagId are read from intent extras in initView and are not
     * reassigned afterwards; mKeywords goes into every list request.
     */
    private var mKeywords: String? = null
    private var mFatherTagId: String? = null
    private var mChildTagId: String? = null
    /**
     * Set only by a chip tap and cleared when that chip is deselected; iv_search uses it as the
     * search text.
     */
    private var mTagName: String? = null
    /**
     * The currently selected child tag; while non-null it replaces mFatherTagId as the tagId of
     * every list request.
     */
    private var mTwoTagId: String? = null
    private var mServiceItemAdapter: ServiceItemAdapter? = null
    private var mServiceListHorizontalAdapter: ServiceListHorizontalAdapter? = null
    private var mPagerDrawerPopup: PagerDrawerPopup? = null
    private lateinit var mCutover: ImageView
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private lateinit var mStaggeredGridLayoutManager: StaggeredGridLayoutManager
    /**
     * True while the two-column grid is showing; it decides whether newly received rows get item
     * type 2 (grid) or 1 (linear).
     */
    private var isClick = false
    /**
     * Position taken from the outgoing layout manager just before a switch, so the incoming one
     * can scroll back to it.
     */
    private var firstItemPosition = 0
    /**
     * True only between a load-more and its result, so the result is appended instead of
     * replacing, and a failure can roll page back.
     */
    private var isLoad = false
    private var mSortPopup: SortPopup? = null
    /**
     * Holds the rows of the most recently received page, not the whole list shown in the adapter.
     */
    private var mResultList: MutableList<ServiceListBean.ResultListDTO>? = null
    /**
     * page is 1-based, and each request asks for pageSize rows.
     */
    private var page = 1
    private val pageSize = 10
    private var priceMin: String? = null
    private var priceMax: String? = null
    private var distanceRange: String? = null //距离筛选三个参数
    private var scoreSortFlag: String? = null //服务好评排序

    override fun initData() {
        // 请求服务类型接口
        RequestUtil.request(mActivity, false, false, {
            val params = BaseRequestParams.hashMapParam(
                    RequestParamsUtil.getServiceChildTypes(mFatherTagId, mChildTagId)
            )
            ApiUtils.getApiService().getServiceChildTypes(params)
        }) { result ->
            handleChildTypesResult(result)
        }
    }

    private fun handleChildTypesResult(result: BaseResult<*>) {
        // A null or empty result skips the chip setup and loads the list for the parent tag.
        val customData = result.customData as List<ServiceTypeBean.ChildTagListDTO>?
        if (customData != null && customData.isNotEmpty()) {
            mServiceItemAdapter!!.setList(customData)
            if (TextUtils.isEmpty(mChildTagId)) {
                // 未指定子服务，加载全部
                mServiceItemAdapter!!.changePosition(-1)
                loadServiceListData(mFatherTagId)
            } else {
                // 指定子服务，需要高亮并且带该子服务加载列表
                for (i in customData.indices) {
                    val item = customData[i]
                    if (mChildTagId == item.tagId) {
                        item.isSelect = true
                        mServiceItemAdapter!!.changePosition(i)
                        msortRecycler.scrollToPosition(i)
                        mTwoTagId = customData[i].tagId
                        loadServiceListData(mChildTagId)
                    }
                }
                // mTwoTagId is still null here only when no chip matched mChildTagId, so the list
                // falls back to the parent tag.
                if (mTwoTagId == null) loadServiceListData(mFatherTagId)
            }
        } else {
            loadServiceListData(mFatherTagId)
        }
    }

    override fun initListener() {
        mServiceListHorizontalAdapter!!.setOnItemClickListener { adapter, view, position ->
            val bean: ServiceListBean.ResultListDTO =
                    mServiceListHorizontalAdapter!!.data[position] as ServiceListBean.ResultListDTO
            // Tapping a result row opens the detail screen for that row's serviceId.
            ServiceDetailActivity.invoke(bean.serviceId)
        }
        // A chip tap either selects a new chip or clears the selected one; both restart at page 1.
        mServiceItemAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (mResultList != null) {
                if (!mResultList!!.isEmpty()) {
                    mResultList!!.clear()
                }
            }
            page = 1
            val list = mServiceItemAdapter!!.data
            val bean = list[position]
            // Selection is single: every chip is unmarked before the tapped one is marked.
            if (!bean.isSelect) {
                for (itemBean in list) {
                    itemBean.isSelect = false
                }
                bean.isSelect = true
                mServiceItemAdapter!!.changePosition(position)
                mTwoTagId = bean.tagId
                mTagName = bean.tagName
                loadServiceListData(bean.tagId)
            } else {
                bean.isSelect = false
                mServiceItemAdapter!!.changePosition(-1)
                mTwoTagId = null
                mTagName = null
                loadServiceListData(mFatherTagId)
            }
        }
        // The filter values are kept in fields, so later refresh, load-more and sort requests
        // reuse them.
        mPagerDrawerPopup!!.setFilterListener { priceMin, priceMax, range ->
            this@ServiceListActivity.priceMin = priceMin
            this@ServiceListActivity.priceMax = priceMax
            distanceRange = range
            // The filter label turns theme blue when a minimum price or a distance range is set; a
            // maximum price alone leaves it black.
            if (TextUtils.isEmpty(priceMin) && TextUtils.isEmpty(distanceRange)) {
                mtvFilter.setTextColor(ContextCompat.getColor(mActivity, R.color.black))
            } else {
                mtvFilter.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_blue))
            }
            page = 1
            // The selected child tag, if any, wins over the parent tag; refresh, load-more and
            // sort use the same rule.
            loadServiceListData(mTwoTagId ?: mFatherTagId)
        }
        mRefreshLayout.setOnRefreshListener {
            page = 1
            loadServiceListData(mTwoTagId ?: mFatherTagId)
        }
        mRefreshLayout.setOnLoadMoreListener {
            // page is advanced before the request, and the failure callback of loadServiceListData
            // steps it back.
            page++
            isLoad = true
            loadServiceListData(mTwoTagId ?: mFatherTagId)
        }
    }

    private fun loadServiceListData(tagId: String?) {
        RequestUtil.request(mActivity, false, false, {
            // The request lambda reads the filter fields and page when it runs, so every request
            // carries the current state.
            val params = BaseRequestParams.hashMapParam(
                    RequestParamsUtil.searchServiceList(
                            mKeywords,
                            distanceRange,
                            priceMin,
                            priceMax,
                            tagId,
                            null,
                            null,
                            scoreSortFlag,
                            null,
                            page,
                            pageSize
                    )
            )
            ApiUtils.getApiService().searchServiceList(params)
        }, { result ->
            handleServiceListResult(result)
        }, {
            // On a failed load-more the page is stepped back so the next attempt asks for the same
            // page: page 3 failing returns page to 2, and the next load-more requests 3 again.
            if (isLoad) {
                page--
                isLoad = false
            }
            // Both calls are made so that whichever indicator, refresh or load-more, is active
            // gets stopped.
            mRefreshLayout.finishRefresh()
            mRefreshLayout.finishLoadMore()
        })
    }

    private fun handleServiceListResult(result: BaseResult<*>) {
        val bean = result.customData as ServiceListBean?
        mServiceListHorizontalAdapter!!.setEmptyView(R.layout.layout_empty_view)
        if (bean != null) {
            mResultList = bean.resultList
            if (mResultList != null && mResultList!!.size > 0) {
                // The item type follows the current mode so that new rows match the active layout
                // manager: 2 in grid mode, 1 in linear mode.
                if (isClick) {
                    for (i in 0 until mResultList!!.size) {
                        mResultList!![i].setItemType(2)
                    }
                } else {
                    for (i in 0 until mResultList!!.size) {
                        mResultList!![i].setItemType(1)
                    }
                }
                // A page shorter than pageSize, for example 7 of 10, is treated as the last one
                // and takes the finishLoadMoreWithNoMoreData() path.
                if (mResultList!!.size < pageSize) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mRefreshLayout.finishLoadMore()
                }
                mRefreshLayout.finishRefresh()
                // isLoad is cleared here after a non-empty page has been appended, and also when a
                // load ends empty or fails.
                if (isLoad) {
                    // Load-more appends to the rows already shown; refresh, chip, filter and sort
                    // results replace them.
                    mServiceListHorizontalAdapter!!.addData(mResultList!!)
                    isLoad = false
                } else {
                    mServiceListHorizontalAdapter!!.setList(mResultList)
                }
            } else {
                // Only an empty first page clears the list; an empty later page leaves existing
                // rows, so an empty page 4 keeps pages 1 to 3.
                if (page == 1) {
                    mServiceListHorizontalAdapter!!.setList(null)
                    mServiceListHorizontalAdapter!!.setEmptyView(R.layout.layout_empty_view)
                }
                isLoad = false
                mRefreshLayout.finishRefresh()
                mRefreshLayout.finishLoadMore()
            }
        } else {
            // A null result follows the same rule as an empty page: the list is cleared only on
            // page 1.
            if (page == 1) {
                mServiceListHorizontalAdapter!!.setList(null)
                mServiceListHorizontalAdapter!!.setEmptyView(R.layout.layout_empty_view)
            }
            mRefreshLayout.finishRefresh()
            mRefreshLayout.finishLoadMore()
            isLoad = false
        }

    }

    override fun initView() {
        // These keys match the ones written by the companion invoke.
        mKeywords = intent.getStringExtra("keywords")
        mFatherTagId = intent.getStringExtra("fatherTagId")
        mChildTagId = intent.getStringExtra("childTagId")
        val fatherTagName = intent.getStringExtra("tagName")
        mPagerDrawerPopup = PagerDrawerPopup(mActivity)
        val mtitle = findViewById<FrameLayout>(R.id.title)
        val mTitle = findViewById<TextView>(R.id.tv_title)
        // The parent tag name is used as the title, with a fixed default text when it is empty.
        mTitle.text = if (TextUtils.isEmpty(fatherTagName)) "服务列表" else fatherTagName
        val searchView = findViewById<FrameLayout>(R.id.search_view)
        searchView.setOnClickListener(this)
        findViewById<View>(R.id.iv_back1).setOnClickListener(this)
        findViewById<View>(R.id.iv_search).setOnClickListener(this)
        val etSearchContent = findViewById<TextView>(R.id.et_search_content)
        // Keywords decide which header shows: the search bar with the keywords filled in, or the
        // plain title, never both.
        if (TextUtils.isEmpty(mKeywords)) {
            searchView.visibility = View.GONE
            mtitle.visibility = View.VISIBLE
        } else {
            searchView.visibility = View.VISIBLE
            mtitle.visibility = View.GONE
            etSearchContent.text = mKeywords
        }
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        mCutover = findViewById(R.id.cutover)
        mCutover.setOnClickListener(this)
        mtvSort = findViewById(R.id.tv_sort)
        mtvSort.setOnClickListener(this)
        mtvFilter = findViewById(R.id.tv_filter)
        mtvFilter.setOnClickListener(this)
        msortRecycler = findViewById(R.id.sort_recycler)
        mServiceItemAdapter = ServiceItemAdapter()
        msortRecycler.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        msortRecycler.adapter = mServiceItemAdapter
        mRefreshLayout = findViewById(R.id.refreshLayout)
        mlistRecycler = findViewById(R.id.list_recycler)
        mServiceListHorizontalAdapter = ServiceListHorizontalAdapter(false)
        // Both layout managers are created once and swapped by the cutover button, so each keeps
        // its own instance between switches.
        mLinearLayoutManager = LinearLayoutManager(mActivity)
        // Two vertical columns; GAP_HANDLING_NONE stops the staggered manager from moving items to
        // fill gaps.
        mStaggeredGridLayoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        mStaggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        // The list starts in linear mode, matching isClick false and item type 1.
        mlistRecycler.layoutManager = mLinearLayoutManager
        mlistRecycler.adapter = mServiceListHorizontalAdapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.search_view -> {
                SearchActivity.invoke(1, mKeywords)
                // Passing 0 and 0 right after starting the search screen turns off the transition
                // animation.
                overridePendingTransition(0, 0)
            }
            // Passes the selected chip's name, or a prompt text when no chip is selected.
            R.id.iv_search -> if (TextUtils.isEmpty(mTagName)) {
                SearchActivity.invoke(1, "请输入查询内容")
            } else {
                SearchActivity.invoke(1, mTagName)
            }
            R.id.iv_back, R.id.iv_back1 -> finish()
            R.id.cutover -> {
                // The switch does nothing while mResultList is null or empty, including right
                // after a chip tap has cleared it.
                if (mResultList.isNullOrEmpty()) {
                    return
                }
                if (!isClick) {
                    //首先获得第一条可见的Item的位置
                    firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition()
                    //重新设置一次LayoutManager
                    mlistRecycler.layoutManager = mStaggeredGridLayoutManager
                    //更改一次按钮的样式
                    mCutover.setImageResource(R.mipmap.ic_linear)
                    mlistRecycler.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.background_f0f0f0))
                    isClick = true
                    // Item types are rewritten on every row already in the adapter, not only on
                    // the last page received.
                    for (bean in mServiceListHorizontalAdapter!!.data) {
                        bean.setItemType(2)
                    }
                } else {
                    // The first entry of findFirstVisibleItemPositions is taken as the position to restore in linear mode.
                    firstItemPosition = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0]
                    mlistRecycler.layoutManager = mLinearLayoutManager
                    mlistRecycler.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white))
                    //更改一次按钮的样式
                    mCutover.setImageResource(R.mipmap.ic_grid)
                    isClick = false
                    for (bean in mServiceListHorizontalAdapter!!.data) {
                        bean.setItemType(1)
                    }
                }
                // A full rebind is used because the view type of every row has changed.
                mServiceListHorizontalAdapter!!.notifyDataSetChanged()
                // The new manager scrolls to the position captured from the old one: a linear list
                // whose first visible row is 12 opens the grid at row 12.
                if (isClick) {
                    mStaggeredGridLayoutManager.scrollToPosition(firstItemPosition)
                } else {
                    mLinearLayoutManager.scrollToPosition(firstItemPosition)
                }
            }
            R.id.tv_filter -> {
                // A new PopupInfo is built on each tap, opening the drawer from the right with a 1
                // ms animation.
                val popupInfo = com.lxj.xpopup.core.PopupInfo()
                popupInfo.animationDuration = 1
                popupInfo.popupPosition = com.lxj.xpopup.enums.PopupPosition.Right
                mPagerDrawerPopup!!.popupInfo = popupInfo

                mPagerDrawerPopup!!.show()
            }
            R.id.tv_sort -> {
                // The sort popup is built once and reused; toggle opens it when hidden and closes
                // it when shown.
                if (mSortPopup == null) {
                    val popupInfo = com.lxj.xpopup.core.PopupInfo()
                    popupInfo.atView = mtvSort
                    popupInfo.animationDuration = 1
                    popupInfo.isDismissOnTouchOutside = true
                    popupInfo.xPopupCallback = object : com.lxj.xpopup.interfaces.SimpleCallback() {
                        // The arrow points up while the popup is showing and down after it is
                        // dismissed; the text stays theme blue in both cases.
                        override fun beforeShow(popupView: BasePopupView) {
                            mtvSort.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_blue))
                            mtvSort.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_blue_top, 0)
                        }

                        override fun onDismiss(popupView: BasePopupView) {
                            mtvSort.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_blue))
                            mtvSort.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_blue_bottom, 0)
                        }
                    }
                    // The popup's selection callback is routed to onSortSelected.
                    mSortPopup = SortPopup(mActivity) { index, text -> onSortSelected(index, text) }
                    mSortPopup!!.popupInfo = popupInfo
                }
                mSortPopup!!.toggle()
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_service_list
    }

    private fun onSortSelected(index: Int, text: String?) { // 0综合排序 1好评多
        // Index 0 clears scoreSortFlag, and any other index sets it to "2".
        if (index == 0) {
            mtvSort.text = "综合排序"
            scoreSortFlag = null
        } else {
            mtvSort.text = "好评多"
            scoreSortFlag = "2"
        }
        // A new sort order restarts the list at the first page.
        page = 1
        loadServiceListData(mTwoTagId ?: mFatherTagId)
    }

    companion object {
        @JvmStatic
        operator fun invoke(keywords: String?, fatherTagId: String?, childTagId: String?, tagName: String?) {
            val bundle = Bundle()
            bundle.putString("keywords", keywords)
            bundle.putString("fatherTagId", fatherTagId)
            bundle.putString("childTagId", childTagId)
            bundle.putString("tagName", tagName)
            ActivityUtils.startActivity(bundle, ServiceListActivity::class.java)
        }
    }
}
