/*
 * Tests JsonCallBack on HttpAddress requests answered by OaServer. A ym login reply is parsed into
 * YMLoginBean, and its request carries the stored token and the form fields. A 401 posts
 * TokenExpiredEvent without calling onSuccess. A path with no registered reply gets a 404, which
 * reaches onError with an HttpException and shows a toast. Each test waits with Waits, which idles
 * the main looper until the callback's result is present.
 */
package com.mellavan.oa.http;

import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.mellavan.oa.OaServer;
import com.mellavan.oa.Waits;
import com.mellavan.oa.ui.login.HttpAddress;
import com.mellavan.oa.ui.login.model.LoginBean;
import com.mellavan.oa.ui.login.model.YMLoginBean;
import com.mellavan.oa.utils.MD5Utils;
import com.mellavan.oa.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JsonCallBackTest {
    private static final String LOGIN_PATH = "/api/mobilework-sso-service/uaa/login";
    @Rule
    public final OaServer server = new OaServer();
    /**
     * Set only by onExpired, so it stays null unless this object is registered with EventBus, as
     * only the 401 test does.
     */
    private TokenExpiredEvent expired;

    @Subscribe
    public void onExpired(TokenExpiredEvent event) {
        expired = event;
    }

    @Test
    public void ymLoginPostsTheFormToTheServerSettingWithTheTokenAndParsesTheBean() throws Exception {
        // Token and type are stored before the request, and the header is expected as the type, a
        // space, then the token: "Bearer abc".
        SPUtil.setToken("abc");
        SPUtil.setTokenType("Bearer");
        server.reply("/YDJK/checkPernr_JK02", "{\"mesg\":\"\u6210\u529f\",\"name\":\"\u5f20\u4e09\"}");
        final AtomicReference<YMLoginBean> bean = new AtomicReference<>();
        // The plain password is passed here, and the body check below expects its MD5 hex from
        // MD5Utils instead.
        HttpAddress.loginYM(OABaseAddress.LoginNumber, "pernr", "1001", "Secret123456", new JsonCallBack<YMLoginBean>() {
            @Override
            public void onSuccess(Response<YMLoginBean> response) {
                bean.set(response.body());
            }
        });
        // The callback fills the reference, and Waits keeps idling the main looper until it is
        // non-null or ten seconds have passed.
        Waits.until(() -> bean.get() != null);

        assertEquals("\u6210\u529f", bean.get().getMesg());
        assertEquals("\u5f20\u4e09", bean.get().getName());
        RecordedRequest request = server.last("/YDJK/checkPernr_JK02");
        assertEquals("Bearer abc", request.getHeader("Authorization"));
        // This read works because OaServer's dispatch read only a clone of the body, so the
        // recorded buffer is still full.
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("pernr=1001"));
        assertTrue(body, body.contains("password=" + MD5Utils.md5Decode32("Secret123456")));
        assertTrue(body, body.contains("source=xy"));
    }

    @Test
    public void http401PostsTokenExpiredEvent() throws Exception {
        EventBus.getDefault().register(this);
        try {
            // OaServer answers the login path with status 401 no matter which reply is registered.
            server.fail(LOGIN_PATH, 401);
            final AtomicReference<Boolean> succeeded = new AtomicReference<>();
            HttpAddress.login("u", "p", new JsonCallBack<LoginBean>() {
                @Override
                public void onSuccess(Response<LoginBean> response) {
                    succeeded.set(true);
                }
            });
            Waits.until(() -> expired != null);
            // onSuccess must not run on a 401, so the reference stays null rather than holding
            // false.
            assertNull(succeeded.get());
            // The login request in this test is expected to carry no Authorization header.
            assertNull(server.last(LOGIN_PATH).getHeader("Authorization"));
        } finally {
            // Unregistering in finally keeps this object from staying subscribed when an assertion
            // above fails.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void http404EndsInTheErrorPathWithAToast() throws Exception {
        // No reply is registered for the login path, so OaServer answers it with 404.
        final AtomicReference<Throwable> error = new AtomicReference<>();
        HttpAddress.login("u", "p", new JsonCallBack<LoginBean>() {
            @Override
            public void onSuccess(Response<LoginBean> response) {
            }

            @Override
            public void onError(Response<LoginBean> response) {
                // super.onError runs first, because that is where the toast checked below is
                // expected to come from.
                super.onError(response);
                error.set(response.getException());
            }
        });
        Waits.until(() -> error.get() != null);
        assertTrue(error.get() instanceof HttpException);
        assertEquals("\u8bf7\u6c42\u5931\u8d25", ShadowToast.getTextOfLatestToast());
    }
}
