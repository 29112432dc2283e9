/*
 * Shows one help article: it fetches a title and HTML content by search id and renders the content
 * in a WebView. A script placed in front of the HTML limits image widths to the page. After each
 * page load, a second script attaches a click handler to every img element that calls back into
 * Java through the registered interface. That callback opens a single-image viewer on the UI
 * thread; the viewer is created in initView and destroyed in onDestroy.
 */
package com.raldavik.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.HelpDetailBean;
import com.raldavik.app.util.BitmapUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.ArrayList;
import java.util.List;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

public class HelpDetailActivity extends BaseActivity implements View.OnClickListener {
    private String mSearchId;
    private TextView mTitle;
    private Transferee mTransferee;
    private WebView mWebView;
    // Scales images in the content down to the page width
    private final String varjs = "<script type='text/javascript'> \n" +
            "window.onload = function()\n" +
            "{var $img = document.getElementsByTagName('img');" +
            "for(var p in  $img){" +
            "$img[p].style.maxWidth  = '100%'; " +
            "$img[p].style.height ='auto'" +
            "}" +
            "}" +
            "</script>";
    // Makes every image open the photo viewer when tapped
    private final String jsimg = "function()\n" +
            " { var imgs = document.getElementsByTagName(\"img\");" +
            "for(var i = 0; i < imgs.length; i++){ " +
            " imgs[i].onclick = function()\n" +
            "{HtmlContentActivity.startPhotoActivity(this.src);}}}";
    public static void invoke(String searchId) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(new android.content.Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), HelpDetailActivity.class).putExtra("searchId", searchId));
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<HelpDetailBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends HelpDetailBean>> getObservable() {
                okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.getHelpAndServiceDetail(mSearchId));
                return ApiUtils.getApiService().getHelpAndServiceDetail(body);
            }
        }, new RequestUtil.OnSuccessListener<HelpDetailBean>() {
            @Override
            public void onSuccess(BaseResult<? extends HelpDetailBean> result) {
                final HelpDetailBean customData = result.customData;
                if (customData != null) {
                    mTitle.setText(customData.getTitle());
                    // The content is appended directly after varjs's script tag and loaded with a
                    // null base URL.
                    mWebView.loadDataWithBaseURL(null, varjs + customData.getContent(), "text/html", "UTF-8", null);
                }
            }
        });
    }

    @Override
    public void initListener() {
        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // Switches the status bar back to light mode when the image viewer closes.
                com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });
    }

    @Override
    public void initView() {
        mSearchId = getIntent().getStringExtra("searchId");
        // Created here because initListener and onDestroy both use it, so initView must run before
        // them.
        mTransferee = Transferee.getDefault(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTitle = findViewById(R.id.title);
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Exposes a JavascriptInterface instance to page scripts under the name that jsimg calls.
        mWebView.addJavascriptInterface(new JavascriptInterface(), "HtmlContentActivity");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page finish, including the one caused by loadDataWithBaseURL,
                // so the newly loaded images get their click handlers.
                view.loadUrl("javascript:(" + jsimg + ")()");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Shared viewer setup: a pie-style progress indicator, a numeric index indicator and a
     * Glide-based image loader.
     */
    private TransferConfig.Builder getBuilder() {
        TransferConfig.Builder b = TransferConfig.build();
        b.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
        b.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
        b.setImageLoader(new app.cache.GlideCacheManager(getApplicationContext()));
        return b;
    }

    /**
     * Only methods carrying the JavascriptInterface annotation can be called from the page.
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void startPhotoActivity(String imgUrl) {
            final List<String> avatarImg = new ArrayList<>();
            avatarImg.add(imgUrl);
            // JavaScript interface calls arrive on a WebView background thread, so the viewer is
            // configured and shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TransferConfig.Builder builder = getBuilder();
                    builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                    builder.setImageLoader(new app.cache.GlideCacheManager(mActivity.getApplicationContext()));
                    // The list holds only the tapped image, so the viewer shows that one picture
                    // with index 1 of 1.
                    builder.setSourceUrlList(avatarImg);
                    mTransferee.apply(builder.create());
                    mTransferee.show();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Releases the viewer before the base class tears down the activity.
        mTransferee.destroy();
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_help_detail;
    }
}
