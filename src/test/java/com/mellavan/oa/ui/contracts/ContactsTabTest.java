/*
 * Tests the contacts screens under Robolectric. ContactFragment, hosted by a bare
 * FragmentActivity, shows a phone row, the saved company's row and a title row, and tapping those
 * rows starts PhoneContactActivity or ContactDepActivity. PhoneContactActivity reads contacts from
 * a RoboCursor set on the content resolver, drops rows without a number, sorts the rest into
 * letter groups with the number-only name last, and scrolls when the IndexBar is touched. When the
 * permission is denied it shows a toast and finishes. ContactActivity opens the same two screens,
 * and ContactSearchActivity shows a toast for a submitted query.
 */
package com.mellavan.oa.ui.contracts;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;

import com.mellavan.oa.OaServer;
import com.mellavan.oa.R;
import com.mellavan.oa.ui.contracts.activity.ContactActivity;
import com.mellavan.oa.ui.contracts.activity.ContactDepActivity;
import com.mellavan.oa.ui.contracts.activity.ContactSearchActivity;
import com.mellavan.oa.ui.contracts.activity.PhoneContactActivity;
import com.mellavan.oa.ui.work.main.model.JoinedCompanyBean;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.widget.IndexBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {
    @Rule
    public final OaServer server = new OaServer();

    @Test
    public void theTabShowsThePhoneRowTheCompanyRowAndTheTitleAndTheCompanyOpensItsDepartments() {
        JoinedCompanyBean company = new JoinedCompanyBean();
        company.compname = "\u793a\u4f8b\u79d1\u6280";
        // The company is saved before the fragment is created, so the company row can read its
        // name when the fragment builds its list.
        SPUtil.saveLoginCompany(company);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactFragment fragment = new ContactFragment();
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclervew);
        // Rows have view holders only after layout, and OaServer.text and tap both need them.
        OaServer.layout(list, 300);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("\u624b\u673a\u901a\u8baf\u5f55", OaServer.text(list, 0, R.id.company_name));
        assertEquals("\u793a\u4f8b\u79d1\u6280", OaServer.text(list, 1, R.id.company_name));
        assertEquals("\u5e38\u7528\u8054\u7cfb\u4eba", OaServer.text(list, 2, R.id.title));

        // Taps go through dispatchTouchEvent at the row's centre, so they pass through the
        // RecyclerView's own touch handling.
        OaServer.tap(list, 1);
        // getNextStartedActivity removes the intent it returns, so the next call yields the
        // activity started by the second tap.
        Intent departments = shadowOf(host).getNextStartedActivity();
        assertEquals(ContactDepActivity.class.getName(), departments.getComponent().getClassName());
        // The departments screen gets the company name as its title extra.
        assertEquals("\u793a\u4f8b\u79d1\u6280", departments.getStringExtra(ContactDepActivity.TITLE));
        OaServer.tap(list, 0);
        assertEquals(PhoneContactActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAddressBookGroupsThePhonesContactsByLetterWithHashLastAndTheIndexBarScrollsToALetter() {
        // The permission is granted before the activity is built, so contacts are read during
        // setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
        // Thirty-two rows in all: "110" first, thirty named rows from the loop, and a last row
        // with a null number.
        Object[][] rows = new Object[32][];
        rows[0] = new Object[]{"110", "110"};
        // a row without a number is left out
        rows[31] = new Object[]{null, "\u65e0\u53f7"};
        // Each round adds one name to each of three groups, with numbers written with dashes, with
        // spaces, or with no separators.
        for (int i = 0; i < 10; i++) {
            rows[1 + 3 * i] = new Object[]{"139-0000 000" + i, "\u5f20" + i};
            rows[2 + 3 * i] = new Object[]{"138 0000 000" + i, "Alice" + i};
            rows[3 + 3 * i] = new Object[]{"137000000" + i, "\u674e" + i};
        }
        contacts.setResults(rows);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contacts);
        PhoneContactActivity activity = Robolectric.buildActivity(PhoneContactActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclervew);
        OaServer.layout(list, 300);
        // Thirty-one rows remain out of thirty-two, because the row without a number is left out.
        assertEquals(31, list.getAdapter().getItemCount());
        assertTrue(OaServer.text(list, 0, R.id.user_name).startsWith("Alice"));
        // Row 0 is Alice0, whose "138 0000 0000" is shown with its spaces removed.
        assertEquals("13800000000", OaServer.text(list, 0, R.id.user_phone));
        // Scrolling moves the rows, but position 10 has a holder only after the list is laid out
        // again.
        list.scrollToPosition(10);
        OaServer.layout(list, 300);
        // Sorted by group, the list holds the Alice names at positions 0 to 9, the L group at 10
        // to 19, the Z group at 20 to 29 and "110" at 30.
        assertTrue(OaServer.text(list, 10, R.id.user_name).startsWith("\u674e"));

        IndexBar indexBar = activity.findViewById(R.id.indexbar);
        // The bar is 400 pixels tall with four letters, so each letter spans 100 pixels; y 250
        // lies in 200 to 300, the third letter, Z.
        indexBar.layout(0, 0, 30, 400);
        // the letters are A, L, Z, #: touch the third
        long now = SystemClock.uptimeMillis();
        indexBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 250, 0));
        indexBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 250, 0));
        // The looper is idled so the scroll posted by the touch runs before the list is laid out
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        OaServer.layout(list, 300);
        // The Z group starts at position 20, so that is where the list now begins.
        assertEquals(20, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        list.scrollToPosition(30);
        OaServer.layout(list, 300);
        // The number-only contact sorts under # at the end, and its name is the number itself.
        assertEquals("110", OaServer.text(list, 30, R.id.user_name));
    }

    @Test
    public void withoutTheContactsPermissionTheAddressBookSaysSoAndCloses() {
        // No contacts permission is granted here, so the denied result below follows the same path
        // a user's refusal would.
        PhoneContactActivity activity = Robolectric.buildActivity(PhoneContactActivity.class).setup().get();
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The expected toast is the permission-failure message.
        assertEquals("\u83b7\u53d6\u8bfb\u53d6\u624b\u673a\u901a\u8baf\u5f55\u6743\u9650\u5931\u8d25", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theContactsScreenOpensTheAddressBookAndTheDepartmentsAndTheSearchScreenOpens() {
        // ContactActivity's list has the same three rows as the fragment, and rows 1 and 0 open
        // the same two screens.
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclervew);
        OaServer.layout(list, 300);
        assertEquals(3, list.getAdapter().getItemCount());
        OaServer.tap(list, 1);
        assertEquals(ContactDepActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        OaServer.tap(list, 0);
        assertEquals(PhoneContactActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // setQuery with submit set to true triggers the search, and the latest toast shows the
        // query text itself.
        ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class).setup().get();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("\u5f20", true);
        assertEquals("\u5f20", ShadowToast.getTextOfLatestToast());
    }
}
