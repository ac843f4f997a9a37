/*
 * Walks through phone-code registration, forgotten password, the industry picker and app
 * authorization under Robolectric, against replies from the OaServer rule. A code check answers in
 * a nested envelope built by verified, and its inner status chooses the next screen. setUp replies
 * to the code-id login that yields token t2. Flows that end on the home screen finish with
 * homeStaysWithTheToken, which loads the home screen's requests and checks the token on an app's
 * count request.
 */
package com.mellavan.oa.ui.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavan.oa.OaServer;
import com.mellavan.oa.R;
import com.mellavan.oa.Waits;
import com.mellavan.oa.auth.AuthActivity;
import com.mellavan.oa.ui.OAHomeActivity;
import com.mellavan.oa.utils.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.mellavan.oa.ui.login.LoginTest.SSO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * The code check endpoint shared by registration and forgotten password.
     */
    private static final String VERIFY = SSO + "/public/security/verify_verification_code";
    @Rule
    public final OaServer server = new OaServer();

    @Before
    public void setUp() throws Exception {
        // Token t2 is what the verified-phone and forgotten-password flows later send as "Bearer
        // t2".
        server.reply(SSO + "/uaa/verify_code_id_login",
                "{\"access_token\":\"t2\",\"token_type\":\"Bearer\",\"refresh_token\":\"r2\"}");
    }

    /**
     * The outer status is always 200 and the code id always c1; only the inner status and data
     * vary. verified(4002, "null"), for example, gives an inner object with status 4002 and null
     * data.
     */
    private static String verified(int status, String data) {
        return "{\"status\":200,\"msg\":\"\",\"data\":{\"codeId\":\"c1\",\"data\":{\"status\":" + status + ",\"data\":" + data + "}}}";
    }

    /**
     * Waits until the activity starts something, then takes and returns that intent.
     */
    private static Intent next(final Activity activity) throws Exception {
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Opens the home screen that the activity started: it stays open, and its requests, down to an
     * app's badge count, carry the token.
     */
    private void homeStaysWithTheToken(Activity activity, String authorization) throws Exception {
        Intent intent = next(activity);
        assertEquals(OAHomeActivity.class.getName(), intent.getComponent().getClassName());
        // Replies for the home screen: one joined company with id 1, that company's login, and one
        // app group. Its single app has a countUrl with two placeholders in the query.
        server.reply("/api/mobilework-manager-service/company/joined", "{\"status\":200,\"data\":[{\"compid\":1,\"compname\":\"c\"}]}")
                .reply(SSO + "/uaa/company/login/1", "{\"status\":200}")
                .reply("/api/mobilework-application-service/appgroup/assembledatamob", "{\"status\":200,\"data\":[{\"groupName\":\"g\",\"list\":["
                        + "{\"id\":7,\"name\":\"a\",\"countUrl\":\"https://oa.example/count?username=XYCPLOGINNAME&password=XYCPPASSWORD\"}]}]}");
        // Earlier requests are cleared so last("/count") can only match a request made by this
        // home screen.
        server.requests.clear();
        OAHomeActivity home = Robolectric.buildActivity(OAHomeActivity.class, intent).setup().get();
        assertEquals(authorization, server.last("/count").getHeader("Authorization"));
        // The home screen must still be open after its requests have run.
        assertFalse(home.isFinishing());
    }

    @Test
    public void registrationRoutesByTheVerifyAnswer() throws Exception {
        // The registration phone and code fields live on the login screen.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_num)).setText("13900000002");
        ((EditText) activity.findViewById(R.id.confirmation_code)).setText("123456");

        // Inner status 4002 opens owner registration as type 1, with code id c1 as the temp token.
        server.reply(VERIFY, verified(4002, "null"));
        activity.findViewById(R.id.next).performClick();
        Intent owner = next(activity);
        assertEquals(RegistSecondByOwnerActivity.class.getName(), owner.getComponent().getClassName());
        assertEquals(1, owner.getIntExtra("type", -1));
        assertEquals("c1", owner.getStringExtra("tempToken"));

        // Status 4003 opens the invited-user screen and also logs in by code id c1, as the code-id
        // login body shows.
        server.reply(VERIFY, verified(4003, "{\"userId\":5,\"userName\":\"\u8d75\u516d\",\"mobile\":\"13900000002\"}"));
        activity.findViewById(R.id.next).performClick();
        assertEquals(RegistSecondByInvitedActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(server.last(SSO + "/uaa/verify_code_id_login").getBody().readUtf8().contains("\"codeId\":\"c1\""));

        // Status 200 logs in by the code id, opens the set-password screen with t2 and the phone
        // number, and saves t2.
        server.reply(VERIFY, verified(200, "null"));
        activity.findViewById(R.id.next).performClick();
        Intent known = next(activity);
        assertEquals(RegisThirdSetPasswordActivity.class.getName(), known.getComponent().getClassName());
        assertEquals("t2", known.getStringExtra(RegisThirdSetPasswordActivity.APP_TOKEN));
        assertEquals("13900000002", known.getStringExtra(RegisThirdSetPasswordActivity.MOBILE));
        assertEquals("t2", SPUtil.getToken());

        RegisThirdSetPasswordActivity password = Robolectric.buildActivity(RegisThirdSetPasswordActivity.class, known).setup().get();
        password.findViewById(R.id.skip).performClick();
        homeStaysWithTheToken(password, "Bearer t2");
        // The count URL's placeholders are replaced: the login name by the phone number and the
        // password by nothing. So username=XYCPLOGINNAME&password=XYCPPASSWORD becomes
        // username=13900000002&password=.
        assertEquals("/count?username=13900000002&password=", server.last("/count").getPath());
    }

    @Test
    public void industryPickerReturnsTheChosenNameAndId() throws Exception {
        // Levels are fetched by fid: an empty fid for the first level and a parent's id for the
        // second, so parent id 1 yields the entry with id 11.
        server.reply(SSO + "/public/industry?fid=", "{\"status\":200,\"data\":[{\"id\":\"1\",\"name\":\"\u5236\u9020\u4e1a\"}]}")
                .reply(SSO + "/public/industry?fid=1", "{\"status\":200,\"data\":[{\"id\":\"11\",\"name\":\"\u6c7d\u8f66\"}]}");
        SelectIndustryActivity activity = Robolectric.buildActivity(SelectIndustryActivity.class).setup().get();
        final ListView second = activity.findViewById(R.id.second_level_listview);
        // No first-level tap is made, so the second level has to fill from the first entry's id on
        // its own.
        Waits.until(() -> second.getAdapter() != null);
        // performItemClick needs a row view, so one is made from the adapter for position 0.
        second.performItemClick(second.getAdapter().getView(0, null, second), 0, 0);
        ShadowActivity shadow = shadowOf(activity);
        // The pick comes back as the activity result: RESULT_OK with the second-level name and its
        // id, both as strings.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("\u6c7d\u8f66", shadow.getResultIntent().getStringExtra("IndustryName"));
        assertEquals("11", shadow.getResultIntent().getStringExtra("IndustryId"));
    }

    @Test
    public void forgotPasswordLogsInByTheVerifiedCodeSetsThePasswordAndEndsAtLogin() throws Exception {
        // Status 200 from the code check leads on through the code-id login, whose t2 token
        // authorizes the password change.
        server.reply(VERIFY, verified(200, "null"))
                .reply(SSO + "/account/password/revoke", "{\"status\":200,\"msg\":\"\"}");
        ForgetPassowrdActivity forget = Robolectric.buildActivity(ForgetPassowrdActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.input_phone)).setText("13900000002");
        ((EditText) forget.findViewById(R.id.input_code)).setText("123456");
        forget.findViewById(R.id.next).performClick();
        Intent set = next(forget);

        ForgetSetPasswordActivity activity = Robolectric.buildActivity(ForgetSetPasswordActivity.class, set).setup().get();
        ((EditText) activity.findViewById(R.id.input_password)).setText("newpass1");
        activity.findViewById(R.id.finish).performClick();
        Intent login = next(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started in a new task once the password is set.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The new password travels as the only form field, authorized with the t2 token.
        assertEquals("newpwd=newpass1", server.last(SSO + "/account/password/revoke").getBody().readUtf8());
        assertEquals("Bearer t2", server.last(SSO + "/account/password/revoke").getHeader("Authorization"));
    }

    @Test
    public void authHandsTheTokenToTheAskingApp() {
        // The asking app is made resolvable by registering it, with a launcher filter, in the
        // shadow package manager.
        ComponentName asker = new ComponentName("com.example.asker", "com.example.asker.Main");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(asker);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // addIntentFilterForActivity declares a checked exception, so it is rethrown unchecked.
        try {
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(asker, filter);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The asking app names itself by package and class and passes a name and a word.
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, new Intent()
                .putExtra("name", "u1").putExtra("word", "w1")
                .putExtra("packageName", asker.getPackageName()).putExtra("className", asker.getClassName()))
                .setup().get();
        activity.findViewById(R.id.confirm_auth).performClick();
        Intent handed = shadowOf(activity).getNextStartedActivity();
        assertEquals(asker, handed.getComponent());
        // The handed token joins name and word with a hyphen: u1 and w1 give u1-w1.
        assertEquals("u1-w1", handed.getStringExtra("token"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewOwnerRegistersAndAnInactiveUserActivatesWithNamePasswordAndIndustry() throws Exception {
        // One reply serves both endpoints, and its token t3 is what the home screen must then
        // send.
        String registered = "{\"status\":200,\"data\":{\"token\":\"t3\",\"user\":{\"userName\":\"13900000003\",\"userPwd\":\"pass123\"}}}";
        server.reply(SSO + "/uaa/register/c1", registered).reply(SSO + "/account/active/c2", registered);
        // Type 1 registers a new owner at register with temp token c1, and type 0 activates an
        // inactive user at active with c2.
        for (int type = 1; type >= 0; type--) {
            final RegistSecondByOwnerActivity activity = Robolectric.buildActivity(RegistSecondByOwnerActivity.class, new Intent()
                    .putExtra("phone", "13900000003").putExtra("tempToken", type == 1 ? "c1" : "c2").putExtra("type", type))
                    .setup().get();
            EditText name = activity.findViewById(R.id.input_name);
            name.setText("\u5b59\u4e03");
            // The clear control empties the name, and the looper is drained before the name is
            // typed again.
            activity.findViewById(R.id.clear_name).performClick();
            assertEquals("", name.getText().toString());
            shadowOf(android.os.Looper.getMainLooper()).idle();
            name.setText("\u5b59\u4e03");
            ((EditText) activity.findViewById(R.id.input_password)).setText("pass123");
            activity.findViewById(R.id.select_industry).performClick();
            Intent picker = shadowOf(activity).getNextStartedActivity();
            assertEquals(SelectIndustryActivity.class.getName(), picker.getComponent().getClassName());
            // The picker's result is fed back as SelectIndustryActivity returns it, then the
            // looper is drained so the choice is applied before confirm.
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().putExtra("IndustryName", "\u6c7d\u8f66").putExtra("IndustryId", "11"));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            activity.findViewById(R.id.confirm).performClick();
            String body = server.last(type == 1 ? SSO + "/uaa/register/c1" : SSO + "/account/active/c2").getBody().readUtf8();
            // The body must carry the picked industry id and the typed name.
            assertTrue(body, body.contains("\"industryId\":\"11\"") && body.contains("\"userName\":\"\u5b59\u4e03\""));
            homeStaysWithTheToken(activity, "Bearer t3");
        }
    }

    @Test
    public void theFirstStepChecksThePhoneBeforeItCountsDown() {
        RegistFirstActivity activity = Robolectric.buildActivity(RegistFirstActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.phone_num);
        phone.setText("123");
        activity.findViewById(R.id.timer).performClick();
        // A three-digit phone is refused with a format toast.
        assertEquals("\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        phone.setText("13900000004");
        activity.findViewById(R.id.timer).performClick();
        // Two seconds of looper time let the countdown run; its text must then be a two-digit
        // number starting with 5.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        TextView timer = activity.findViewById(R.id.timer);
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("5\\d"));
        // Exactly one ForegroundColorSpan colours the countdown text.
        assertEquals(1, ((android.text.Spanned) timer.getText()).getSpans(0, timer.length(), android.text.style.ForegroundColorSpan.class).length);
    }
}
