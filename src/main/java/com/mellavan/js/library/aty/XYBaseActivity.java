/*
 * Base activity for the library's screens. It registers itself with ActivityUtils and creates one
 * XYSDKInstance per activity. After every setContentView it binds the toolbar, title and menu
 * views, tints the status bar and makes the navigation button finish the activity. It also routes
 * named calls from the JavaScript bridge to component classes by reflection. The name maps to a
 * class through the global config or mMapCustomConfig, one instance per class is cached, and all
 * cached components are destroyed with the activity.
 */
package com.mellavan.js.library.aty;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.mellavan.js.library.R;
import com.mellavan.js.library.component.base.XYBaseComponent;
import com.mellavan.js.library.component.base.XYSDKInstance;
import com.mellavan.js.library.init.JsAppInit;
import com.mellavan.js.library.interf.XYJSHandlerCallback;
import com.mellavan.js.library.util.ActivityUtils;
import com.mellavan.js.library.util.StringUtils;
import com.mellavan.js.library.util.XYJSHelper;
import com.mellavan.js.library.widget.XYWebView;

import java.util.Map;

/**
 * 1、本类已默认拥有Toolbar控件，具体作用看{@link #setContentView(int)}
 * <br>--------------------------------------------------------------------------------------------------------------
 * <br>2、其次，是本库的定制核心类，它会根据传递过来的名称找到配置的全类名，通过反射实例化并调用对应方法，
 * <br>并且它实现了{@link XYJSHandlerCallback#dispatch(String, Object, XYWebView.WVJBResponseCallback)}函数
 * <br>--------------------------------------------------------------------------------------------------------------
 * <br>3、如果你出现找不到原生方法，很可能是配置有误
 * <br>注意：配置的是原生类的全类名{@link #dispatch(String, Object, XYWebView.WVJBResponseCallback)}
 */
public abstract class XYBaseActivity extends AppCompatActivity implements XYJSHandlerCallback {

    protected Context mContext;
    /**
     * Passed to every component through setXySdkInstance, so all components of one activity share
     * it.
     */
    protected XYSDKInstance mXySdkInstance;
    protected Toolbar mToolbar;
    protected TextView mTitleView, menuText;
    protected ImageButton menuImage;
    protected LinearLayout menuContent;
    /**
     * A fallback from call name to component class name that subclasses fill in; it is consulted
     * only when the global config has no entry.
     */
    protected Map<String, String> mMapCustomConfig = new ArrayMap<>();
    /**
     * Keyed by component class name, it holds only instances whose first call finished without an
     * exception.
     */
    private Map<String, Object> mBaseComponentMap = new ArrayMap<>();//一定要reset清空

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.addActivity(this);
        mContext = this;
        mXySdkInstance = new XYSDKInstance(mContext);
    }

    /**
     * 设置布局后初始化Toolbar、标题和菜单控件
     *
     * @param layoutResID 布局资源id
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Subclass layouts must contain xy_toolbar, because initXYData uses mToolbar right away.
        initXY();
        initXYData();
    }

    /**
     * 初始化自己的布局View
     */
    private void initXY() {
        mToolbar = findViewById(R.id.xy_toolbar);
        mTitleView = findViewById(R.id.xy_title);

        menuImage = findViewById(R.id.xy_menu_image);
        menuText = findViewById(R.id.xy_menu_text);
        menuContent = findViewById(R.id.xy_menu_content);
    }

    /**
     * 初始化数据
     */
    private void initXYData() {
        mToolbar.setTitle("");
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.xy_actionbar_bg), 0); // 如果都是白色的可能无法区分
        StatusBarUtil.setDarkMode(this);//白色背景,深色文本
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 加载地址
     */
    public abstract String getUrl();

    public abstract String getTile();

    @Override
    @Keep
    public final void dispatch(String name, Object data, XYWebView.WVJBResponseCallback responseCallback) {
        if (TextUtils.isEmpty(name)) {
            // An empty name gets an error reply, and nothing is looked up.
            responseCallback.onResult(XYJSHelper.getErrorReslult("方法名称为空,请检测.."));
            return;
        }
        // The full name is used for the config lookups, and the method name derived from it is
        // what gets invoked.
        String method = StringUtils.getMethod(name);
        // Values in the config maps are fully qualified class names, which are loaded below with
        // Class.forName.
        String packageName = (String) JsAppInit.getConfigMap().get(name);
        if (TextUtils.isEmpty(packageName)) {//再搜一次自定义的
            packageName = mMapCustomConfig.get(name);
        }
        // One instance per component class, so that all the methods of a component share it
        Object component = TextUtils.isEmpty(packageName) ? null : mBaseComponentMap.get(packageName);
        // On a cache miss the class is built through its public no-arg constructor, given the SDK
        // instance, and then its method taking (Object, WVJBResponseCallback) is called.
        if (component == null) {
            if (TextUtils.isEmpty(packageName)) {
                responseCallback.onResult(XYJSHelper.getErrorReslult("没有配置对应的报名,请检测配置"));
            } else {
                try {
                    Class<?> aClass = Class.forName(packageName);
                    Object obj = aClass.getConstructor().newInstance();
                    aClass.getMethod("setXySdkInstance", XYSDKInstance.class).invoke(obj, mXySdkInstance);
                    aClass.getMethod(method, Object.class, XYWebView.WVJBResponseCallback.class).invoke(obj, data, responseCallback);
                    // The instance is cached only after the first call returns, so a failing first
                    // call means a fresh instance is built next time.
                    mBaseComponentMap.put(packageName, obj);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception here, including one thrown inside the called method, produces
                    // the same configuration error reply.
                    responseCallback.onResult(XYJSHelper.getErrorReslult("包名配置不对，请检测"));
                }
            }
        } else {
            try {
                // The cached instance is reused, so state left by one method is visible to the
                // next; setXySdkInstance is not called again.
                component.getClass().getMethod(method, Object.class, XYWebView.WVJBResponseCallback.class).invoke(component, data, responseCallback);
            } catch (Exception e) {
                e.printStackTrace();
                responseCallback.onResult(XYJSHelper.getErrorReslult("反射方法失败"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        ActivityUtils.removeActivity(this);
        // Each cached component is cast to XYBaseComponent before its onDestroy, so component
        // classes are expected to extend it. All of them are destroyed before super.onDestroy.
        for (Object component : mBaseComponentMap.values()) {
            ((XYBaseComponent) component).onDestroy();
        }
        mBaseComponentMap.clear();
        super.onDestroy();
    }
}
