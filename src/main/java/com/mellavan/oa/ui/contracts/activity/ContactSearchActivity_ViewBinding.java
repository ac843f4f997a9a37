/*
 * Connects ContactSearchActivity's searchView and recyclerView fields to views found by id, and
 * clears them on unbind. Lookups use the window decor view when no source view is given, and they
 * throw if either view is missing or has another type. unbind may run only once: after it nulls
 * the target, another call throws IllegalStateException.
 */
package com.mellavan.oa.ui.contracts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;

public class ContactSearchActivity_ViewBinding implements Unbinder {
    private ContactSearchActivity target;

    @UiThread
    public ContactSearchActivity_ViewBinding(ContactSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactSearchActivity_ViewBinding(ContactSearchActivity target, View source) {
        this.target = target;
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclervew, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.searchView = null;
        target.recyclerView = null;
    }
}
