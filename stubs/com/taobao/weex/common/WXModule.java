/*
 * Stand-in for Weex's WXModule (the engine is not rebuilt): a module knows the page instance.
 */
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
