/*
 * Drives two login-flow web pages under Robolectric and checks the route each one loads into its
 * XYWebView. It then sends bridge messages into the forgotten-password page: one downloads a file
 * from the OaServer rule, and one returns the user to login. The send helper builds a JSON message
 * and then drains the main looper, so the assertions after it see the work the page's handler
 * posted. Storage permissions must be granted before the download, and a token must be stored
 * before the logout so that its clearing can be seen.
 */
package com.mellavan.oa.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.mellavan.js.library.widget.XYWebView;
import com.mellavan.oa.OaServer;
import com.mellavan.oa.Waits;
import com.mellavan.oa.utils.SPUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Rule
    public final OaServer server = new OaServer();

    @Before
    public void setUp() throws Exception {
        // The download path answers with the body "notice", which the downloadFile message below
        // fetches and writes to a file.
        server.reply("/files/download", "notice");
    }

    /**
     * Every message uses the fixed id "cb", so replies from the page cannot be told apart by id.
     * Idling the main looper afterwards runs the handler's posted work before the caller asserts.
     */
    private static void send(XYWebView webView, String name, Object data) throws Exception {
        webView.send(new JSONObject().put("id", "cb").put("name", name).put("data", data).toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theWebPagesLoadTheirRoutesDownloadForThePageAndLogOutToLogin() throws Exception {
        RegisterJsActivity register = Robolectric.buildActivity(RegisterJsActivity.class).setup().get();
        assertEquals("https://staff.oa-service.example/#/Register?xy_nav_bgcolor=FFFFFF",
                shadowOf(register.getXyWebView()).getLastLoadedUrl());

        // Granted before the page is built, because the download ends with a file that must exist
        // on storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final ForgetPasswordJsActivity page = Robolectric.buildActivity(ForgetPasswordJsActivity.class).setup().get();
        assertEquals("https://staff.oa-service.example/#/passwordWJ?xy_nav_bgcolor=FFFFFF", shadowOf(page.getXyWebView()).getLastLoadedUrl());
        assertEquals("\u5fd8\u8bb0\u5bc6\u7801", page.getTitleView().getText().toString());
        send(page.getXyWebView(), "downloadFile", new JSONObject().put("title", new JSONObject()
                .put("dizhi", "staff.oa-service.example/files/download").put("id", "3").put("name", "notice.txt").put("token", "pt")).toString());
        // The token from the message goes out as a request header, and the file id goes out as a
        // query parameter on the given address.
        assertEquals("pt", server.last("/files/download").getHeader("token"));
        assertEquals("/files/download?id=3", server.last("/files/download").getPath());
        // The reply arrives as evaluated JavaScript once it contains the file name, so the test
        // waits for it.
        Waits.until(() -> String.valueOf(shadowOf(page.getXyWebView()).getLastEvaluatedJavascript()).contains("notice.txt"));
        String reply = shadowOf(page.getXyWebView()).getLastEvaluatedJavascript();
        // Everything after the first comma, minus the last character, is parsed as the JSON
        // result. This only works if the callback's first argument holds no comma.
        JSONObject result = new JSONObject(reply.substring(reply.indexOf(',') + 1, reply.length() - 1));
        assertTrue(result.getBoolean("success"));
        assertTrue(new File(result.getString("data")).isFile());

        // A stored token lets the last assertion show that the tologin message clears it.
        SPUtil.setToken("tok");
        send(page.getXyWebView(), "tologin", JSONObject.NULL);
        Intent login = shadowOf(page).getNextStartedActivity();
        // Other activities can be started before the login screen, so started intents are drained
        // until one names LoginActivity. If the queue runs out first, the null intent ends the
        // test with an exception.
        while (!LoginActivity.class.getName().equals(login.getComponent() == null ? null : login.getComponent().getClassName())) {
            login = shadowOf(page).getNextStartedActivity();
        }
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("", SPUtil.getToken());
    }
}
