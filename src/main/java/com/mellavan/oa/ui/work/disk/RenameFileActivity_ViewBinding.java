/*
 * Connects the rename screen's action bar and name field to their views by id, searching from the
 * window's decor view by default. Binding fails at once if either view is missing or has the wrong
 * type. unbind nulls both fields and the stored target, so a repeated unbind throws
 * IllegalStateException.
 */
package com.mellavan.oa.ui.work.disk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class RenameFileActivity_ViewBinding implements Unbinder {
    private RenameFileActivity target;

    @UiThread
    public RenameFileActivity_ViewBinding(RenameFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RenameFileActivity_ViewBinding(RenameFileActivity target, View source) {
        this.target = target;

        target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
        target.newFolder = Utils.findRequiredViewAsType(source, R.id.new_folder, "field 'newFolder'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RenameFileActivity target = this.target;
        // Guards against a second unbind after the target was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oaActionBar = null;
        target.newFolder = null;
    }
}
