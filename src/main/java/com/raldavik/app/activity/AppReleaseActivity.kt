/*
 * Shows the app release list as pages of pageSize items inside a pull-to-refresh layout, and opens
 * the detail screen for a tapped item. initView creates the refresh layout and adapter.
 * initListener dereferences both, so it needs initView to have run first. Each refresh or
 * load-more sets page and isLoad and then calls initData. initData sends one request, and its
 * success or failure callback reads the same page and isLoad fields to decide whether to replace
 * the list, append to it, or roll the page back.
 */
package com.raldavik.app.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raldavik.app.R
import com.raldavik.app.adapter.SystemNotificationAdapter
import com.raldavik.app.base.BaseRequestParams
import com.raldavik.app.http.ApiUtils
import com.raldavik.app.http.RequestParamsUtil
import com.raldavik.app.http.RequestUtil
import com.raldavik.app.model.AppReleaseBean
import com.raldavik.mylibrary.app.BaseActivity
import com.raldavik.mylibrary.model.BaseResult
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class AppReleaseActivity : BaseActivity(), View.OnClickListener{

    private lateinit var mRefreshLayout: SmartRefreshLayout

    private var mAdapter: SystemNotificationAdapter? = null

    /**
     * The same size is sent with each request and compared against the number of items returned,
     * to detect the last page.
     */
    private val pageSize = 10
    private var page = 1 //当前页
    private var isLoad = false //是否加载更多

    override fun getContentView(): Int {
        return R.layout.activity_app_release
    }

    /**
     * Reads the current page and pageSize fields, so callers set page before calling initData.
     */
    private fun requestAppReleases() = run {
        val params = BaseRequestParams.hashMapParam(RequestParamsUtil.getAppReleaseList(page, pageSize))
        ApiUtils.getApiService().getAppReleaseList(params)
    }

    private fun onAppReleasesLoaded(result : BaseResult<*>) {
        // The empty view is set on every response, so an empty result shows the placeholder
        // layout.
        val bean = result.customData as AppReleaseBean?
        mAdapter!!.setEmptyView(R.layout.layout_empty_view)
        if (bean != null) {
            val pageBreakList = bean.pageBreakList
            // A short page, for example 7 items when 10 were asked for, marks the end and stops
            // further load-more. A full page of 10 keeps load-more enabled.
            if (pageBreakList.size < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mRefreshLayout.finishLoadMore()
            }
            mRefreshLayout.finishRefresh()
            // Load-more results are appended and the flag is cleared; refresh results replace the
            // whole list.
            if (isLoad) {
                mAdapter!!.addData(pageBreakList)
                isLoad = false
            } else {
                mAdapter!!.setList(pageBreakList)
            }
        } else {
            // With no data, both indicators are stopped and the list stays as it was.
            mRefreshLayout.finishRefresh()
            mRefreshLayout.finishLoadMore()
        }
    }


    private fun onAppReleasesFailed() {
        // A failed load-more steps page back, so the next attempt asks for the same page again.
        if (isLoad) {
            page--
            isLoad = false
        }
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
    }

    override fun initData() {
        RequestUtil.request(mActivity, false, false, { requestAppReleases() }, { result -> onAppReleasesLoaded(result) }, { onAppReleasesFailed() })
    }

    override fun initListener() {
        mRefreshLayout.setOnRefreshListener { onRefresh() }
        mRefreshLayout.setOnLoadMoreListener { loadMore() }
        mAdapter!!.setOnItemClickListener { _, _, position -> onItemClick(position) }
    }

    override fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        mRefreshLayout = findViewById(R.id.refreshLayout)
        mAdapter = SystemNotificationAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }


    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
        }
    }


    private fun onItemClick(position: Int) {
        // The cast relies on the adapter holding only PageBreakListDTO items, which setList and
        // addData supply.
        val mId = (mAdapter!!.data[position] as AppReleaseBean.PageBreakListDTO).id
        AppReleaseDetailActivity.invoke(mId)
    }

    private fun onRefresh() {
        // Restarting at page 1 with isLoad false makes the response replace the list.
        page = 1
        isLoad = false
        initData()
    }

    private fun loadMore() {
        // The page is advanced before the request; onAppReleasesFailed undoes this if the request
        // fails.
        page++
        isLoad = true;
        initData()
    }


}
