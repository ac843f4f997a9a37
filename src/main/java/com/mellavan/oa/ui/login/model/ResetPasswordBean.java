/*
 * Serializable reply with a string data payload, a message and a numeric status.
 */
package com.mellavan.oa.ui.login.model;

import java.io.Serializable;

public class ResetPasswordBean implements Serializable {

    public String data;
    public String msg;
    public int status;
}
