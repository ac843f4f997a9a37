/*
 * Template for activities. onCreate sets the layout from getLayout, binds views, optionally
 * registers with EventBus, then calls setStatusBar, initViews, initStatus and initEvent in that
 * order, so views are bound before any hook runs. onDestroy undoes the registration and the
 * binding before calling super. Title bar clicks also land here, and only the back arrow does
 * anything by default.
 */
package com.mellavan.oa.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mellavan.oa.widget.OAActionBar;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：布局、ButterKnife 绑定、按需注册 EventBus，再依次 setStatusBar、initViews、initStatus、initEvent
 */
public abstract class BaseActivity extends AppCompatActivity implements OAActionBar.OAActionBarClickListener {
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        if (needEventBus()) {
            // needEventBus is read again in onDestroy, so it should return the same value both
            // times for unregister to pair with register.
            EventBus.getDefault().register(this);
        }
        setStatusBar();
        initViews();
        initStatus();
        initEvent();
    }

    public abstract int getLayout();

    protected boolean needEventBus() {
        return false;
    }

    protected void setStatusBar() {
    }

    protected void initViews() {
    }

    protected void initStatus() {
    }

    protected void initEvent() {
    }

    /**
     * 让本页接收标题栏的点击，返回箭头关闭本页
     */
    public void setOAActionbarBack(OAActionBar actionBar) {
        actionBar.setOAActionBarLisener(this);
    }

    @Override
    public void onBackArrowClick(View view) {
        finish();
    }

    @Override
    public void onMenuTextClick(View view) {
    }

    @Override
    public void onMenuImageClick(View view) {
    }

    @Override
    public void onExtraBackClick(View view) {
    }

    @Override
    public void onExtraCloseClick(View view) {
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no event reaches the activity after its views are unbound.
        if (needEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
