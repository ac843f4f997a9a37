/*
 * Binds NewsMainActivity's action bar, TabLayout and ViewPager fields by id; unbind nulls them and
 * the stored target, so a second unbind throws IllegalStateException.
 */
package com.mellavan.oa.ui.work.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class NewsMainActivity_ViewBinding implements Unbinder {
  private NewsMainActivity target;

  @UiThread
  public NewsMainActivity_ViewBinding(NewsMainActivity target) {
    // Uses the window's decor view as the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsMainActivity_ViewBinding(NewsMainActivity target, View source) {
    this.target = target;

    target.mOAActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'mOAActionBar'", OAActionBar.class);
    // Each lookup throws if its id is absent or holds another view type, naming the field from the
    // quoted text.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mOAActionBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
