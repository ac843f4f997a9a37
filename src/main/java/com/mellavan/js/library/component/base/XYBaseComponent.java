/*
 * Base for bridge components: each holds the page instance it was given through setXySdkInstance
 * and may release resources in onDestroy.
 */
package com.mellavan.js.library.component.base;

/**
 * 桥组件的基类：由 XYBaseActivity 反射创建，同一页面里同一组件只有一个实例
 */
public class XYBaseComponent {
    protected XYSDKInstance mXySdkInstance;

    public XYBaseComponent() {
    }

    public void setXySdkInstance(XYSDKInstance instance) {
        mXySdkInstance = instance;
    }

    /**
     * 页面关闭时调用
     */
    public void onDestroy() {
    }
}
