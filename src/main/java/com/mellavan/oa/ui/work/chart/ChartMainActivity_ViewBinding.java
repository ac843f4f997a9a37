/*
 * Wires ChartMainActivity's recycler view and action bar to views found by id in the given root.
 * The one-argument constructor searches the window decor view. Binding fails, naming the field, if
 * a view is missing or has the wrong type. unbind clears both fields and works only once.
 */
package com.mellavan.oa.ui.work.chart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class ChartMainActivity_ViewBinding implements Unbinder {
    private ChartMainActivity target;

    @UiThread
    public ChartMainActivity_ViewBinding(ChartMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChartMainActivity_ViewBinding(ChartMainActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclervew, "field 'recyclerView'", XRecyclerView.class);
        target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChartMainActivity target = this.target;
        // target is cleared first, so a repeated unbind throws instead of writing null into the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.oaActionBar = null;
    }
}
