/*
 * Builds the JSONObject replies sent back to the page, with each factory method choosing the
 * success flag and the message.
 */
package com.mellavan.js.library.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回给页面的统一结构：{"success": 是否成功, "msg": 消息, "data": 数据}
 */
public class XYJSHelper {

    public static Object getSuccessResult(Object data) {
        return result(true, "", data);
    }

    public static Object getSuccessMessageResult(String msg) {
        return result(true, msg, null);
    }

    public static Object getErrorReslult(String msg) {
        return result(false, msg, null);
    }

    private static JSONObject result(boolean success, String msg, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("success", success);
            json.put("msg", msg == null ? "" : msg);
            // Null data is stored as JSONObject.NULL, so the key is still present. Other values go
            // through JSONObject.wrap, which converts collections, maps and arrays to JSON types.
            json.put("data", data == null ? JSONObject.NULL : JSONObject.wrap(data));
        } catch (JSONException ignored) {
        }
        return json;
    }
}
