package com.mellavan.oa.ui.login.model;

/**
 * 工号系统登录的返回：mesg 为 "成功" 或 "失败"，name 为员工姓名
 */
public class YMLoginBean {
    private String mesg;
    private String name;

    public String getMesg() {
        return mesg;
    }

    public String getName() {
        return name;
    }
}
