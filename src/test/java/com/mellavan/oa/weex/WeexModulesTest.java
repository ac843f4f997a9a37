/*
 * Exercises the Weex Network and NavigatorUtil modules and the Weex launcher activities under
 * Robolectric, with an OaServer rule replying to /api/echo. Each module is handed a WXSDKInstance
 * wrapping an activity, so started Intents and finishing can be read from that activity's shadow.
 * The into helper adapts a JSCallback to an AtomicReference, letting the tests wait on whichever
 * of the success or failure callbacks fired.
 */
package com.mellavan.oa.weex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellavan.oa.OaServer;
import com.mellavan.oa.R;
import com.mellavan.oa.Waits;
import com.mellavan.oa.weex.module.NavigatorUtil;
import com.mellavan.oa.weex.module.Network;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeexModulesTest {
    @Rule
    public final OaServer server = new OaServer();
    /**
     * Host activity for the WXSDKInstance; Intents the modules start are read from its shadow.
     */
    private Activity page;

    @Before
    public void setUp() throws Exception {
        server.reply("/api/echo", "{\"ok\":1}");
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Only invoke stores its data; invokeAndKeepAlive ignores it. A module that reports through
     * the keep-alive path would therefore leave the reference unset.
     */
    private static JSCallback into(final AtomicReference<Object> result) {
        return new JSCallback() {
            @Override
            public void invoke(Object data) {
                result.set(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
            }
        };
    }

    @Test
    public void fetchSendsAGetWithItsParamsAndHeadersAndAPostWithItsJsonBody() throws Exception {
        Network network = new Network();
        // The module gets its instance by direct field assignment, with page as the context.
        network.mWXSDKInstance = new WXSDKInstance(page);
        final AtomicReference<Object> ok = new AtomicReference<>();
        final AtomicReference<Object> fail = new AtomicReference<>();
        // The options use the key domin. params are expected to become the query string and
        // headers to be copied onto the request, giving the recorded path /api/echo?a=1 and header
        // h=v.
        network.fetch("{\"domin\":\"https://oa.example\",\"url\":\"/api/echo\",\"method\":\"GET\","
                + "\"params\":{\"a\":\"1\"},\"headers\":{\"h\":\"v\"}}", into(ok), into(fail));
        Waits.until(() -> ok.get() != null);
        // The success callback receives the reply parsed to a Map, so the number 1 comes back as
        // an Integer equal to 1.
        assertEquals(1, ((Map) ok.get()).get("ok"));
        RecordedRequest get = server.last("/api/echo");
        assertEquals("GET", get.getMethod());
        assertEquals("/api/echo?a=1", get.getPath());
        assertEquals("v", get.getHeader("h"));

        // ok is cleared so the next wait ends only on the POST's own callback.
        ok.set(null);
        network.fetch("{\"domin\":\"https://oa.example\",\"url\":\"/api/echo\",\"method\":\"POST\","
                + "\"body\":\"{\\\"b\\\":2}\"}", into(ok), into(fail));
        Waits.until(() -> ok.get() != null);
        // Index 1 is the second recorded request, the POST, because the GET was recorded first.
        RecordedRequest post = server.requests.get(1);
        assertEquals("POST", post.getMethod());
        // body is a JSON string nested inside the options; it is expected to be sent unchanged,
        // with a JSON Content-Type.
        assertEquals("{\"b\":2}", post.getBody().readUtf8());
        assertTrue(post.getHeader("Content-Type").startsWith("application/json"));

        // Options without url or method fail synchronously. The failure callback already holds the
        // error message when fetch returns, so no wait is needed.
        network.fetch("{\"domin\":\"https://oa.example\"}", into(ok), into(fail));
        assertEquals("\u8bf7\u6c42\u53c2\u6570\u6709\u8bef", fail.get());

        fail.set(null);
        // server.fail makes /api/gone fail; the test checks only that the failure callback
        // receives something.
        server.fail("/api/gone", 0);
        network.fetch("{\"domin\":\"https://oa.example\",\"url\":\"/api/gone\",\"method\":\"GET\"}", into(ok), into(fail));
        Waits.until(() -> fail.get() != null);
    }

    @Test
    public void pushOpensTheWeexPageAtDomainAndUrlWithItsData() {
        NavigatorUtil navigator = new NavigatorUtil();
        navigator.mWXSDKInstance = new WXSDKInstance(page);
        // push is expected to join domin and url into the page URL and pass data.title as
        // weex_title. The whole data object goes in as the PARAMS JSON string.
        navigator.push("{\"domin\":\"https://oa.example\",\"url\":\"/apps/xflow/customForm.js\","
                + "\"data\":{\"busId\":3,\"title\":\"\u8bf7\u5047\"}}");
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(NetWeexActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://oa.example/apps/xflow/customForm.js", intent.getStringExtra(NetWeexActivity.WEEX_URL));
        assertEquals("\u8bf7\u5047", intent.getStringExtra("weex_title"));
        assertTrue(intent.getStringExtra(NetWeexActivity.PARAMS).contains("\"busId\":3"));

        // Rebinding the module to the started page makes pop act on that page, not on the host.
        NetWeexActivity weexPage = Robolectric.buildActivity(NetWeexActivity.class, intent).setup().get();
        navigator.mWXSDKInstance = new WXSDKInstance(weexPage);
        navigator.pop();
        assertTrue(weexPage.isFinishing());
    }

    @Test
    public void theWeexLauncherOpensTheLocalPageAndTheListPage() {
        WeexActivity launcher = Robolectric.buildActivity(WeexActivity.class).setup().get();
        // The network button starts NetWeexActivity with the list URL, and the built page shows
        // that URL in a TextView as its container's first child.
        launcher.findViewById(R.id.network).performClick();
        Intent network = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WeexUrl.WEEX_LIST_URL, network.getStringExtra(NetWeexActivity.WEEX_URL));
        NetWeexActivity list = Robolectric.buildActivity(NetWeexActivity.class, network).setup().get();
        assertEquals(WeexUrl.WEEX_LIST_URL, ((TextView) ((ViewGroup) list.findViewById(R.id.container)).getChildAt(0)).getText().toString());
        // Runs the tasks queued on the main looper before the launcher is clicked again.
        shadowOf(Looper.getMainLooper()).idle();

        launcher.findViewById(R.id.local).performClick();
        Intent local = shadowOf(launcher).getNextStartedActivity();
        // The local button's Intent opens LocalActivity, whose container's first child shows
        // WXSample.
        LocalActivity page = Robolectric.buildActivity(LocalActivity.class, local).setup().get();
        assertEquals("WXSample", ((TextView) ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0)).getText().toString());
    }
}
