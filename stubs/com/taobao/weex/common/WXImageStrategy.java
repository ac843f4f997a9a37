/*
 * Stand-in for Weex's WXImageStrategy (the engine is not rebuilt).
 */
package com.taobao.weex.common;

public class WXImageStrategy {
}
