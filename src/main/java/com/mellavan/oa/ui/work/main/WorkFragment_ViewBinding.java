/*
 * Binds WorkFragment's two @BindView fields to their views by id, failing if a view is missing or
 * has the wrong type. unbind sets both fields to null and releases the target.
 */
package com.mellavan.oa.ui.work.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mellavan.oa.R;
import com.mellavan.oa.widget.OASearchActionBar;

public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  @UiThread
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclervew, "field 'recyclerView'", XRecyclerView.class);
    target.oaSearchActionBar = Utils.findRequiredViewAsType(source, R.id.search_actionbar, "field 'oaSearchActionBar'", OASearchActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // A second unbind call throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.oaSearchActionBar = null;
  }
}
