/*
 * Abstract base for screens that render a Weex page into a FrameLayout under an OAActionBar.
 * onCreate sets the layout, binds views, reads the title and optional menu text from intent
 * extras, then creates the WXSDKInstance and calls the subclass's initWeexRender. The rendered
 * root view arrives in onViewCreated and is moved into mContainer. Resume, pause, stop and destroy
 * are forwarded to the instance, and the ButterKnife binding is released on destroy.
 */
package com.mellavan.oa.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellavan.oa.R;
import com.mellavan.oa.utils.qmui.QMUIStatusBarHelper;
import com.mellavan.oa.widget.OAActionBar;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;

public abstract class BaseWeexActivity extends AppCompatActivity implements IWXRenderListener, OAActionBar.OAActionBarClickListener {

    /**
     * Intent extra keys read by initActionBar. Callers set them when they start a subclass.
     */
    public static final String WEEX_TITLE = "weex_title";
    public static final String WEEX_MENU_TEXT = "weex_menu_text";
    public static final String WEEX_SHOW_MENU = "weex_show_menu";

    @BindView(R.id.oa_actionbar)
    public OAActionBar oaActionBar;
    @BindView(R.id.container)
    public FrameLayout mContainer;
    protected Unbinder unbinder;

    protected WXSDKInstance mWXSDKInstance;
    /**
     * These defaults stay in place when the matching extras are absent.
     */
    protected boolean showMenu = false;
    protected String title = "";
    protected String  menu = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_weex);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Binding must come before initActionBar, which dereferences oaActionBar. initWeex must
        // run after it, because rendered views are added to mContainer.
        unbinder = ButterKnife.bind(this);

        initActionBar();

        initWeex();

    }

    protected void initActionBar() {

        oaActionBar.setOAActionBarLisener(this);

        title = getIntent().getStringExtra(WEEX_TITLE);
        if (!TextUtils.isEmpty(title)) {
            oaActionBar.setTitle(title);
        }

        // Menu text is read only when WEEX_SHOW_MENU is true. A null or empty text leaves the
        // bar's menu text unchanged.
        showMenu = getIntent().getBooleanExtra(WEEX_SHOW_MENU, false);
        if (showMenu) {
            menu = getIntent().getStringExtra(WEEX_MENU_TEXT);
            if (!TextUtils.isEmpty(menu)) oaActionBar.setMenuText(menu);
        }
    }

    protected void initWeex() {

        mWXSDKInstance = new WXSDKInstance(this);
        mWXSDKInstance.registerRenderListener(this);

        initWeexRender();
    }

    /**
     * Called once from initWeex, after mWXSDKInstance exists and this activity is registered as
     * its render listener.
     */
    protected abstract void initWeexRender();

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // The view is detached from any previous parent first, because addView throws
        // IllegalStateException for a view that already has one.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mContainer.addView(view);
    }

    protected void setTitle(String title) {

        oaActionBar.setTitle(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityStop();
        }
    }


    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {

    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }
        // The unbinder is released after the Weex instance is destroyed, which nulls the bound
        // view fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onExtraBackClick(View backView) {

    }

    @Override
    public void onBackArrowClick(View backView) {

        // Only the back arrow acts, by finishing the activity. The other action bar callbacks do
        // nothing here.
        finish();
    }

    @Override
    public void onExtraCloseClick(View closeView) {

    }

    @Override
    public void onMenuTextClick(View menuView) {

    }

    @Override
    public void onMenuImageClick(View menuView) {

    }
}
