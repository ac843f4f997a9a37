/*
 * Lazily loaded fragment whose only runtime work is sizing a placeholder view to the device status
 * bar height. This lets content start below the bar. The lazy-view and lazy-load hooks have empty
 * bodies.
 */
package com.mellavan.oa.ui.info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mellavan.oa.R;
import com.mellavan.oa.base.LazyLoadFragment;
import com.mellavan.oa.utils.qmui.QMUIStatusBarHelper;

public class InfoFragment extends LazyLoadFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int height= QMUIStatusBarHelper.getStatusbarHeight(getContext());
        // A negative height leaves the placeholder at the size the layout gives it. Zero or more
        // is copied into its layout params and reapplied, because changing the params object alone
        // does not relayout the view.
        if (height >= 0) {
            final ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            layoutParams.height=height;
            emptyView.setLayoutParams(layoutParams);
        }
    }

    @BindView(R.id.fake_statusbar_view)
    View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_fragment_layout;
    }

    @Override
    protected void initLazyView(View rootView) {

    }

    @Override
    protected void lazyLoad() {

    }
}
