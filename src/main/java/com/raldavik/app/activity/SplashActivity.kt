/*
 * Runs the launch screen. initView reads FIRST_LOGIN, which is true when absent, and stores a
 * unique identifier once. On a first launch initData shows a privacy popup: its confirm calls
 * enterHome and its other callback finishes; otherwise initData calls enterHome at once. enterHome
 * declares map-SDK privacy consent, initializes the SDK with BD09LL coordinates and, after 2000
 * ms, opens MainActivity and finishes. It posts on mLogo, so initView must have set that view
 * first.
 */
package com.raldavik.app.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.ImageView
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.common.BaiduMapSDKException
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.raldavik.app.R
import com.raldavik.app.popup.PrivacyPolicyCenterPopup
import com.raldavik.app.util.SystemUtil
import com.raldavik.mylibrary.app.BaseActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    lateinit var mLogo: ImageView

    private var mFirstLogin = false

    override fun getContentView(): Int {
        return R.layout.activity_splash
    }

    override fun initView() {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(this)
        mFirstLogin = SPUtils.getInstance().getBoolean("FIRST_LOGIN", true)
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_UNIQUE"))) {
            // Written only when the stored value is missing or empty, so the identifier stays the
            // same on later launches.
            SPUtils.getInstance().put("KEY_UNIQUE", SystemUtil.unique())
        }
        mLogo = findViewById(R.id.logo)
    }

    override fun initData() {
        if (mFirstLogin) {
            val popupInfo = PopupInfo()
            popupInfo.isDismissOnBackPressed = false
            popupInfo.isDismissOnTouchOutside = false
            val basePopupView: BasePopupView = PrivacyPolicyCenterPopup(mActivity)
            basePopupView.popupInfo = popupInfo
            val privacyPopup = basePopupView.show() as PrivacyPolicyCenterPopup
            privacyPopup.setCallBackListener { finish() }
            privacyPopup.setConfirmListener { enterHome() }
        } else {
            enterHome()
        }
    }

    /**
     * 初始化百度地图SDK后延迟进入首页
     */
    private fun enterHome() {
        SDKInitializer.setAgreePrivacy(applicationContext, true)
        try {
            // A BaiduMapSDKException is caught and ignored, so the delayed switch to MainActivity
            // still happens.
            SDKInitializer.initialize(applicationContext)
        } catch (e: BaiduMapSDKException) {
            // 初始化失败时忽略
        }
        SDKInitializer.setCoordType(CoordType.BD09LL)
        mLogo.postDelayed({
            ActivityUtils.startActivity(MainActivity::class.java)
            finish()
        }, 2000)
    }
}
