/*
 * Binds the four views of a NewsListAdapter.NewsHolder from its item view and clears them again.
 * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is absent or the
 * view has another type, and names the field in the message.
 */
package com.mellavan.oa.ui.work.news.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;

public class NewsListAdapter$NewsHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.NewsHolder target;

  @UiThread
  public NewsListAdapter$NewsHolder_ViewBinding(NewsListAdapter.NewsHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.NewsHolder target = this.target;
    // unbind works once: it nulls target before clearing the fields, so a second call fails this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.author = null;
    target.time = null;
    target.picture = null;
  }
}
