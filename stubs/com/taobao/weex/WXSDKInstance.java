/*
 * Stand-in for Weex's WXSDKInstance (the renderer is not rebuilt): render and renderByUrl hand
 * the listener one plain view that names the page, then report render success. No JavaScript
 * runs; the lifecycle calls do nothing.
 */
package com.taobao.weex;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {
    private final Context context;
    private IWXRenderListener renderListener;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        show(pageName);
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        show(url);
    }

    private void show(String page) {
        if (renderListener == null) {
            return;
        }
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(page);
        renderListener.onViewCreated(this, view);
        renderListener.onRenderSuccess(this, 0, 0);
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
    }
}
