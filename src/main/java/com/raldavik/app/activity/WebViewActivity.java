/*
 * Shows a web page in a bridge-enabled WebView and passes scan results to it. initView reads the
 * url and optional title from the intent and sets the page client. initData exposes MyApi to page
 * scripts, sets the header from the given title or from the page's own title, then loads the url.
 * When a scan started with SCAN_REQUEST_CODE returns OK, qRCode hands the code to the page's
 * qRCode handler and toasts what the page returns.
 */
package com.raldavik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.base.MyApi;
import com.raldavik.app.view.MyWebViewClient;
import com.raldavik.mylibrary.app.BaseActivity;

import java.util.ArrayList;

import wendu.dsbridge.DWebView;

/**
 * H5显示界面。
 */
public class WebViewActivity extends BaseActivity {

    private DWebView mWebView;

    private String mTitle;//规定了标题，则显示该标题，未规定标题，则去H5标题。

    private TextView titleView;

    /**
     * The page address comes from the url extra and is loaded once in initData.
     */
    private String url;

    //任意时候打开扫一扫界面，SCAN_REQUEST_CODE请求码保持一致
    public int SCAN_REQUEST_CODE = 200;

    @Override
    public void initData() {
        // This static switch enables remote debugging of web contents for every WebView in the app
        // process.
        DWebView.setWebContentsDebuggingEnabled(true);
        // MyApi is registered with a null namespace, which is the default namespace for page
        // scripts.
        mWebView.addJavascriptObject(new MyApi(this), null);
        // The title listener is installed only when no title was given, so a fixed title is never
        // overwritten.
        if (!TextUtils.isEmpty(mTitle)) {
            titleView.setText(mTitle);
        } else {
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {

                    super.onReceivedTitle(view, title);
                    // A blank or whitespace-only title, e.g. "  ", falls back to 新页面.
                    title = title.trim();
                    if (!TextUtils.isEmpty(title)) {
                        titleView.setText(title);
                    } else {
                        titleView.setText("新页面");
                    }
                }
            });
        }

        // Loading comes after the title setup so the first page title is caught.
        mWebView.loadUrl(url);

    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        titleView = (TextView) findViewById(R.id.titleValue);
        mWebView = (DWebView) findViewById(R.id.webView);
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled scans are ignored; the scanned text arrives in the
        // result extra.
        if (requestCode == SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String qrCode = data.getStringExtra("result");
            //处理扫描结果,然后就将结果传给了我们的 html页面
            qRCode(qrCode);
        }
    }


    /**
     * A null or empty title makes the screen follow the page's own title.
     */
    public static void invoke(String url, String title) {
        Bundle para = new Bundle();
        para.putString("url", url);
        para.putString("title", title);
        com.blankj.utilcode.util.ActivityUtils.startActivity(para, WebViewActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also clears cached disk files; this is done before destroy, after which the
        // view must not be used.
        mWebView.clearCache(true);
        mWebView.destroy();
    }

    public void qRCode(String qrCode){
        // The code is wrapped in a one-element argument array, and the page's return value is
        // shown as a short toast.
        Object[] args = {qrCode};
        wendu.dsbridge.OnReturnValue<String> handler = new wendu.dsbridge.OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                ToastUtils.showShort(retValue);
            }
        };
        //页面未就绪时先加入队列，否则直接派发给 H5
        mWebView.callHandler("qRCode", args, handler);
    }

}
