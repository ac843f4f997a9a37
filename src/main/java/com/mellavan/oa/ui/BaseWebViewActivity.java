/*
 * Shows a plain WebView page. initViews wires the back arrow, sets the title from the intent,
 * enables JavaScript and loads the url extra. Subclasses reach the view through the protected
 * webView field.
 */
package com.mellavan.oa.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.widget.OAActionBar;

/**
 * 网页：标题为 webview.title，有 webview.url 时加载它
 */
public class BaseWebViewActivity extends BaseActivity {
    public static final String WEBVIEW_URL = "webview.url";
    public static final String WEBVIEW_TITLE = "webview.title";

    protected WebView webView;

    @Override
    public int getLayout() {
        return R.layout.activity_base_webview;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initViews() {
        OAActionBar oaActionBar = findViewById(R.id.oa_actionbar);
        setOAActionbarBack(oaActionBar);
        oaActionBar.setTitle(getIntent().getStringExtra(WEBVIEW_TITLE));
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(WEBVIEW_URL);
        // With a missing or empty url nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
