package com.mellavan.oa.ui.contracts.model;

import java.io.Serializable;

/**
 * 按姓名搜索到的人员
 */
public class UserSearchBean implements Serializable {
    private int userId;
    private String userName;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
