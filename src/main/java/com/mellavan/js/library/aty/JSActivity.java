/*
 * Hosts a web page in an XYWebView with a JavaScript bridge, a progress bar and a retry layout,
 * and lets the page URL's query string style the toolbar and the screen. onCreate fixes the order
 * of steps. The base class inflates the layout and binds the toolbar, then the views are bound,
 * the query string is applied, bridge handlers are registered, the WebView is configured, and only
 * then is the URL loaded. The two web clients share isSuccess and mDescribe: errors set them, the
 * progress callback reads them at 100 percent, and the retry listener resets isSuccess before
 * reloading. Fullscreen video is shown in a black holder added to the window's decor view.
 */
package com.mellavan.js.library.aty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.mellavan.js.library.R;
import com.mellavan.js.library.init.JsRegister;
import com.mellavan.js.library.widget.LoadingLayout;
import com.mellavan.js.library.widget.XYWebView;

public abstract class JSActivity extends XYBaseActivity {

    /**
     * showCustomView uses these params twice, for the video view inside the holder and for the
     * holder inside the decor view, so each fills its parent.
     */
    protected final static FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * Starts true and turns false on any error reported to the WebViewClient; only the retry
     * listener sets it back to true.
     */
    private boolean isSuccess = true;
    /**
     * Text shown on the retry layout. It is set only for host-lookup, connect and timeout errors,
     * so any other error code leaves whatever it held before.
     */
    private String mDescribe;
    private LoadingLayout mLoadingLayout;
    protected XYWebView xyWebView;
    private ProgressBar progressBar;

    private FrameLayout fullscreenContainer;
    /**
     * Kept while a custom view is shown, so that hideCustomView can tell the WebView the view was
     * dismissed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Non-null exactly while fullscreen content is shown; both showCustomView and hideCustomView
     * test it to ignore repeated calls.
     */
    private View customView;
    private View dividerLine;

    @Override
    @SuppressLint({"JavascriptInterface", "NewApi", "SetJavaScriptEnabled"})
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xy_layout_xyjs_activity);
        initView();
        // initConfig uses mToolbar, which the base setContentView binds, and dividerLine, which
        // initView binds, so it must run after both.
        initConfig();
        registerMethod();
        // The library's built-in handlers are registered first, and then the subclass adds its own
        // to the same WebView.
        registerCustomMethodWithBridge(xyWebView);
        initWebView();
        // Loading comes last so that the settings and clients from initWebView already apply to
        // the first page.
        initXYData();
    }

    /**
     * 重写注册函数，你可以在这里注入自己的方法
     * 给WebView注入自己的方法 {@link com.mellavan.js.library.init.JsRegister}
     *
     * @param xyWebView 要注入方法的WebView
     */
    public abstract void registerCustomMethodWithBridge(XYWebView xyWebView);


    /**
     * 注册方法
     */
    private void registerMethod() {
        JsRegister.registerHandler(this, xyWebView);
    }

    /**
     * 获得webView
     */
    public XYWebView getXyWebView() {
        return this.xyWebView;
    }

    /**
     * 获得Toolbar
     */
    public Toolbar getToolbar() {
        return this.mToolbar;
    }

    public TextView getTitleView() {
        return this.mTitleView;
    }

    /**
     * 初始化自己的布局View
     */
    private void initView() {
        xyWebView = findViewById(R.id.xy_webview);
        progressBar = findViewById(R.id.xy_progressbar);
        dividerLine = findViewById(R.id.divider_line);

        mLoadingLayout = findViewById(R.id.mLoadingLayout);
    }

    /**
     * 初始化数据
     */
    private void initXYData() {
        // getTile is abstract. A null or empty result keeps whatever text the layout gave the
        // title view.
        if (!TextUtils.isEmpty(getTile())) {
            mTitleView.setText(getTile());
        }
        xyWebView.loadUrl(getUrl());
    }

    @SuppressLint("NewApi")
    private void initWebView() {
        WebSettings webSettings = xyWebView.getSettings();
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";XYApp(v/1.0)");
        webSettings.setJavaScriptEnabled(true);  // 打开Javascript
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webSettings.setAllowFileAccess(true); //允许访问文件
        webSettings.setSupportZoom(true); //是否可放大缩小

        //设置 自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Every load skips the cache, so a reload after retry fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        xyWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isSuccess = false;
                // HOST_LOOKUP has no break, so it falls through and shares the no-network message
                // with CONNECT.
                switch (errorCode) {
                    case ERROR_HOST_LOOKUP:
                        // 域名解析错误
                    case ERROR_CONNECT:
                        //连接网络失败
                        mDescribe = "当前没有网络,请您检查";
                        break;
                    case ERROR_TIMEOUT:
                        //连接超时
                        mDescribe = "网络连接超时";
                        break;
                }
            }
        });

        xyWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 percent the load has ended either way. The bar hides, and the loading
                // layout either shows the failure text or has hideContent called on it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    if (!isSuccess) {
                        mLoadingLayout.showLoadChange(mDescribe);
                    } else {
                        mLoadingLayout.hideContent();
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                // This runs on every progress change, not only at 100, so subclasses also see
                // intermediate values. For example, a failed load ends with success false and
                // progress 100.
                loadingFinish(isSuccess, newProgress);
            }

            /**
             *  全屏播放配置
             */
            @Override
            public View getVideoLoadingProgressView() {
                // Gives the WebView an empty full-size frame to show while fullscreen video is
                // loading.
                FrameLayout frameLayout = new FrameLayout(mContext);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Content debugging is on only for builds flagged debuggable; the API exists from
            // KitKat on, hence the version check.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        mLoadingLayout.setLoadingLayoutListener(new LoadingLayout.LoadingChangeListener() {
            @Override
            public void loadingChangeListener(View view) {
                // isSuccess has to be reset before the reload, or the next 100 percent would show
                // the failure again even if the page now loads.
                resetData();
                mLoadingLayout.showProgress(null);
                xyWebView.reload();
            }
        });
    }

    private void hideCustomView() {
        // With nothing shown there is no container to remove and no callback to notify.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // Tells the WebView that the fullscreen content is gone, using the callback saved by
        // showCustomView.
        customViewCallback.onCustomViewHidden();
        xyWebView.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags changes only the bits in the mask. A value of 0 clears FLAG_FULLSCREEN, passing
        // the flag itself sets it, and all other window flags stay as they were.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // A second request while one view is shown is refused at once by telling its own callback
        // that the view was hidden.
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        // Adding the holder to the decor view puts it above the whole activity layout, toolbar
        // included.
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        this.customViewCallback = customViewCallback;
    }

    /**
     * Black full-screen parent for the WebView's custom view.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consuming every touch keeps taps from reaching the activity views beneath the
            // holder.
            return true;
        }
    }

    /**
     * 重置数据
     */
    private void resetData() {
        isSuccess = true;
    }


    private void initConfig() {
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Only the text after the last '?' is read, split on '&'. Each part is matched by key
        // prefix, and its value is whatever follows its last '='. For example,
        // "page?xy_nav_bgcolor=3F51B5&xy_nav_show=false" colors the toolbar and status bar #3F51B5
        // and hides the toolbar and divider. Unknown keys are ignored.
        if (url.contains("?")) {
            String params = url.substring(url.lastIndexOf("?") + 1);
            String[] arrs = params.split("&");

            for (String str : arrs) {
                if (str.startsWith("xy_nav_bgcolor")) {
                    String colorStr = str.substring(str.lastIndexOf("=") + 1);
                    try {
                        // Color.parseColor throws on text it cannot parse, such as "zz". The catch
                        // then leaves the default color in place.
                        int color = Color.parseColor(("#" + colorStr));
                        mToolbar.setBackgroundColor(color);
                        StatusBarUtil.setColor(this, color, 0);
                    } catch (Exception ignored) {
                    }
                } else if (str.startsWith("xy_orientation")) {
                    try {
                        String or = str.substring(str.lastIndexOf("=") + 1);
                        if (or.equals("landscape")) {
                            // A change is requested only when the current orientation differs.
                            // Values other than "landscape" and "portrait" request nothing.
                            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                        } else if (or.equals("portrait")) {
                            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                } else if (str.startsWith("xy_nav_show")) {
                    try {
                        String or = str.substring(str.lastIndexOf("=") + 1);
                        // Values other than "true" and "false" leave the toolbar and divider as
                        // they are.
                        if (or.equals("true")) {
                            mToolbar.setVisibility(View.VISIBLE);
                            dividerLine.setVisibility(View.VISIBLE);
                        } else if (or.equals("false")) {
                            mToolbar.setVisibility(View.GONE);
                            dividerLine.setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and clearing the field drops the reference to
        // the destroyed WebView.
        if (xyWebView != null) {
            xyWebView.removeAllViews();
            xyWebView.destroy();
            xyWebView = null;
        }
    }

    /**
     * 看用户可通过传入的参数确定加载状况
     */
    public void loadingFinish(boolean success, int progress) {

    }
}
