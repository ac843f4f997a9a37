/*
 * Serializable response shape with a status code, an untyped data payload and a message.
 */
package com.mellavan.oa.ui.work.main.model;

import java.io.Serializable;

public class LoginCompanyBean implements Serializable{
    public int status;
    public Object data;
    public String msg;

}
