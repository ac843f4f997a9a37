/*
 * Grants the storage permissions, builds ForgetPasswordJsActivity and keeps its web view in a
 * field. It then sends four bridge messages through send, each a JSON object with id, name and
 * data. send decides whether a reply came by comparing the shadow's last evaluated JavaScript
 * before and after the message. host must set webView before send runs, and the messages are sent
 * one after another in a fixed order.
 */
package com.mellavan.oa;

import android.Manifest;
import android.os.Looper;

import com.mellavan.js.library.widget.XYWebView;
import com.mellavan.oa.ui.login.ForgetPasswordJsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does a web page's part, which no browser runs here: it opens ForgetPasswordJsActivity and sends
 * the page's calls through the bridge's message entry point, then prints the replies. Not a test:
 * run it with mvn test -Dtest=BridgeHost -Doa.server=http://127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeHost {
    private XYWebView webView;

    @Test
    public void host() throws Exception {
        // The permissions are granted before the activity is built, so its setup already finds
        // them allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ForgetPasswordJsActivity activity = Robolectric.buildActivity(ForgetPasswordJsActivity.class).setup().get();
        webView = activity.getXyWebView();
        System.out.println("page " + shadowOf(webView).getLastLoadedUrl());
        // After this message the title view's text is printed, which shows whether the bridge
        // changed it.
        send("1", "title.setTitle", "{\"title\":\"\u627e\u56de\u5bc6\u7801\"}");
        System.out.println("title now " + activity.getTitleView().getText());
        send("2", "user.get", null);
        // The data is passed as one JSON string, so the message's data field holds text rather
        // than a nested object.
        send("3", "downloadFile", "{\"title\":{\"dizhi\":\"staff.oa-service.example/files/download\","
                + "\"id\":\"1\",\"name\":\"notice.txt\",\"token\":\"page-token\"}}");
        send("4", "tologin", null);
        // getNextStartedActivity returns the intent that tologin started; if nothing was started
        // it is null and getComponent throws.
        System.out.println("tologin opened " + shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
    }

    private void send(String id, String name, String data) throws Exception {
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        // A null data is put as JSONObject.NULL because org.json's put with a Java null removes
        // the key, while the message should still carry a data field.
        webView.send(new JSONObject().put("id", id).put("name", name).put("data", data == null ? JSONObject.NULL : data).toString());
        // The wait lasts at most three seconds: the main looper is idled and the thread sleeps 20
        // ms per round until the last evaluated script changes.
        long end = System.currentTimeMillis() + 3000;
        // String.valueOf turns a null script into "null", so the comparison also works before any
        // script has run.
        while (System.currentTimeMillis() < end && String.valueOf(before).equals(String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()))) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        String after = shadowOf(webView).getLastEvaluatedJavascript();
        // A reply whose text equals the script seen before the send is reported as no reply.
        System.out.println(name + " -> " + (String.valueOf(before).equals(String.valueOf(after)) ? "(no reply)" : after));
    }
}
