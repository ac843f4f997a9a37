/*
 * Stand-in for OkGo's HttpException: the server answered 404 or 5xx.
 */
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) {
        super("network error! http response code is " + code + " or " + message);
        this.code = code;
    }

    public static HttpException NET_ERROR(int code, String message) {
        return new HttpException(code, message);
    }

    public int code() {
        return code;
    }
}
