/*
 * Connects FingerSettingActivity's annotated fields and click handlers to the views in its layout,
 * and undoes this on unbind. The constructor finds each view by id and casts it to the field's
 * type. It registers debouncing click listeners that call showFingerAbount and openOrCloseFinger.
 * unbind may run only once; it clears the fields and removes the listeners.
 */
package com.mellavan.oa.ui.mine.finger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class FingerSettingActivity_ViewBinding implements Unbinder {
    private FingerSettingActivity target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131689721;

    private View view2131689722;

    @UiThread
    public FingerSettingActivity_ViewBinding(FingerSettingActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FingerSettingActivity_ViewBinding(final FingerSettingActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent from the layout, so a missing view fails at
        // bind time instead of surfacing later as a null field.
        target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
        view = Utils.findRequiredView(source, R.id.finger_know, "field 'fingerAbout' and method 'showFingerAbount'");
        target.fingerAbout = Utils.castView(view, R.id.finger_know, "field 'fingerAbout'", TextView.class);
        view2131689721 = view;
        // The debouncing listener drops a second click that arrives right after the first, so one
        // quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showFingerAbount();
            }
        });
        view = Utils.findRequiredView(source, R.id.finger_switch, "field 'switchCompat' and method 'openOrCloseFinger'");
        target.switchCompat = Utils.castView(view, R.id.finger_switch, "field 'switchCompat'", SwitchCompat.class);
        view2131689722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openOrCloseFinger();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerSettingActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oaActionBar = null;
        target.fingerAbout = null;
        target.switchCompat = null;

        view2131689721.setOnClickListener(null);
        view2131689721 = null;
        view2131689722.setOnClickListener(null);
        view2131689722 = null;
    }
}
