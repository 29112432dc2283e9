/*
 * Final step of account cancellation. It shows the cancellation notice in a WebView, offers a
 * tappable link to the cancellation agreement, and submits the logoff with the reason passed in
 * through the "logoffReason" extra. The agree icon toggles isSelect, and loginOff refuses to send
 * the request until that flag is true. On success the chat session is ended, the stored token and
 * uid are removed, and MainActivity starts in a fresh task so no earlier screen stays on the back
 * stack.
 */
package com.raldavik.app.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.raldavik.app.R
import com.raldavik.app.base.BaseRequestParams
import com.raldavik.app.http.ApiUtils
import com.raldavik.app.http.RequestParamsUtil
import com.raldavik.app.http.RequestUtil
import com.raldavik.app.model.SysAgreementBean
import com.raldavik.app.news.util.ChatOutUtil
import com.raldavik.mylibrary.app.BaseActivity

/**
 * 原因
 */
class AccountOffReasonActivity : BaseActivity(), View.OnClickListener {
    /**
     * Agreement checkbox state. It starts unchecked on each new instance and flips on every tap of
     * iv_agree.
     */
    private var isSelect = false
    private var mLogoffReason: String? = null
    /**
     * Script put in front of the notice HTML. On window load it caps every img at 100% width with
     * auto height so images fit the WebView.
     */
    private val jsAttribute =
        "<script type='text/javascript'> \nwindow.onload = function()\n{var \$img = document.getElementsByTagName('img');for(var p in  \$img){\$img[p].style.maxWidth  = '100%'; \$img[p].style.height ='auto'}}</script>"
    /**
     * Function source run after each page finishes. It gives every img an onclick that calls
     * HtmlContentActivity.startPhotoActivity with that image's src.
     */
    private val imgTag =
        "function()\n { var imgs = document.getElementsByTagName(\"img\");for(var i = 0; i < imgs.length; i++){  imgs[i].onclick = function()\n{HtmlContentActivity.startPhotoActivity(this.src);}}}"
    private lateinit var mWebView: WebView
    private lateinit var mAgreement: TextView
    private lateinit var ivAgree: ImageView

    companion object {
        /**
         * Starts this screen with logoffReason in the Bundle. A null reason is stored as null and
         * read back as null in initView.
         */
        operator fun invoke(logoffReason: String?) {
            val bundle = Bundle()
            bundle.putString("logoffReason", logoffReason)
            ActivityUtils.startActivity(bundle, AccountOffReasonActivity::class.java)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_account_off_reason
    }

    /**
     * Runs when the agreement span is tapped. It fetches the cancellation agreement and opens the
     * first entry in WebViewActivity, and does nothing if the list is null or empty.
     */
    private var agreement1: View.OnClickListener = View.OnClickListener {
        RequestUtil.request(
            mActivity,
            false,
            false,
            {
                val param =
                    BaseRequestParams.hashMapParam(RequestParamsUtil.getSysAgreementById("LINLI_AGREEMENT_ACCOUNT_CANCELLATION_AGREEMENT"))
                ApiUtils.getApiService().getSysAgreementById(param)
            },
            { result ->
                val list = result.customData as List<SysAgreementBean>?
                if (list != null && list.isNotEmpty()) {
                    WebViewActivity.invoke(list[0].content, list[0].title)
                }
            }
        )
    }
    private fun setAgreement() {
        // The whole bracketed title is one range, 0 to s.length, so both the colour and the click
        // cover all of it.
        val s = SpannableString("《账户注销协议》")
        val color = androidx.core.content.ContextCompat.getColor(mActivity, R.color.theme_blue)
        s.setSpan(ForegroundColorSpan(color), 0, s.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        s.setSpan(Clickable(agreement1), 0, s.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        // Builds "已阅读并同意 《账户注销协议》 " by appending, so it must run only once; a second call would
        // add the text again.
        mAgreement.append("已阅读并同意")
        mAgreement.append(" ")
        mAgreement.append(s)
        mAgreement.append(" ")
        mAgreement.isClickable = true
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it the
        // span would not respond.
        mAgreement.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps the link from flashing a coloured background when pressed.
        mAgreement.highlightColor = Color.TRANSPARENT
        // Returning true consumes long presses, so no text selection or context menu appears.
        mAgreement.setOnLongClickListener { true }
    }

    override fun initData() {
        RequestUtil.request(
            mActivity,
            false,
            false,
            {
                val param =
                    BaseRequestParams.hashMapParam(RequestParamsUtil.getSysAgreementById("LINLI_AGREEMENT_ACCOUNT_CANCELLATION_NOTICE"))
                ApiUtils.getApiService().getSysAgreementById(param)
            },
            { result ->
                val bean =
                    (result.customData as List<SysAgreementBean>?)?.getOrNull(0)
                if (bean != null) {
                    // Both the base URL and the history URL are null. The prefixed script resizes
                    // images in the notice body once the page loads.
                    mWebView.loadDataWithBaseURL(
                        null,
                        jsAttribute + bean.content,
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            }
        )
    }

    override fun initView() {
        mLogoffReason = intent.getStringExtra("logoffReason")
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.loginOff).setOnClickListener(this)
        ivAgree = findViewById(R.id.iv_agree)
        ivAgree.setOnClickListener(this)
        mAgreement = findViewById(R.id.agreement)
        mWebView = findViewById(R.id.webView)
        // JavaScript must be enabled for both injected scripts to run.
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.blockNetworkImage = false
        mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Calls the imgTag function as an immediately invoked expression once loading
                // ends.
                view.loadUrl("javascript:($imgTag)()")
            }
        }
        // setAgreement writes into mAgreement, so it has to run after that view is found.
        setAgreement()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.loginOff -> {
                if (!isSelect) {
                    ToastUtils.showShort("请先阅读并同意协议")
                } else {
                    RequestUtil.request(
                        mActivity,
                        false,
                        false,
                        {
                            val param = BaseRequestParams.hashMapParam(RequestParamsUtil.logoffAccount(mLogoffReason))
                            ApiUtils.getApiService().logoffAccount(param)
                        },
                        {
                            // This cleanup lives in the second block, so the token and uid stay
                            // stored unless RequestUtil calls it.
                            ChatOutUtil.ChatOut()
                            SPUtils.getInstance().remove("KEY_TOKEN")
                            SPUtils.getInstance().remove("KEY_UID")
                            val intent = Intent(mActivity, MainActivity::class.java)
                            // NEW_TASK combined with CLEAR_TASK removes every activity in the
                            // task, including this one, before MainActivity starts.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                        }
                    )
                }
            }

            R.id.iv_agree -> {
                // Each tap flips the flag and swaps the icon to match, so the icon and the flag
                // stay in step.
                isSelect = if (!isSelect) {
                    ivAgree.setImageResource(R.mipmap.ic_select)
                    true
                } else {
                    ivAgree.setImageResource(R.mipmap.ic_unselect)
                    false
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clearCache(true) also deletes the WebView's disk cache files when the screen is
        // destroyed.
        mWebView.clearCache(true)
    }

    /**
     * A span that forwards its clicks to a plain OnClickListener, so agreement1 can serve as the
     * tap handler.
     */
    inner class Clickable(private val mListener: View.OnClickListener) : ClickableSpan(),
        View.OnClickListener {
        override fun onClick(v: View) {
            mListener.onClick(v)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Keeps the span's colour but drops the default link underline.
            ds.isUnderlineText = false //去掉下划线
        }
    }
}
