/*
 * Stand-in for Weex's WXImageQuality (the engine is not rebuilt).
 */
package com.taobao.weex.dom;

public enum WXImageQuality {
    ORIGINAL, LOW, NORMAL, HIGH
}
