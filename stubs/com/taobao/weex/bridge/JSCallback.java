/*
 * Stand-in for Weex's JSCallback (the engine is not rebuilt): the page's callback.
 */
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
