/*
 * Connects ApprovalMainActivity's two view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view; the two-argument
 * constructor searches any root it is given. findRequiredViewAsType fails if a view is missing or
 * has another type, and names the field in its message.
 */
package com.mellavan.oa.ui.work.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class ApprovalMainActivity_ViewBinding implements Unbinder {
    private ApprovalMainActivity target;

    @UiThread
    public ApprovalMainActivity_ViewBinding(ApprovalMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalMainActivity_ViewBinding(ApprovalMainActivity target, View source) {
        this.target = target;

        target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
        target.menuContentLayout = Utils.findRequiredViewAsType(source, R.id.menu_content_layout, "field 'menuContentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalMainActivity target = this.target;
        // target is cleared before the fields are, so a second unbind throws IllegalStateException
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oaActionBar = null;
        target.menuContentLayout = null;
    }
}
