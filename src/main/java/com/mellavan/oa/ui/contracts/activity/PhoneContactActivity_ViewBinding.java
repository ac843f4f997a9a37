/*
 * Looks up the action bar, the RecyclerView and the index bar in PhoneContactActivity's layout,
 * stores them on the activity, and clears them again on unbind; no click listeners are involved.
 */
package com.mellavan.oa.ui.contracts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.IndexBar;
import com.mellavan.oa.widget.OAActionBar;

public class PhoneContactActivity_ViewBinding implements Unbinder {
  private PhoneContactActivity target;

  @UiThread
  public PhoneContactActivity_ViewBinding(PhoneContactActivity target) {
    // The window's decor view serves as the root for the lookups, so each id is searched across
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneContactActivity_ViewBinding(PhoneContactActivity target, View source) {
    this.target = target;

    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclervew, "field 'recyclerView'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexbar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneContactActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oaActionBar = null;
    target.recyclerView = null;
    target.mIndexBar = null;
  }
}
