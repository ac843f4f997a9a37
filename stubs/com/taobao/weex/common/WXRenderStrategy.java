/*
 * Stand-in for Weex's WXRenderStrategy (the engine is not rebuilt).
 */
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC, APPEND_ONCE
}
