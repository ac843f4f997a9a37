/*
 * Nested reply: a status and message around a data block holding a token, one user record and a
 * list of companies, each with an id, a name and a hasPassword flag. Unlike the other beans here,
 * none of these classes implements Serializable.
 */
package com.mellavan.oa.ui.login.model;

import java.util.List;

/**
 * 是否存在
 */

public class UserExistBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String token;
        public UserBean user;
        public List<CompanyListBean> companyList;

        public static class UserBean {

            public int userId;
            public String userPwd;
            public String userName;
            public String mobile;
            public String email;
            public String phone;
            public boolean active;
            public String industryId;
        }

        public static class CompanyListBean {

            public int compid;
            public String compname;
            public boolean hasPassword;
        }
    }
}
