/*
 * Wraps the Context of the page that hosts the components, handed to each component through
 * setXySdkInstance.
 */
package com.mellavan.js.library.component.base;

import android.content.Context;

/**
 * 组件所在的页面
 */
public class XYSDKInstance {
    private final Context context;

    public XYSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
