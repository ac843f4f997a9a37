/*
 * Robolectric tests for the JSActivity page bridge. A JSON message with id, name and data goes
 * into XYWebView.send, and the answer is read back from the last script the shadow web view
 * evaluated: a call to XYBridge._reply with the quoted id and a JSON object. The call, send and
 * reply helpers wrap that round trip, using cb_ plus the name as the id. Most tests use
 * PageActivity, a bare JSActivity; the photo test uses ThirdPartyAppAty, and the location tests
 * send several requests at once or a start and stop pair.
 */
package com.mellavan.js.library;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.mellavan.js.library.aty.JSActivity;
import com.mellavan.js.library.init.JspApplication;
import com.mellavan.js.library.widget.XYWebView;
import com.mellavan.oa.R;
import com.mellavan.oa.ui.ThirdPartyAppAty;
import com.mellavan.oa.utils.SPUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private ActivityController<PageActivity> controller;
    private XYWebView webView;

    /**
     * Minimal JSActivity that registers no extra bridge methods and gives the tests a fixed URL
     * and title to check.
     */
    public static class PageActivity extends JSActivity {
        @Override
        public void registerCustomMethodWithBridge(XYWebView xyWebView) {
        }

        @Override
        public String getUrl() {
            return "http://127.0.0.1/page?xy_nav_bgcolor=FFFFFF";
        }

        @Override
        public String getTile() {
            return "\u9875\u9762";
        }
    }

    @Before
    public void setUp() {
        // setup drives the activity through create, start and resume, so the page URL is already
        // loaded when a test begins.
        controller = Robolectric.buildActivity(PageActivity.class).setup();
        webView = controller.get().getXyWebView();
    }

    /**
     * Sends a page's call through the bridge's message entry point and returns the reply.
     */
    private JSONObject call(String name, Object data) throws Exception {
        send(name, data);
        return reply(name);
    }

    /**
     * The page's last reply, checked to be for the call of that name.
     */
    private JSONObject reply(String name) throws Exception {
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // Dropping this prefix and the final character leaves the JSON argument; a script ending
        // in {"success":true}) yields {"success":true}.
        String prefix = "window.XYBridge&&XYBridge._reply(" + JSONObject.quote("cb_" + name) + ",";
        // The script is the failure message, so a reply to a different id shows what actually came
        // back.
        assertTrue(script, script.startsWith(prefix));
        return new JSONObject(script.substring(prefix.length(), script.length() - 1));
    }

    private void send(String name, Object data) throws Exception {
        JSONObject message = new JSONObject().put("id", "cb_" + name).put("name", name)
                .put("data", data == null ? JSONObject.NULL : data.toString());
        webView.send(message.toString());
        // Runs the main-thread work the bridge posts, so the reply exists by the time reply reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setTitleSetsTheTitleAndRepliesSuccess() throws Exception {
        // The URL is loaded exactly as getUrl returns it, query string included.
        assertEquals("http://127.0.0.1/page?xy_nav_bgcolor=FFFFFF", shadowOf(webView).getLastLoadedUrl());
        assertEquals("\u9875\u9762", controller.get().getTitleView().getText().toString());
        JSONObject reply = call("title.setTitle", new JSONObject().put("title", "\u65b0\u6807\u9898"));
        assertTrue(reply.getBoolean("success"));
        assertEquals("\u8bbe\u7f6e\u6807\u9898\u6210\u529f", reply.getString("msg"));
        assertEquals("\u65b0\u6807\u9898", controller.get().getTitleView().getText().toString());
    }

    @Test
    public void anEmptyTitleAndAnUnknownNameReplyErrors() throws Exception {
        JSONObject empty = call("title.setTitle", new JSONObject().put("title", ""));
        assertFalse(empty.getBoolean("success"));
        assertEquals("\u6807\u9898\u4e3a\u7a7a", empty.getString("msg"));
        // A name with no handler also fails, here with null data.
        assertFalse(call("nothing.here", null).getBoolean("success"));
    }

    @Test
    public void userGetAnswersTheAppsUserDataAndAnErrorWithoutAListener() throws Exception {
        SPUtil.setUsername("u1");
        SPUtil.setPassword("p1");
        JSONObject reply = call("user.get", null);
        assertTrue(reply.getBoolean("success"));
        assertEquals("u1", reply.getJSONObject("data").getJSONObject("data").getString("username"));
        // The user data carries the username but not the stored password.
        assertFalse(reply.getJSONObject("data").getJSONObject("data").has("password"));
        // With the data listener removed, the same call answers with an error message instead;
        // this static setting stays in place for the rest of the test.
        JspApplication.setIGetDataListener(null);
        assertEquals("\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25-1", call("user.get", null).getString("msg"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void updatePhotoAnswersThePageWithThePickedPhotosBase64() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A ThirdPartyAppAty page replaces PageActivity, and the web view field now points at its
        // bridge.
        ThirdPartyAppAty page = Robolectric.buildActivity(ThirdPartyAppAty.class).setup().get();
        webView = page.getXyWebView();
        send("updatePhoto", null);
        // The request opens a popup; clicking its tvSaoXc view starts an activity for result,
        // which is answered below.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSaoXc).performClick();
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeds the temp file's URI back as an OK result to the intent the page started.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject reply = reply("updatePhoto");
        // the photo comes back as a JPEG
        assertTrue(reply.toString(), reply.getJSONObject("data").getString("base64").startsWith("data:image/png;base64,/9j/"));
    }

    @Test
    public void twoOneShotLocationRequestsAreEachAnswered() throws Exception {
        for (String id : new String[]{"1", "2"}) {
            // Each round sends a location.getLocation and a location.get request, so ids 1, get1,
            // 2 and get2 are all pending together.
            webView.send(new JSONObject().put("id", id).put("name", "location.getLocation").put("data", JSONObject.NULL).toString());
            webView.send(new JSONObject().put("id", "get" + id).put("name", "location.get").put("data", JSONObject.NULL).toString());
        }
        // the location clients give up once the clock has moved on; their replies are then taken
        // one task at a time, as each comes on its own
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20));
        Set<String> answered = new HashSet<>();
        long end = System.currentTimeMillis() + 10000;
        // Each distinct reply prefix (the text up to the first comma, which holds the quoted id)
        // counts once. The loop stops at four, or fails after ten wall-clock seconds.
        while (answered.size() < 4) {
            assertTrue("answered " + answered, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
            String script = shadowOf(webView).getLastEvaluatedJavascript();
            if (script != null && script.startsWith("window.XYBridge&&XYBridge._reply(")) {
                answered.add(script.substring(0, script.indexOf(',')));
            }
            Thread.sleep(1);
        }
    }

    @Test
    public void locationStopStopsWhatStartBegan() throws Exception {
        // Stopping before any start answers with the failure message.
        assertEquals("\u5173\u95ed\u5b9a\u4f4d\u5931\u8d25", call("location.stop", null).getString("msg"));
        send("location.start", null);
        JSONObject stop = call("location.stop", null);
        assertTrue(stop.toString(), stop.getBoolean("success"));
        assertEquals("\u5b9a\u4f4d\u5173\u95ed\u6210\u529f", stop.getString("data"));
        // Tears the activity down after location tracking was started.
        controller.pause().stop().destroy();
    }
}
