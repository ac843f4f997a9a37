/*
 * Logs in through LoginActivity with typed credentials and runs the looper so the login reply can
 * arrive. It then opens NetWeexActivity on the list page and calls registered Weex modules on it
 * by reflection: TokenUtil, Network.fetch as GET and POST, PushService push and pop, and
 * selectUser. The page field is the activity each module instance is bound to. It is replaced by
 * the activity that push started, so pop acts on the pushed page. Callbacks made by printing write
 * their label and the JSON of what they receive. The picker started by getUserId is built, laid
 * out and, when it has more than two rows, its last row is tapped.
 */
package com.mellavan.oa;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mellavan.oa.ui.login.LoginActivity;
import com.mellavan.oa.weex.NetWeexActivity;
import com.mellavan.oa.weex.WeexUrl;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does a Weex page's part, which no engine runs here: inside the running app it calls the modules
 * that OAApplication registered, as a page would, and prints what comes back. Not a test: run it
 * with mvn test -Dtest=WeexHost -Doa.server=http://127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
public class WeexHost {
    private Activity page;

    @Test
    public void host() throws Exception {
        // the pages run in a logged-in app: log in as a user does (a seeded staff member)
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.hint_phone_num)).setText("10001");
        ((EditText) login.findViewById(R.id.hint_password)).setText("Wangwu123456");
        // The login request is answered asynchronously, so the main looper runs for three seconds
        // before the next page is opened.
        login.findViewById(R.id.login).performClick();
        Launch.run(3000);
        page = Robolectric.buildActivity(NetWeexActivity.class,
                new Intent().putExtra(NetWeexActivity.WEEX_URL, WeexUrl.WEEX_LIST_URL)).setup().get();
        // getToken gets only a callback, which prints the token it is given.
        call("TokenUtil", "getToken", printing("TokenUtil.getToken"));
        // fetch takes the options as a JSON string plus a success and a failure callback; the
        // replies are printed during the following Launch.run.
        call("Network", "fetch", "{\"domin\":\"https://sso.example\",\"url\":\"/api/mobilework-sso-service/public/industry\","
                + "\"method\":\"GET\",\"params\":{\"fid\":\"\"}}", printing("Network.fetch GET"), printing("Network.fetch GET failed"));
        call("Network", "fetch", "{\"domin\":\"https://sso.example\",\"url\":\"/api/mobilework-sso-service/public/security/send_fake_verify_code\","
                + "\"method\":\"POST\",\"params\":{\"mobile\":\"13800000000\"}}", printing("Network.fetch POST"), printing("Network.fetch POST failed"));
        Launch.run(3000);

        // push gets only the options string. The intent it starts is read off the page's shadow,
        // because Robolectric does not start the next activity by itself.
        call("PushService", "push", "{\"domin\":\"https://oa.example\",\"url\":\"/apps/xflow/customForm.js\","
                + "\"data\":{\"busId\":1,\"title\":\"\u5ba1\u6279\"}}");
        Intent pushed = shadowOf(page).getNextStartedActivity();
        System.out.println("PushService.push opened " + pushed.getComponent().getShortClassName()
                + " " + pushed.getStringExtra(NetWeexActivity.WEEX_URL));
        // Rebinding page to the pushed activity makes the pop below act on it, and makes
        // isFinishing report on that activity.
        page = Robolectric.buildActivity(NetWeexActivity.class, pushed).setup().get();
        call("PushService", "pop");
        System.out.println("PushService.pop finished the page: " + page.isFinishing());

        // getUserId starts a picker screen, and its callback prints any selection that comes back.
        call("selectUser", "getUserId", printing("selectUser.getUserId"));
        Intent picker = shadowOf(page).getNextStartedActivity();
        System.out.println("selectUser.getUserId opened " + picker.getComponent().getShortClassName());
        // The picker's class is loaded from the intent's component name, because only the intent
        // tells which screen getUserId opened.
        Activity pickerPage = Robolectric.buildActivity(Class.forName(picker.getComponent().getClassName())
                .asSubclass(Activity.class), picker).setup().get();
        Launch.run(3000);
        XRecyclerView list = pickerPage.findViewById(R.id.recyclervew);
        // The list is laid out 1600 pixels tall before tapping, since only laid-out rows have view
        // holders for tap to find.
        OaServer.layout(list, 1600);
        // the last row is a person when the department has people
        if (list.getAdapter() != null && list.getAdapter().getItemCount() > 2) {
            // The tap is the last step, and the looper is idled afterwards so the click handler
            // runs.
            OaServer.tap(list, list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Each call builds a new module instance and binds it to a WXSDKInstance over the current
     * page. Every public method with the given name is invoked with the same arguments, which must
     * fit its parameters or invoke throws. Nothing happens when no method has that name.
     */
    private void call(String module, String method, Object... args) throws Exception {
        WXModule instance = WXSDKEngine.getModule(module).newInstance();
        instance.mWXSDKInstance = new WXSDKInstance(page);
        for (Method m : instance.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.invoke(instance, args);
            }
        }
    }

    /**
     * invokeAndKeepAlive delegates to invoke, so repeated callbacks are printed the same way as a
     * single one.
     */
    private static JSCallback printing(final String label) {
        return new JSCallback() {
            @Override
            public void invoke(Object data) {
                System.out.println(label + " -> " + com.alibaba.fastjson.JSON.toJSONString(data));
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        };
    }
}
