/*
 * Exception that JsonCallBack.convertResponse throws on HTTP 401 to signal an expired token.
 */
package com.mellavan.oa.http;

public class TokenExpiredException extends Exception {
    public TokenExpiredException() {
        super();
    }
}
