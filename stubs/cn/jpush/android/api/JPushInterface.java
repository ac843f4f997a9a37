/*
 * Stand-in for JPush's JPushInterface: the push service is a server that can't be had, so
 * setDebugMode and init do nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
