/*
 * Web view with a request and reply bridge between page script and registered Java handlers. send
 * parses each message and posts the handler lookup to the main looper; a name with no handler gets
 * an error reply built by XYJSHelper. reply turns a result into a call to XYBridge._reply and
 * posts evaluateJavascript. setWebViewClient wraps every client so the bridge script is injected
 * each time a page finishes. Handlers must be registered under the same names the page passes to
 * callHandler.
 */
package com.mellavan.js.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellavan.js.library.util.XYJSHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 带 JS 桥的 WebView：每个加载完的页面都注入一段脚本，页面用
 * XYBridge.callHandler(name, data, callback) 调用原生注册的处理器。调用以 JSON 消息
 * {id, name, data} 经 send 到达，处理器在主线程运行，结果按 id 用 evaluateJavascript 送回页面；
 * 回调在回复后保留，同一 id 可多次收到结果（如定位的每次更新）。
 */
public class XYWebView extends WebView {
    /**
     * The window.XYBridge guard keeps a second injection from resetting the counter and dropping
     * stored callbacks. Non-string data is stringified, so on the Java side data arrives as a
     * String or null. The XYBridgeReady event tells page code that the bridge now exists.
     */
    private static final String BRIDGE_SCRIPT = "(function(){if(window.XYBridge)return;var seq=0,cbs={};"
            + "window.XYBridge={callHandler:function(name,data,cb){var id='cb_'+(++seq);if(cb)cbs[id]=cb;"
            + "XYBridgeNative.send(JSON.stringify({id:id,name:name,data:data===undefined||data===null?null:"
            + "(typeof data==='string'?data:JSON.stringify(data))}));},"
            + "_reply:function(id,result){var cb=cbs[id];if(cb)cb(result);}};"
            + "document.dispatchEvent(new Event('XYBridgeReady'));})();";

    /**
     * Keyed by handler name; registering the same name again replaces the earlier handler.
     */
    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    /**
     * The JavaScript interface is called on a background thread, while handlers and WebView calls
     * run here on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface WVJBResponseCallback<T> {
        void onResult(T data);
    }

    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    public XYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Exposes send to page script under the name XYBridgeNative, which the injected script
        // calls.
        addJavascriptInterface(this, "XYBridgeNative");
        // Goes through the override below, so even this default client is wrapped and pages get
        // the bridge script.
        setWebViewClient(new WebViewClient());
    }

    public <T, R> void registerHandler(String name, WVJBHandler<T, R> handler) {
        handlers.put(name, handler);
    }

    /**
     * The page's message entry point: {"id":..., "name":..., "data":...}.
     */
    @JavascriptInterface
    public void send(String message) {
        final String id;
        final String name;
        final Object data;
        try {
            JSONObject json = new JSONObject(message);
            id = json.optString("id");
            name = json.optString("name");
            data = json.isNull("data") ? null : json.get("data");
        } catch (JSONException e) {
            // Messages that are not valid JSON are dropped without a reply, since there is no id
            // to answer.
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                // The callback captures only the id, so a handler may call it any number of times
                // and from any thread; reply posts each result back to the main thread.
                WVJBResponseCallback<Object> callback = new WVJBResponseCallback<Object>() {
                    @Override
                    public void onResult(Object result) {
                        reply(id, result);
                    }
                };
                WVJBHandler handler = handlers.get(name);
                if (handler == null) {
                    // For example, callHandler('foo') with nothing registered as foo answers with
                    // success false, a msg naming foo, and null data.
                    callback.onResult(XYJSHelper.getErrorReslult("没有注册该方法: " + name));
                } else {
                    handler.handler(data, callback);
                }
            }
        });
    }

    private void reply(final String id, Object result) {
        // Strings become quoted JS string literals. Anything else is wrapped and printed as JSON
        // text, so a JSONObject from XYJSHelper arrives as an object and null prints as null.
        // Example: id cb_3 with result "ok" runs window.XYBridge&&XYBridge._reply("cb_3","ok").
        final String script = "window.XYBridge&&XYBridge._reply(" + JSONObject.quote(id) + ","
                + (result instanceof String ? JSONObject.quote((String) result) : String.valueOf(JSONObject.wrap(result))) + ")";
        // Posted even when already on the main thread, because a handler may reply from a worker
        // thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    /**
     * Wraps the given client so that each page gets the bridge script when it finishes loading.
     */
    @Override
    public void setWebViewClient(final WebViewClient client) {
        // Each call installs a fresh wrapper, so only the latest client receives the forwarded
        // callbacks. Callbacks not overridden here get the default WebViewClient behavior, not the
        // given client's.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished load, including reloads and navigations, because each new
                // document starts without XYBridge.
                evaluateJavascript(BRIDGE_SCRIPT, null);
                client.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                client.onReceivedError(view, request, error);
            }
        });
    }
}
