/*
 * Butter Knife binding for SearchUseActivity. The constructor looks up the search box, cancel text
 * and list by id and assigns them to the activity's fields. unbind nulls those fields and can run
 * only once.
 */
package com.mellavan.oa.ui.contracts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mellavan.oa.R;

public class SearchUseActivity_ViewBinding implements Unbinder {
  private SearchUseActivity target;

  @UiThread
  public SearchUseActivity_ViewBinding(SearchUseActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchUseActivity_ViewBinding(SearchUseActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw, so the layout must contain all
    // three views.
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchTextView'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.mTvCancel, "field 'mTvCancel'", TextView.class);
    target.recyclervew = Utils.findRequiredViewAsType(source, R.id.recyclervew, "field 'recyclervew'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUseActivity target = this.target;
    // target is set to null on the first unbind, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTextView = null;
    target.mTvCancel = null;
    target.recyclervew = null;
  }
}
