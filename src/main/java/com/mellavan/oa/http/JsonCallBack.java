/*
 * Base OkGo callback that parses a response body into T with Gson and turns request failures into
 * toasts or log lines. The constructor reads T from the subclass's generic superclass through
 * getType. convertResponse throws TokenExpiredException on HTTP 401. That exception arrives in
 * onError, which calls onForbidden, and onForbidden posts a TokenExpiredEvent on the default
 * EventBus.
 */
package com.mellavan.oa.http;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.orhanobut.logger.Logger;
import com.mellavan.oa.utils.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public abstract class JsonCallBack<T> extends AbsCallback<T> {
    /**
     * This is resolved once per instance from the subclass declaration, so new
     * JsonCallBack<List<String>>(){} gives List<String>.
     */
    private Type type;

    public JsonCallBack() {
        type = getType(getClass());
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        int code = response.code();
        // The status is checked before the body is read, so a 401 never reaches Gson, whatever its
        // body holds.
        if (code == 401) {
            throw new TokenExpiredException();
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        // Parse errors thrown by Gson leave convertResponse and are handled in onError.
        T data = gson.fromJson(jsonReader, type);
        response.close();
        return data;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        Throwable throwable = response.getException();
        if (throwable != null) {
            throwable.printStackTrace();
        }
        // Each branch handles one kind of exception. Any other kind, such as Gson's
        // JsonSyntaxException, only gets its stack trace printed above.
        if (throwable instanceof TokenExpiredException) {
            onForbidden();
        } else if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            ToastUtil.showShort("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
        } else if (throwable instanceof SocketTimeoutException) {
            ToastUtil.showShort("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6");
        } else if (throwable instanceof HttpException) {
            //服务器响应码404和500时候会进入这里
            ToastUtil.showShort("\u8bf7\u6c42\u5931\u8d25");
            Logger.d("\u670d\u52a1\u7aef\u54cd\u5e94\u5417405\u548c500\u4e86");
        } else if (throwable instanceof StorageException) {
            //SD卡不存在或者没有权限时候会进入这里
            Logger.d("sd\u5361\u4e0d\u5b58\u5728\u6216\u8005\u6ca1\u6709\u6743\u9650");
        } else if (throwable instanceof IllegalStateException) {
            String message = throwable.getMessage();
            //返回的数据无接口定义字段
            if (message != null) {
                Logger.d(message);
            }
        }
    }

    /**
     * Subclasses may override this to change what happens on a 401. By default, listeners of
     * TokenExpiredEvent are notified.
     */
    public void onForbidden() {
        EventBus.getDefault().post(new TokenExpiredEvent());
    }

    //注意：这个方法是为了获取该class文件的类型
    static Type getType(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // Only the direct superclass is read, so the type argument must be declared one level
        // down, as in new DialogCallback<User>(ctx){}. A raw subclass has a plain Class superclass
        // and fails here.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    //注意：这个方法是为了获取该class文件中对应范型的具体对象
    static Class getActualTypeClass(Class<?> subclass) {
        ParameterizedType parameterized = (ParameterizedType) subclass.getGenericSuperclass();
        Type type = parameterized.getActualTypeArguments()[0];
        // The cast holds only when the type argument is a plain class. For List<String> the
        // argument is a ParameterizedType instead.
        return (Class) type;
    }
}
