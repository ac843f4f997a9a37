package com.mellavan.oa.ui.work.third.model;

/**
 * 应用角标接口的返回，data 为待办数量
 */
public class WaitBean {
    private String data;

    public String getData() {
        return data;
    }
}
