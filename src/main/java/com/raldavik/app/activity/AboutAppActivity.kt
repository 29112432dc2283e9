/*
 * Shows the app's version and routes the about-screen buttons: back closes, the release entry
 * opens AppReleaseActivity, and each agreement entry fetches an agreement by its type key and
 * opens its HTML. The base class is expected to call getContentView, then initView and initData,
 * and initView sends every click to this activity's onClick.
 */
package com.raldavik.app.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.raldavik.app.R
import com.raldavik.app.base.BaseRequestParams
import com.raldavik.app.http.ApiUtils
import com.raldavik.app.http.RequestParamsUtil
import com.raldavik.app.http.RequestUtil
import com.raldavik.app.model.SysAgreementBean
import com.raldavik.app.util.SystemUtil
import com.raldavik.mylibrary.app.BaseActivity

/**
 * 关于App页面
 */
class AboutAppActivity : BaseActivity(), View.OnClickListener {

    override fun getContentView(): Int {
        return R.layout.activity_about_app
    }

    override fun initData() {}

    @SuppressLint("SetTextI18n")
    override fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.tv_present).setOnClickListener(this)
        findViewById<View>(R.id.serviceAgreement).setOnClickListener(this)
        findViewById<View>(R.id.privacyAgreement).setOnClickListener(this)

        val versionName: TextView = findViewById(R.id.versionName)
        // The label reads "Version " followed by whatever SystemUtil returns for this app, e.g.
        // "Version 1.2.0".
        versionName.text = "Version ${SystemUtil.getAppVersionName(applicationContext)}"
    }

    /**
     * types is the agreement key sent to getSysAgreementById. The first block builds the call and
     * the second handles the result; both false flags go straight to RequestUtil.request.
     */
    private fun loadAgreement(types: String) {
        RequestUtil.request(
            mActivity,
            false,
            false,
            {
                val param = BaseRequestParams.hashMapParam(RequestParamsUtil.getSysAgreementById(types))
                ApiUtils.getApiService().getSysAgreementById(param)
            },
            { result ->
                val dataList = result.customData as List<SysAgreementBean>?
                if (dataList != null && dataList.isNotEmpty()) {
                    // Only the first agreement in the response is shown. A null or empty list
                    // opens nothing and gives the user no message.
                    HtmlViewActivity.invoke(dataList[0].content, dataList[0].title)
                }
            }
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.tv_present -> ActivityUtils.startActivity(AppReleaseActivity::class.java)
            R.id.serviceAgreement -> loadAgreement("LINLI_AGREEMENT_USER_AGREEMENT")
            R.id.privacyAgreement -> loadAgreement("LINLI_AGREEMENT_PRIVACY_POLICY")
        }
    }
}
