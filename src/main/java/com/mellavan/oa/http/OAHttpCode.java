/*
 * Shared HTTP status code constants: 200 for success and 403 for an expired session.
 */
package com.mellavan.oa.http;

/**全局码常定义**/

public class OAHttpCode {
    public static final int CODE_OK = 200;
    public static final int CODE_EXPIRED = 403;
}
