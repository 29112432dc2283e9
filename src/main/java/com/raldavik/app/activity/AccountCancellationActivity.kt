/*
 * Lets the user pick one cancellation reason from a server-supplied list and passes it to
 * AccountOffReasonActivity. initView must create the adapter before initListener and the request
 * result use it, because both dereference it with !!. The chosen reason's name is kept in mName,
 * and the loginOff button only moves on once that name is set.
 */
package com.raldavik.app.activity

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.raldavik.app.R
import com.raldavik.app.adapter.AccountCancellationAdapter
import com.raldavik.app.base.BaseRequestParams
import com.raldavik.app.http.ApiUtils
import com.raldavik.app.http.RequestParamsUtil
import com.raldavik.app.http.RequestUtil
import com.raldavik.app.model.AccountCancellationBean
import com.raldavik.mylibrary.app.BaseActivity

/** 账号注销页面 */
class AccountCancellationActivity : BaseActivity(), View.OnClickListener {
    /**
     * Name of the selected reason. It is null until an item is tapped and is replaced on every
     * later tap.
     */
    private var mName: String? = null
    private var mAccountCancellationAdapter: AccountCancellationAdapter? = null

    override fun getContentView(): Int {
        return R.layout.activity_account_cancellation
    }

    private fun queryAccountLogoffReasonList() {
        RequestUtil.request(
            mActivity,
            false,
            false,
            {
                val param = BaseRequestParams.hashMapParam(RequestParamsUtil.logout())
                ApiUtils.getApiService().queryAccountLogoffReasonList(param)
            },
            { result ->
                val list = result.customData as List<AccountCancellationBean>?
                if (list != null && list.isNotEmpty()) {
                    // A null or empty list leaves the adapter unchanged, so no reasons appear.
                    mAccountCancellationAdapter!!.setList(list)
                }
            }
        )
    }

    override fun initData() {
        queryAccountLogoffReasonList()
    }

    override fun initListener() {
        mAccountCancellationAdapter!!.setOnItemClickListener { _, _, position ->
            mName = (mAccountCancellationAdapter!!.data[position] as AccountCancellationBean).name
            mAccountCancellationAdapter!!.changePosition(position)
        }
    }

    override fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        mAccountCancellationAdapter = AccountCancellationAdapter()
        recyclerView.adapter = mAccountCancellationAdapter

        findViewById<View>(R.id.loginOff).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.loginOff -> {
                // isEmpty treats both null and "" as no choice, so a reason whose name is empty
                // also blocks going on.
                if (TextUtils.isEmpty(mName)) {
                    ToastUtils.showShort("请选择注销原因")
                } else {
                    AccountOffReasonActivity.invoke(mName)
                    // This screen closes after starting the next one, so going back from the
                    // reason page does not return here.
                    finish()
                }
            }
        }
    }
}
