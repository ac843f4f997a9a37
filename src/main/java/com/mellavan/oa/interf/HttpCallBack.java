/*
 * Single-method callback that hands a result of type T back to the caller.
 */
package com.mellavan.oa.interf;

public interface HttpCallBack<T> {
    void onSuccess(T t);
}
