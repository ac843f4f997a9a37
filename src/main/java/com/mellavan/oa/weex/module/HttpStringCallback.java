/*
 * Base request callback that turns a failed response into one readable message passed to
 * onFailure; subclasses override onSuccess, which does nothing here.
 */
package com.mellavan.oa.weex.module;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.mellavan.oa.http.TokenExpiredException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class HttpStringCallback extends StringCallback {
	public abstract void onFailure(String str);

	@Override
	public void onSuccess(Response<String> response) {

	}

	@Override
	public void onError(Response<String> response) {
		// The superclass handler runs first, before any message is chosen.
		super.onError(response);
		Throwable exception = response.getException();

		if (exception != null) exception.printStackTrace();

		// Exception types are checked in order and the first match picks the message; a null
		// exception matches none and reaches the last branch, giving onFailure(null).
		if (exception instanceof TokenExpiredException) {
			onFailure("接口调用无权限");
		} else if (exception instanceof UnknownHostException || exception instanceof ConnectException) {
			onFailure("网络连接失败，请检查网络");
		} else if (exception instanceof SocketTimeoutException) {
			onFailure("网络请求超时");
		} else if (exception instanceof HttpException) {
			onFailure("服务端响应吗405和500了");
		} else if (exception instanceof StorageException) {
			onFailure("sd卡不存在或者没有权限");
		} else if (exception instanceof IllegalStateException) {
			// For IllegalStateException the raw message is logged and forwarded unchanged,
			// possibly null.
			String message = exception.getMessage();
			if (message != null) {
				Logger.d(message);
			}
			onFailure(message);
		} else {
			onFailure(exception == null ? null : exception.getMessage());
		}
	}
}
