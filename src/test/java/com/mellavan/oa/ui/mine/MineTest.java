/*
 * Covers the personal tab and the screens it opens, building a real MineFragment or activity under
 * Robolectric against canned replies from the OaServer rule. Setup stores a Bearer token and a
 * session reply, and the tab uses these to check the session when it is shown. Tests click views
 * by id, read the requests the server recorded, and use Waits.until for results that come from
 * background work. Login state lives in SPUtil, which tests both seed and read back: the token and
 * company that logout clears, the saved password, and the fingerprint flag.
 */
package com.mellavan.oa.ui.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mellavan.oa.OaServer;
import com.mellavan.oa.R;
import com.mellavan.oa.Waits;
import com.mellavan.oa.ui.login.LoginActivity;
import com.mellavan.oa.ui.mine.finger.FingerSettingActivity;
import com.mellavan.oa.ui.work.main.model.JoinedCompanyBean;
import com.mellavan.oa.utils.MD5Utils;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.smm.calendar.activity.CalendarActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Path prefix shared by the session, logout and mobile-edit endpoints below.
     */
    private static final String SSO = "/api/mobilework-sso-service";
    @Rule
    public final OaServer server = new OaServer();

    @Before
    public void setUp() throws Exception {
        // The session reply carries a user name that differs from the employee name stored in the
        // first test, so that test can tell which of the two the tab displays.
        server.reply(SSO + "/account/session", "{\"status\":200,\"data\":{\"user\":{\"userName\":\"\u7cfb\u7edf\u8d26\u53f7\"}}}");
        // The token type and the token are joined with a space into the Authorization header,
        // giving "Bearer tok" as the first test asserts.
        SPUtil.setToken("tok");
        SPUtil.setTokenType("Bearer");
    }

    /**
     * commitNow adds the fragment synchronously, so its view exists when this returns and rows can
     * be looked up at once.
     */
    private MineFragment mineTab(FragmentActivity host) {
        MineFragment fragment = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theTabChecksTheSessionShowsTheEmployeeAndLogoutClearsTheLoginAndReturnsToLogin() throws Exception {
        SPUtil.setYMEmplyeeName("\u738b\u4e94");
        JoinedCompanyBean company = new JoinedCompanyBean();
        company.compname = "\u793a\u4f8b\u79d1\u6280";
        SPUtil.saveLoginCompany(company);
        // The logout path embeds the same header value, with the space URL-encoded as %20.
        server.reply(SSO + "/user/logout/Bearer%20tok", "{\"status\":200}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final MineFragment fragment = mineTab(host);
        final TextView user = fragment.getView().findViewById(R.id.login_user);
        // Waiting on this label shows that the stored employee name is displayed, not the user
        // name from the session reply.
        Waits.until(() -> "\u738b\u4e94".equals(user.getText().toString()));
        assertEquals("Bearer tok", server.last(SSO + "/account/session").getHeader("Authorization"));

        fragment.getView().findViewById(R.id.logout).performClick();
        // The returned request is not used; the call is made before the started activity is read.
        server.last(SSO + "/user/logout/Bearer%20tok");
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logout must start LoginActivity in a new task and clear both the stored token and the
        // saved company.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("", SPUtil.getToken());
        assertNull(SPUtil.getLoginCompany());
    }

    @Test
    public void changingThePasswordPostsItsMd5AndAMismatchIsRefused() throws Exception {
        // The stored user name is sent as the pernr field of the form body.
        SPUtil.setYMUsername("10001");
        server.reply("/YDJK/checkPernr_JK05", "{\"mesg\":\"\u6210\u529f\"}");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        EditText first = activity.findViewById(R.id.firstPws);
        EditText sure = activity.findViewById(R.id.surePws);
        first.setText("Wangwu654321");
        // The two entries differ only in their last character, which is enough to take the
        // mismatch path.
        sure.setText("Wangwu654322");
        activity.findViewById(R.id.changePsw).performClick();
        assertEquals("\u4e24\u6b21\u8f93\u5165\u7684\u4e0d\u4e00\u81f4", ShadowToast.getTextOfLatestToast());
        // A mismatch is refused on the device: the server has recorded no request at all, because
        // nothing before this click sent one either.
        assertTrue(server.requests.isEmpty());

        sure.setText("Wangwu654321");
        activity.findViewById(R.id.changePsw).performClick();
        String body = server.last("/YDJK/checkPernr_JK05").getBody().readUtf8();
        // Only the MD5 of the new password goes in the body. The plain value shows up in SPUtil
        // after the reply has been handled.
        assertTrue(body, body.contains("pernr=10001") && body.contains("password=" + MD5Utils.md5Decode32("Wangwu654321")));
        Waits.until(() -> "Wangwu654321".equals(SPUtil.getYMPassword()));
    }

    @Test
    public void personalInfoShowsTheDetailsAndTheMobileEditPostsIt() throws Exception {
        // One reply carries both phone numbers and two departments. The screen joins the
        // department names into one line with a separator, as the wait below expects.
        server.reply("/api/mobilework-manager-service/mob/detail/user", "{\"status\":200,\"data\":{\"userName\":\"\u738b\u4e94\","
                + "\"mobile\":\"13900000001\",\"telephone\":\"021-60000003\",\"email\":\"ww@example.com\",\"position\":\"\u4e3b\u7ba1\","
                + "\"list\":[{\"deptName\":\"\u884c\u653f\u90e8\"},{\"deptName\":\"\u7814\u53d1\u90e8\"}]}}")
                .reply(SSO + "/account/mob/mobile", "{\"status\":200}");
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        final TextView department = activity.findViewById(R.id.department);
        Waits.until(() -> "\u884c\u653f\u90e8\u3001\u7814\u53d1\u90e8".equals(department.getText().toString()));
        assertEquals("13900000001", ((TextView) activity.findViewById(R.id.phone)).getText().toString());
        assertEquals("021-60000003", ((TextView) activity.findViewById(R.id.fix_phone)).getText().toString());
        assertEquals("\u4e3b\u7ba1", ((TextView) activity.findViewById(R.id.position)).getText().toString());

        // Clicking the phone row records an intent for the edit screen. Robolectric does not
        // launch it, so a fresh activity is built from that intent.
        activity.findViewById(R.id.phone).performClick();
        ChangePersonalInfoActivity edit = Robolectric.buildActivity(ChangePersonalInfoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.edittext)).setText("13900000009");
        edit.findViewById(R.id.action_bar_menu_text).performClick();
        String body = server.last(SSO + "/account/mob/mobile").getBody().readUtf8();
        // The update is posted as JSON that holds both numbers: the new mobile and the unchanged
        // fixed phone shown earlier.
        assertTrue(body, body.contains("\"mobile\":\"13900000009\"") && body.contains("\"phone\":\"021-60000003\""));
        // The edit screen finishes once the reply has been handled.
        Waits.until(edit::isFinishing);
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolders() throws Exception {
        // With external storage mounted, getExternalCacheDir returns a folder, so both cache roots
        // can be seeded with a file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Placing a file inside a subfolder checks that clearing reaches below the top level of
        // the cache.
        final File cached = new File(host.getCacheDir(), "a/b.tmp");
        final File external = new File(host.getExternalCacheDir(), "c.tmp");
        cached.getParentFile().mkdirs();
        for (File file : new File[]{cached, external}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(1);
            }
        }
        MineFragment fragment = mineTab(host);
        fragment.getView().findViewById(R.id.clear_cache).performClick();
        // The clear only runs after the dialog is confirmed. The success toast follows background
        // work, so the test waits for it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Waits.until(() -> "\u6e05\u9664\u7f13\u5b58\u6210\u529f".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        assertFalse(external.exists());
    }

    @Test
    public void theFingerprintSwitchTurnsOnOnlyAfterAMatchedFingerAndOffAfterConfirming() {
        // The shadow lets the test report hardware, enrol one finger, and fire failures or a
        // success at whichever authentication the screen has started.
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        FingerSettingActivity activity = Robolectric.buildActivity(FingerSettingActivity.class).setup().get();
        SwitchCompat switchView = activity.findViewById(R.id.finger_switch);
        // Turning the switch on opens a verify dialog that waits for a fingerprint instead of
        // setting the flag at once.
        switchView.performClick();
        // four misses and a cancel: the next verify dialog counts from zero again
        for (int i = 0; i < 4; i++) {
            fingerprints.authenticationFails();
        }
        // Cancelling dismisses the verify dialog. Idling runs the dismissal before the switch is
        // tapped again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        switchView.performClick();
        fingerprints.authenticationFails();
        // A single miss in the new round leaves the flag off; only the success on the next line
        // turns it on and checks the switch.
        assertFalse(SPUtil.getFinger());
        fingerprints.authenticationSucceeds();
        assertTrue(SPUtil.getFinger());
        assertTrue(switchView.isChecked());
        shadowOf(Looper.getMainLooper()).idle();

        // Turning the switch off asks for confirmation rather than a finger. The positive button
        // clears the flag and unchecks the switch.
        switchView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SPUtil.getFinger());
        assertFalse(switchView.isChecked());
    }

    @Test
    public void theMineRowsOpenTheirScreensAndAboutShowsTheVersion() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View page = mineTab(host).getView();
        // Rows and screens are paired by index, so both arrays must keep the same length and
        // order.
        int[] rows = {R.id.finger_setting, R.id.changePassword, R.id.about_app, R.id.mLL_SMM};
        Class<?>[] screens = {FingerSettingActivity.class, ChangePasswordActivity.class, AboutAppActivity.class, CalendarActivity.class};
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            // The looper is drained after each click, so work posted by one click runs before the
            // next row is tapped.
            shadowOf(Looper.getMainLooper()).idle();
        }
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        // Only the ending is checked, so the text before the version is free to change.
        assertTrue(((TextView) about.findViewById(R.id.app_version)).getText().toString().endsWith(" V1.0"));
    }
}
