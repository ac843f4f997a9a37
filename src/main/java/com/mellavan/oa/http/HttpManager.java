/*
 * Builds one OkHttpClient and shares it between OkGo and Glide. An interceptor runs on each
 * request: it adds the token header when there is a token and, when oa.server is set, replaces
 * only scheme, host and port. For example, a request for /list?page=2 keeps that path and query.
 */
package com.mellavan.oa.http;

import android.app.Application;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.lzy.okgo.OkGo;
import com.mellavan.oa.ui.login.ApiDns;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkGo 初始化：IPv4 优先的 Dns，请求带上 Authorization（OACache.getToken）。
 * 设置了系统属性 oa.server（如 http://127.0.0.1:8080）时，所有请求都发往该地址，路径和参数不变。
 * Glide 的网络图片也走 OkGo 的这个 client。
 */
public class HttpManager {

    public static void initOkGo(Application app) {
        OkHttpClient client = new OkHttpClient.Builder()
                .dns(new ApiDns())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // The token is read for each request, so a new login takes effect without
                        // rebuilding the client; an empty token sends no header.
                        String token = OACache.getToken();
                        if (!TextUtils.isEmpty(token)) {
                            builder.header("Authorization", token);
                        }
                        String server = System.getProperty("oa.server");
                        if (!TextUtils.isEmpty(server)) {
                            // HttpUrl.get throws IllegalArgumentException on a value it cannot
                            // parse, so the property must be a full URL with a scheme.
                            HttpUrl target = HttpUrl.get(server);
                            builder.url(chain.request().url().newBuilder()
                                    .scheme(target.scheme()).host(target.host()).port(target.port()).build());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        OkGo.getInstance().init(app).setOkHttpClient(client);
        // With Glide's loader replaced, image requests also go through the interceptor, carry the
        // token and follow oa.server.
        Glide.get(app).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(client));
    }
}
