/*
 * Butter Knife binding for ContactFragment. The constructor finds three required views under
 * source and stores them in the fragment's fields, throwing if a view is missing or has the wrong
 * type. unbind clears those fields and may be called only once.
 */
package com.mellavan.oa.ui.contracts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  @UiThread
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclervew, "field 'recyclerView'", RecyclerView.class);
    // Kept as a plain View with no type cast, since only its layout params are changed.
    target.emptyView = Utils.findRequiredView(source, R.id.fake_statusbar_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oaActionBar = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
