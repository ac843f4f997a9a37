/*
 * Serializable envelope pairing a status code and message with a typed data payload.
 */
package com.mellavan.oa.base;

import java.io.Serializable;

/**
 * 备注:基类的model属性
 */

public class BaseModel<T> implements Serializable {
    public int status;
    public String msg;
    public T data;

}
