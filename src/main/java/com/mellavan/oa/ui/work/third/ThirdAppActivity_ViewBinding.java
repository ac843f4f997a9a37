/*
 * Binds the five views of ThirdAppActivity by id and clears them again. Each lookup uses
 * findRequiredViewAsType, which throws and names the field if the id is missing or the view has a
 * different type.
 */
package com.mellavan.oa.ui.work.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class ThirdAppActivity_ViewBinding implements Unbinder {
  private ThirdAppActivity target;

  @UiThread
  public ThirdAppActivity_ViewBinding(ThirdAppActivity target) {
    // The one-argument form searches the whole window from its decor view, so setContentView must
    // already have been called for the views to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdAppActivity_ViewBinding(ThirdAppActivity target, View source) {
    this.target = target;

    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    target.menuContentLayout = Utils.findRequiredViewAsType(source, R.id.menu_content_layout, "field 'menuContentLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.editTips = Utils.findRequiredViewAsType(source, R.id.edit_tips, "field 'editTips'", TextView.class);
    target.allApprecyclerView = Utils.findRequiredViewAsType(source, R.id.all_app_recyclerview, "field 'allApprecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which is what makes the null check above reject a
    // second unbind.
    this.target = null;

    target.oaActionBar = null;
    target.menuContentLayout = null;
    target.recyclerView = null;
    target.editTips = null;
    target.allApprecyclerView = null;
  }
}
