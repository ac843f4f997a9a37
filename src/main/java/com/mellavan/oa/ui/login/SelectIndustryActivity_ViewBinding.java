/*
 * Binds both industry lists of SelectIndustryActivity from a root view and routes their item
 * clicks. Each list view is fetched once, cast into its field and given an OnItemClickListener.
 * That listener passes only the clicked position on to onItemClickFirst or onItemClickSecond. The
 * list views are also held in their own fields, so unbind can remove those listeners after nulling
 * the activity's fields.
 */
package com.mellavan.oa.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;

public class SelectIndustryActivity_ViewBinding implements Unbinder {
  private SelectIndustryActivity target;

  private View view2131689765;

  private View view2131689766;

  @UiThread
  public SelectIndustryActivity_ViewBinding(SelectIndustryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectIndustryActivity_ViewBinding(final SelectIndustryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.first_level_listview, "field 'mFirstLevelListview' and method 'onItemClickFirst'");
    target.mFirstLevelListview = Utils.castView(view, R.id.first_level_listview, "field 'mFirstLevelListview'", ListView.class);
    // Kept so unbind can remove the item listener. Unlike the button bindings, item clicks here
    // are not debounced.
    view2131689765 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The row view and row id are dropped; only the adapter position reaches the activity.
        target.onItemClickFirst(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_level_listview, "field 'mSecondLevelListview' and method 'onItemClickSecond'");
    target.mSecondLevelListview = Utils.castView(view, R.id.second_level_listview, "field 'mSecondLevelListview'", ListView.class);
    view2131689766 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClickSecond(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectIndustryActivity target = this.target;
    // The target is nulled first, so a repeat unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners are detached from the stored list views.
    target.mFirstLevelListview = null;
    target.mSecondLevelListview = null;

    ((AdapterView<?>) view2131689765).setOnItemClickListener(null);
    view2131689765 = null;
    ((AdapterView<?>) view2131689766).setOnItemClickListener(null);
    view2131689766 = null;
  }
}
