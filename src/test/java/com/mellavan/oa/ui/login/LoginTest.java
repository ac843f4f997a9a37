/*
 * Exercises the login screen and its helpers under Robolectric against replies from the OaServer
 * rule. A username is first checked against the staff system: an 11-digit phone goes to
 * checkPernr_JK03 and a short staff number to checkPernr_JK02. Only a success there leads to the
 * SSO login, whose tokens land in SPUtil before the home screen opens. setUp replies to that SSO
 * login for every test. SSO is package-visible so RegistrationTest can build its paths from it.
 */
package com.mellavan.oa.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.OaServer;
import com.mellavan.oa.R;
import com.mellavan.oa.Waits;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.OAHomeActivity;
import com.mellavan.oa.ui.login.model.IndustryBean;
import com.mellavan.oa.utils.MD5Utils;
import com.mellavan.oa.utils.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String SSO = "/api/mobilework-sso-service";
    @Rule
    public final OaServer server = new OaServer();

    @Before
    public void setUp() throws Exception {
        server.reply(SSO + "/uaa/login",
                "{\"access_token\":\"t1\",\"token_type\":\"Bearer\",\"refresh_token\":\"r1\",\"expires_in\":3600}");
    }

    /**
     * Fills both fields and clicks login, then returns at once so each caller chooses what to wait
     * for.
     */
    private LoginActivity typeAndLogin(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.hint_phone_num)).setText(username);
        ((EditText) activity.findViewById(R.id.hint_password)).setText(password);
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    @Test
    public void passwordLoginChecksTheStaffSystemThenLogsInToSsoSavesTheTokensAndOpensHome() throws Exception {
        // The staff reply carries the employee name that is later read back from SPUtil.
        server.reply("/YDJK/checkPernr_JK03", "{\"mesg\":\"\u6210\u529f\",\"name\":\"\u738b\u4e94\"}");
        final LoginActivity activity = typeAndLogin("13900000001", "Secret123456ab");
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(OAHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        String ym = server.last("/YDJK/checkPernr_JK03").getBody().readUtf8();
        // The staff check sends the phone as tel and the password as the 32-character digest from
        // MD5Utils.
        assertTrue(ym, ym.contains("tel=13900000001") && ym.contains("password=" + MD5Utils.md5Decode32("Secret123456ab")));
        // The SSO body is checked for this fixed username, not for the typed phone number.
        assertTrue(server.last(SSO + "/uaa/login").getBody().readUtf8().contains("\"username\":\"13800000000\""));
        assertEquals("t1", SPUtil.getToken());
        assertEquals("Bearer", SPUtil.getTokenType());
        assertEquals("\u738b\u4e94", SPUtil.getYMEmplyeeName());
        // The typed password is kept as the staff password, which is what a remembered login fills
        // back in.
        assertEquals("Secret123456ab", SPUtil.getYMPassword());
    }

    @Test
    public void aWrongPasswordABadFormatAndABadUsernameAreRefused() throws Exception {
        // Staff number 1001 takes the JK02 path, and this failing mesg reply produces the
        // wrong-credentials toast awaited below.
        server.reply("/YDJK/checkPernr_JK02", "{\"mesg\":\"\u5931\u8d25\"}");
        typeAndLogin("1001", "Secret000015ab");
        Waits.until(() -> "\u7528\u6237\u540d\u6216\u5bc6\u7801\u8f93\u5165\u9519\u8bef".equals(ShadowToast.getTextOfLatestToast()));
        // Here the digest is matched against a literal instead of being computed.
        assertTrue(server.last("/YDJK/checkPernr_JK02").getBody().readUtf8().contains("password=0a6a7eafb4efac6cbf731307d3999f9b"));

        // The six-character password is refused by the format check, while the 14-character
        // passwords above pass it.
        typeAndLogin("1001", "secret");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u5bc6\u7801\u9700\u4fee\u6539\u4e3a12-16\u4f4d"));

        // A 10-digit username is neither an 11-digit phone nor an accepted staff number, so it is
        // refused as a bad username.
        typeAndLogin("1234567890", "Secret123456ab");
        assertEquals("\u7528\u6237\u540d\u8f93\u5165\u9519\u8bef", ShadowToast.getTextOfLatestToast());
        // One request in total: only the first login reached the server, so the bad format and the
        // bad username were both refused locally.
        assertEquals(1, server.requests.size());

        // a server error closes the loading dialogs
        server.fail("/YDJK/checkPernr_JK02", 500);
        typeAndLogin("1001", "Secret123456ab");
        // Passes only once no shown dialog is still showing, so a loading dialog left open after
        // the 500 makes the wait time out.
        Waits.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void aRememberedLoginFillsInTheStaffNumberAndItsPassword() {
        // A general password and a staff password are both saved, and the field must show the
        // staff one.
        SPUtil.setIsPassword(true);
        SPUtil.setYMUsername("1001");
        SPUtil.setYMPassword("Secret123456ab");
        SPUtil.setPassword("YOUR_PASSWORD");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("1001", ((EditText) activity.findViewById(R.id.hint_phone_num)).getText().toString());
        assertEquals("Secret123456ab", ((EditText) activity.findViewById(R.id.hint_password)).getText().toString());
        assertTrue(activity.findViewById(R.id.login).isEnabled());
    }

    @Test
    public void anExpiredTokenBringsTheLoginScreenBack() throws Exception {
        SPUtil.setToken("old");
        SPUtil.setTokenType("Bearer");
        // The industry lookup answers 401 so the callback's error handling runs on the home
        // activity.
        server.fail(SSO + "/public/industry", 401);
        final OAHomeActivity home = Robolectric.buildActivity(OAHomeActivity.class).setup().get();
        // The call only serves to receive the 401, so onSuccess has nothing to check.
        HttpAddress.getIndustryInfo("", new DialogCallback<BaseModel<List<IndustryBean>>>(home) {
            @Override
            public void onSuccess(Response<BaseModel<List<IndustryBean>>> response) {
            }
        });
        Waits.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK keeps the home screen from staying under the login screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SPUtil.getToken());
        RecordedRequest request = server.last(SSO + "/public/industry");
        // The header joins the saved token type and token with a space: "Bearer" and "old" give
        // "Bearer old".
        assertEquals("Bearer old", request.getHeader("Authorization"));
    }

    @Test
    public void loginHelpersClearTheNameToggleThePasswordAndOpenTheMoreSheet() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.hint_phone_num);
        EditText password = activity.findViewById(R.id.hint_password);
        name.setText("1001");
        password.setText("secret");
        // The clear control shows once the name field holds text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel_phone_num).getVisibility());
        activity.findViewById(R.id.cancel_phone_num).performClick();
        assertEquals("", name.getText().toString());
        // Drains the looper so work posted by the click has run before the next step.
        shadowOf(Looper.getMainLooper()).idle();

        // The first click reveals the password as plain text, and the second masks it again.
        activity.findViewById(R.id.show).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.show).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        shadowOf(Looper.getMainLooper()).idle();

        // The more control opens a bottom sheet in which both the face login and code login
        // entries are visible.
        activity.findViewById(R.id.more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertTrue(sheet.findViewById(R.id.face_login).isShown() && sheet.findViewById(R.id.confirmation_code_login).isShown());
    }

    @Test
    public void fingerprintLoginLogsInWithTheSavedStaffLoginAfterAMatchedFinger() throws Exception {
        // Hardware present, one enrolled fingerprint, the finger setting and a saved staff login
        // together make the screen show its fingerprint prompt as soon as it is set up.
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        SPUtil.setFinger(true);
        SPUtil.setYMUsername("1001");
        SPUtil.setYMPassword("Secret123456ab");
        server.reply("/YDJK/checkPernr_JK02", "{\"mesg\":\"\u6210\u529f\",\"name\":\"\u738b\u4e94\"}");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("\u6307\u7eb9\u767b\u5f55", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A matched finger logs in with the saved staff number through JK02, so the body carries
        // pernr=1001.
        fingerprints.authenticationSucceeds();
        assertTrue(server.last("/YDJK/checkPernr_JK02").getBody().readUtf8().contains("pernr=1001"));
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OAHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
