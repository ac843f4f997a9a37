/*
 * Empty event that JsonCallBack.onForbidden posts on EventBus when a token has expired.
 */
package com.mellavan.oa.http;

import java.io.Serializable;

public class TokenExpiredEvent implements Serializable {
    public TokenExpiredEvent() {
    }
}
