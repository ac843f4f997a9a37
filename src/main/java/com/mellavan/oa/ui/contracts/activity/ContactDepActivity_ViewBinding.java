/*
 * Connects ContactDepActivity's annotated view fields to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, so it
 * must run after the content view is set. findRequiredViewAsType throws when a view is missing or
 * has another type, and names the field in the message. unbind nulls every bound field and the
 * target, and a second call throws IllegalStateException.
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
import com.mellavan.oa.widget.OAActionBar;

public class ContactDepActivity_ViewBinding implements Unbinder {
    private ContactDepActivity target;

    @UiThread
    public ContactDepActivity_ViewBinding(ContactDepActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactDepActivity_ViewBinding(ContactDepActivity target, View source) {
        this.target = target;
        target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchTextView'", TextView.class);
        target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclervew, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactDepActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.searchTextView = null;
        target.oaActionBar = null;
        target.recyclerView = null;
    }
}
