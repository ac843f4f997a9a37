/*
 * Fragment template. onCreateView inflates getLayoutId, binds views to this fragment, registers
 * with EventBus when needEventBus says so, then hands the root to initView. onDestroyView undoes
 * both, so registration and binding follow the view's lifetime rather than the fragment's.
 */
package com.mellavan.oa.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局、ButterKnife 绑定、按需注册 EventBus，再 initView
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The isRegistered check avoids registering a second time when the view is created again,
        // which EventBus rejects with an exception.
        if (needEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected boolean needEventBus() {
        return false;
    }

    @Override
    public void onDestroyView() {
        if (needEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
