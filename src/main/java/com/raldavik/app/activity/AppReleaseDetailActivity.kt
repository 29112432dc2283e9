/*
 * Loads one release's HTML content and shows it in a WebView, and opens a full-screen image viewer
 * when an image in the page is tapped. The release id comes from the "id" extra that invoke puts
 * in the intent. initView reads that id, so it must run before initData. A successful response
 * loads the HTML with a width-fitting script prepended. Once the page finishes loading, imgTag is
 * run to attach click handlers. Each handler calls the JavascriptInterface through the name
 * "HtmlContentActivity", and that call shows the viewer on the UI thread. The Transferee viewer is
 * created in initView, observed in initListener and destroyed in onDestroy.
 */
package com.raldavik.app.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.BarUtils
import com.raldavik.app.R
import com.raldavik.app.base.BaseRequestParams
import com.raldavik.app.http.ApiUtils
import com.raldavik.app.http.RequestParamsUtil
import com.raldavik.app.http.RequestUtil
import com.raldavik.app.model.AppReleaseDetailBean
import com.raldavik.app.util.BitmapUtil
import com.raldavik.mylibrary.app.BaseActivity
import com.raldavik.mylibrary.model.BaseResult
import com.hitomi.tilibrary.style.index.NumberIndexIndicator
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee

class AppReleaseDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * This is 0 when the extra is absent, and 0 is still sent in the request.
     */
    private var mId = 0
    private lateinit var mWebView : WebView
    private lateinit var mTransferee: Transferee

    override fun getContentView(): Int {
        return R.layout.activity_app_release_detail
    }


    private fun requestAppReleaseDetail() = run {
        val params = BaseRequestParams.hashMapParam(RequestParamsUtil.getAppReleaseDetail(mId))
        ApiUtils.getApiService().getAppReleaseDetail(params)
    }

    private fun onAppReleaseDetailLoaded(result : BaseResult<*>) {
        val bean = result.customData as AppReleaseDetailBean?
        if (bean != null) {
            // JavaScript must be enabled for both injected scripts to run. The mixed content mode
            // lets insecure resources load inside the content.
            mWebView.settings.javaScriptEnabled = true
            mWebView.settings.blockNetworkImage = false
            mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

            //JavaScript得调用Android代码
            mWebView.addJavascriptInterface(JavascriptInterface(), "HtmlContentActivity")

            // jsAttribute is prepended so that, on window load, every image is capped at 100%
            // width with automatic height.
            mWebView.loadDataWithBaseURL(null, jsAttribute + bean.content, "text/html", "UTF-8", null)
            // After each page load, the imgTag function is wrapped in parentheses and called at
            // once through a javascript: URL. Its calls use the interface name registered above,
            // which must match the name in imgTag.
            mWebView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(webView: WebView, url: String) {
                    mWebView.loadUrl("javascript:($imgTag)()")
                }
            }

        }
    }


    override fun initData() {
        // Only a success handler is passed; a null bean leaves the WebView blank.
        RequestUtil.request(mActivity, false, false, { requestAppReleaseDetail() }, { result -> onAppReleaseDetailLoaded(result) })
    }

    override fun initListener() {
        mTransferee.setOnTransfereeStateChangeListener(object : Transferee.OnTransfereeStateChangeListener {
            override fun onShow() {}
            override fun onDismiss() {
                // Restores the light status bar mode when the image viewer closes.
                BarUtils.setStatusBarLightMode(mActivity, true)
            }
        })
    }

    override fun initView() {
        mId = intent.getIntExtra("id", 0)
        mTransferee = Transferee.getDefault(this)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        mWebView = findViewById(R.id.webView)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        // Releases the viewer created in initView.
        mTransferee.destroy();
    }

    /**
     * 播放图片
     */
    private fun getBuilder(): TransferConfig.Builder {
        // The builder sets a pie progress indicator, a numeric page index and a Glide-based image
        // loader.
        val builder = TransferConfig.build()
        builder.setProgressIndicator(ProgressPieIndicator())
        builder.setIndexIndicator(NumberIndexIndicator())
        builder.setImageLoader(app.cache.GlideCacheManager(mActivity.applicationContext))
        return builder
    }

    private fun showPhotos(avatarImg: List<String>) {
        val builder = getBuilder()
        // The long-press handler comes from BitmapUtil, and the list holds the source URLs to
        // display.
        builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity))
        builder.setImageLoader(app.cache.GlideCacheManager(mActivity.applicationContext))
        builder.setSourceUrlList(avatarImg)
        mTransferee.apply(builder.create())
        mTransferee.show()
    }

    /**
     * 在网页加载完成之后（WebViewClient类的onPageFinished方法中）
     * 调用Html页面的js函数来遍历所有的img标签，并为它们添加点击事件。
     */
    private val jsAttribute = "<script type='text/javascript'> " +
            "\n" +
            "window.onload = function()\n" +
            "{" +
            //遍历所有的img节点，并添加style属性
            "var \$img = document.getElementsByTagName('img');" + "for(var p in  \$img){" +
            //添加style属性：图片宽度自适应webview的宽度
            "\$img[p].style.maxWidth  = '100%'; \$img[p].style.height ='auto'" + "}" + "}" + "</script>"
    /**
     * This is a JavaScript function expression. It loops over every img element and sets an
     * onclick that passes the image's src to startPhotoActivity.
     */
    val imgTag = "function()\n { " +
            "var imgs = document.getElementsByTagName(\"img\");" + "for(var i = 0; i < imgs.length; i++){ " +

            // 绑定js的回调方法(本地):JS给每一个图片添加了onClick方法，
            // 当图片被点击的时候，JS this.src的值传递给了JavascriptInterface的startPhotoActivity方法。
            " imgs[i].onclick = function()\n" +
            "{HtmlContentActivity.startPhotoActivity(this.src);" + "}" +
            "}" + "}"

    // 此类中的方法由页面中的JS调用
    inner class JavascriptInterface {
        /**
         * The annotation exposes the method to page JavaScript. Such calls arrive off the main
         * thread, which is why the viewer is shown through runOnUiThread.
         */
        @android.webkit.JavascriptInterface
        fun startPhotoActivity(imageUrl: String) {
            // The list holds a single element, so the viewer shows only the tapped image.
            val urlList: MutableList<String> = ArrayList()
            urlList.add(imageUrl)
            runOnUiThread {
                showPhotos(urlList)
            }
        }
    }


    companion object{
        /**
         * Starts the detail screen through ActivityUtils, putting the id in the extras under the
         * key that initView reads.
         */
        fun invoke(id : Int) {
            val bundle = Bundle()
            bundle.putInt("id", id)
            com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, AppReleaseDetailActivity::class.java)
        }
    }

}
