/*
 * ButterKnife binding that assigns BaseWeexActivity's oaActionBar and mContainer from a view tree
 * and nulls them again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws when an id is absent or has the wrong type.
 */
package com.mellavan.oa.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

@SuppressWarnings("ALL")
public class BaseWeexActivity_ViewBinding implements Unbinder {
  private BaseWeexActivity target;

  @UiThread
  public BaseWeexActivity_ViewBinding(BaseWeexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWeexActivity_ViewBinding(BaseWeexActivity target, View source) {
    this.target = target;

    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWeexActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oaActionBar = null;
    target.mContainer = null;
  }
}
