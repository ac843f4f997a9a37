/*
 * Code-check result: a codeId plus a nested block whose status RegisterFragment switches on and
 * whose optional user record can be passed between screens. Every level implements Serializable so
 * that record can go into an Intent extra.
 */
package com.mellavan.oa.ui.login.model;

import java.io.Serializable;

/**
 * 验证码校验结果
 */

public class VerifyMobileCodeBean implements Serializable{

    public String codeId;
    public DataBeanX data;

    public static class DataBeanX implements Serializable{

        public int status;
        public String msg;
        public DataBean data;

        public static class DataBean implements Serializable{

            public int userId;
            public String userPwd;
            public String userName;
            public String mobile;
            public Object email;
            public Object phone;
            public boolean active;
            public String industryId;
        }
    }
}
