/*
 * Serializable login reply holding either error fields, with error_code defaulting to 0, or access
 * and refresh token fields.
 */
package com.mellavan.oa.ui.login.model;

import java.io.Serializable;

/**
 * 登录
 */

public class LoginBean implements Serializable{

    public String error;
    public String error_description;
    public int error_code=0;

    public String access_token;
    public String token_type;
    public int expires_in;
    public String scope;
    public String refresh_token;
}
