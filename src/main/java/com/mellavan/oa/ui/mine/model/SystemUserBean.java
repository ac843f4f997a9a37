/*
 * Holds user data as public fields: the user's id, name and mobile, plus a company record with
 * admin and company ids, the company name and a nested department id and name.
 */
package com.mellavan.oa.ui.mine.model;

import java.io.Serializable;

public class SystemUserBean implements Serializable{

    public UserBean user;
    public CompBean comp;

    public static class UserBean {

        public int userId;
        public String userName;
        public String mobile;
    }

    public static class CompBean {

        public int adminId;
        public int compId;
        public String compName;
        public DeptBean dept;

        public static class DeptBean {

            public int deptId;
            public String deptName;
        }
    }
}
