/*
 * Holds process-wide static state: the context that other classes fetch through getContext, and
 * the optional user-data listener.
 */
package com.mellavan.js.library.init;

import android.content.Context;

import com.mellavan.js.library.interf.IGetDataListener;

public class JspApplication {
    public static Context sContext;
    /**
     * Stays null until setIGetDataListener is called; while it is null, UserComponent answers with
     * an error.
     */
    private static IGetDataListener sGetDataListener;

    public static IGetDataListener getGetDataListener() {
        return sGetDataListener;
    }

    public static void init(Context context){
        // Until init runs, getContext returns null.
        sContext = context; //上下文
        JsAppInit.init();
    }

    public static void setIGetDataListener(IGetDataListener iGetDataListener){
        JspApplication.sGetDataListener = iGetDataListener;
    }


    public static Context getContext(){
        return sContext;
    }
}
