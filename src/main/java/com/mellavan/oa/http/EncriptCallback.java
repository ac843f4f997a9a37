/*
 * JSON callback that passes the request's parameters to sign when the request starts, after the
 * parent's onStart, so the parameters can be changed before the request is sent.
 */
package com.mellavan.oa.http;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

public abstract class EncriptCallback<T> extends JsonCallBack<T> {

    public EncriptCallback() {
    }

    public EncriptCallback(Class clazz) {
    }

    @Override
    public void onStart(Request request) {
        super.onStart(request);
        sign(request.getParams());
    }

    private void sign(HttpParams params) {
        //传参需加密项目工程，自行实现
    }
}
