/*
 * Butter Knife binding for UserDepAdapter.ItemHolder. It fills the holder's six view fields from
 * the row view by id, and unbind nulls them again.
 */
package com.mellavan.oa.ui.contracts.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;

public class UserDepAdapter$ItemHolder_ViewBinding implements Unbinder {
  private UserDepAdapter.ItemHolder target;

  @UiThread
  public UserDepAdapter$ItemHolder_ViewBinding(UserDepAdapter.ItemHolder target, View source) {
    this.target = target;

    // The name must be a TextView. The other fields are plain View lookups with no type check.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Every lookup fails if its id is missing, so the reused department row layout must contain
    // all six views.
    target.space1 = Utils.findRequiredView(source, R.id.space1, "field 'space1'");
    target.space2 = Utils.findRequiredView(source, R.id.space2, "field 'space2'");
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.grayDivider = Utils.findRequiredView(source, R.id.gray_divider, "field 'grayDivider'");
    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDepAdapter.ItemHolder target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.space1 = null;
    target.space2 = null;
    target.dividerLine = null;
    target.grayDivider = null;
    target.mainView = null;
  }
}
