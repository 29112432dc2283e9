package com.raldavik.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.raldavik.app.R;
import com.raldavik.mylibrary.app.BaseActivity;

/**
 * 协议详情: shows an agreement's title in the title bar and its HTML content.
 */
public class HtmlViewActivity extends BaseActivity implements View.OnClickListener {

    private WebView mWebView;

    /**
     * The extra keys must match the ones read in initView and initData.
     */
    public static void invoke(String content, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        ActivityUtils.startActivity(bundle, HtmlViewActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_html_view;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView title = findViewById(R.id.tv_title);
        title.setText(getIntent().getStringExtra("title"));
        mWebView = findViewById(R.id.webView);
    }

    @Override
    public void initData() {
        String content = getIntent().getStringExtra("content");
        mWebView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "UTF-8", null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
