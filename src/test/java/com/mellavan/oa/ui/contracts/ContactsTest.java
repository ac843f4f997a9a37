/*
 * Drives the contacts screens under Robolectric against canned JSON replies from the OaServer
 * rule: the department browser, the name search, the person detail with its QR code, and the
 * contact picker that a Weex module opens. setUp registers one sub-department (id 10) and one
 * person (id 7) for department 0 and saves a login company, and both the browser and picker tests
 * read that shared data. Each test builds an activity and waits for the asynchronous replies to
 * fill its views, using waitForRows or Waits.until. It then taps rows and checks the intent the
 * activity starts next.
 */
package com.mellavan.oa.ui.contracts;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mellavan.oa.OaServer;
import com.mellavan.oa.R;
import com.mellavan.oa.Waits;
import com.mellavan.oa.ui.contracts.activity.ContactDepActivity;
import com.mellavan.oa.ui.contracts.activity.ContactUserDetialActivity;
import com.mellavan.oa.ui.contracts.activity.ContactWeexSelectActivity;
import com.mellavan.oa.ui.contracts.activity.SearchUseActivity;
import com.mellavan.oa.ui.contracts.adapter.ContactDepTopAdapter;
import com.mellavan.oa.ui.contracts.model.ContactUserNetBean;
import com.mellavan.oa.ui.work.main.model.JoinedCompanyBean;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.weex.module.RoleSelectUtil;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Path prefix shared by every contacts endpoint replied to here.
     */
    private static final String MANAGER = "/api/mobilework-manager-service";
    @Rule
    public final OaServer server = new OaServer();

    @Before
    public void setUp() throws Exception {
        // Department 0 is what the browser loads when built with no extras, as the last part of
        // the first test shows. The five-row counts in the browser and picker tests come from
        // these two replies.
        server
                .reply(MANAGER + "/contacts/department/sub_departments/0",
                        "{\"status\":200,\"data\":[{\"deptId\":10,\"deptName\":\"\u7814\u53d1\u90e8\"}]}")
                .reply(MANAGER + "/contacts/department/users/0",
                        "{\"status\":200,\"data\":[{\"userId\":7,\"userName\":\"\u5f20\u4e09\",\"mobile\":\"13800000001\"}]}");
        // The saved company name becomes the first breadcrumb entry, the person's department name
        // at the top level and the picker's title, as the assertions below check.
        JoinedCompanyBean company = new JoinedCompanyBean();
        company.compname = "\u793a\u4f8b\u516c\u53f8";
        SPUtil.saveLoginCompany(company);
    }

    /**
     * Waits until the adapter exists and reports exactly the given row count, then lays the list
     * out at a size of 1600. Without layout, findViewHolderForAdapterPosition returns null,
     * because RecyclerView only keeps holders for rows it has laid out.
     */
    private static void waitForRows(final XRecyclerView list, final int rows) throws Exception {
        Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        OaServer.layout(list, 1600);
    }

    /**
     * Row positions include the refresh header, so position 2 is the department and position 4 is
     * the person.
     */
    @Test
    public void browserListsSubDepartmentsThenPeopleAndOpensASubDepartmentWithTheBreadcrumbExtended() throws Exception {
        ContactDepActivity activity = Robolectric.buildActivity(ContactDepActivity.class,
                new Intent().putExtra(ContactDepActivity.TITLE, "\u793a\u4f8b\u516c\u53f8")).setup().get();
        XRecyclerView list = activity.findViewById(R.id.recyclervew);
        // refresh header, breadcrumb, department, divider, person
        waitForRows(list, 5);
        assertEquals("\u7814\u53d1\u90e8", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.name)).getText().toString());
        assertEquals("\u5f20\u4e09", ((TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.name)).getText().toString());

        OaServer.tap(list, 2);
        // getNextStartedActivity removes the intent it returns, so the later call after the next
        // tap sees only the detail intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactDepActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra(ContactDepActivity.DEPARTMENT_ID, 0));
        // The breadcrumb is extended rather than replaced: the company entry plus the tapped
        // department gives two entries.
        ArrayList<ContactDepTopAdapter.TopBean> path = next.getParcelableArrayListExtra(ContactDepActivity.TOP_DEPARMENTS_LIST);
        assertEquals(2, path.size());
        assertEquals("\u793a\u4f8b\u516c\u53f8", path.get(0).depName);
        assertEquals("\u7814\u53d1\u90e8", path.get(1).depName);

        OaServer.tap(list, 4);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(7, detail.getIntExtra(ContactUserDetialActivity.USER_ID, -1));
        // At the top level the person's department name is the saved company name.
        assertEquals("\u793a\u4f8b\u516c\u53f8", detail.getStringExtra(ContactUserDetialActivity.DEPARTMENT_NAME));

        // a department without people still shows its sub-departments
        server.reply(MANAGER + "/contacts/department/sub_departments/10", "{\"status\":200,\"data\":[{\"deptId\":11,\"deptName\":\"\u524d\u7aef\"}]}")
                .reply(MANAGER + "/contacts/department/users/10", "{\"status\":200,\"data\":null}");
        // The captured intent is replayed to open department 10. Three rows means the header, the
        // breadcrumb and the one sub-department, with no divider or person row for the null user
        // list.
        waitForRows(Robolectric.buildActivity(ContactDepActivity.class, next).setup().get().findViewById(R.id.recyclervew), 3);

        // without a login company the path is empty, and a person still opens
        SPUtil.removeLoginCompany();
        // Built with no extras, so it loads department 0 again and should show the same five rows.
        ContactDepActivity top = Robolectric.buildActivity(ContactDepActivity.class).setup().get();
        XRecyclerView rows = top.findViewById(R.id.recyclervew);
        waitForRows(rows, 5);
        OaServer.tap(rows, 4);
        assertEquals("", shadowOf(top).getNextStartedActivity().getStringExtra(ContactUserDetialActivity.DEPARTMENT_NAME));
    }

    @Test
    public void searchListsMatchesAndOpensTheDetail() throws Exception {
        server.reply(MANAGER + "/contacts/user/query", "{\"status\":200,\"data\":[{\"userId\":7,\"userName\":\"\u5f20\u4e09\"}]}");
        SearchUseActivity activity = Robolectric.buildActivity(SearchUseActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_text)).setText("\u5f20");
        // Checked right after setText with no wait, so typing alone sends the query. The body is a
        // single form field holding the typed character percent-encoded as UTF-8.
        assertEquals("name=%E5%BC%A0", server.last(MANAGER + "/contacts/user/query").getBody().readUtf8());
        XRecyclerView list = activity.findViewById(R.id.recyclervew);
        // Two rows: the refresh header and the single match at position 1.
        waitForRows(list, 2);
        OaServer.tap(list, 1);
        assertEquals(7, shadowOf(activity).getNextStartedActivity().getIntExtra(ContactUserDetialActivity.USER_ID, -1));
    }

    @Test
    public void detailShowsTheContactAndItsVcardQrCode() throws Exception {
        // The reply lists two departments, and the screen joins them with a comma for both the
        // department field and the vCard's ORG line.
        server.reply(MANAGER + "/contacts/user/detail/7", "{\"status\":200,\"data\":{\"userId\":7,\"userName\":\"\u5f20\u4e09\","
                + "\"mobile\":\"13800000001\",\"email\":\"zs@example.com\",\"position\":\"\u5de5\u7a0b\u5e08\","
                + "\"list\":[{\"deptName\":\"\u7814\u53d1\u90e8\"},{\"deptName\":\"\u6d4b\u8bd5\u90e8\"}]}}");
        final Activity activity = Robolectric.buildActivity(ContactUserDetialActivity.class,
                new Intent().putExtra(ContactUserDetialActivity.USER_ID, 7)).setup().get();
        final TextView name = activity.findViewById(R.id.user_name);
        // Waits on the name because the detail arrives asynchronously; the other fields are read
        // once it shows.
        Waits.until(() -> "\u5f20\u4e09".equals(name.getText().toString()));
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.mobile)).getText().toString());
        assertEquals("zs@example.com", ((TextView) activity.findViewById(R.id.email)).getText().toString());
        assertEquals("\u5de5\u7a0b\u5e08", ((TextView) activity.findViewById(R.id.work)).getText().toString());
        assertEquals("\u7814\u53d1\u90e8,\u6d4b\u8bd5\u90e8", ((TextView) activity.findViewById(R.id.department_name)).getText().toString());
        // The QR image is read back from the ImageView's bitmap drawable and decoded with ZXing.
        // The pixels are copied into an ARGB int array, wrapped as a luminance source, binarized
        // and read as a QR code.
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String card = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The card must hold FN and TITLE lines from the reply's name and position, and an ORG
        // line with the joined departments. The message argument prints the whole card on failure.
        assertTrue(card, card.contains("FN:\u5f20\u4e09\nTITLE:\u5de5\u7a0b\u5e08\n")
                && card.contains("ORG:\u7814\u53d1\u90e8,\u6d4b\u8bd5\u90e8\n"));

        // before a detail has loaded, a tap on the phone or the mail does nothing
        Activity unloaded = Robolectric.buildActivity(ContactUserDetialActivity.class,
                new Intent().putExtra(ContactUserDetialActivity.USER_ID, 8)).setup().get();
        // Only user 7 has a registered reply, so this detail for user 8 never fills in.
        unloaded.findViewById(R.id.mobile).performClick();
        // The looper is drained between the clicks so anything the first click posted has run
        // before the second.
        shadowOf(Looper.getMainLooper()).idle();
        unloaded.findViewById(R.id.email).performClick();
        assertNull(shadowOf(unloaded).getNextStartedActivity());
    }

    @Test
    public void weexPickerHandsThePickedPersonToThePageCallback() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RoleSelectUtil module = new RoleSelectUtil();
        // The module starts its picker through this instance, so the started intent is read from
        // the plain activity it wraps.
        module.mWXSDKInstance = new WXSDKInstance(page);
        // Holds whatever the anonymous callback receives, so the assertion after the tap can read
        // it.
        final AtomicReference<Object> picked = new AtomicReference<>();
        module.getUserId(new JSCallback() {
            @Override
            public void invoke(Object data) {
                picked.set(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
            }
        });
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ContactWeexSelectActivity.class.getName(), intent.getComponent().getClassName());
        // The picker's title extra is the saved company name.
        assertEquals("\u793a\u4f8b\u516c\u53f8", intent.getStringExtra("title"));

        // The picker is built from the captured intent and shows the same five rows from setUp's
        // department 0 replies.
        ContactWeexSelectActivity picker = Robolectric.buildActivity(ContactWeexSelectActivity.class, intent).setup().get();
        XRecyclerView list = picker.findViewById(R.id.recyclervew);
        waitForRows(list, 5);
        OaServer.tap(list, 4);
        // invoke receives the tapped row's ContactUserNetBean itself, and the picker finishes once
        // it has handed that bean over.
        assertEquals("\u5f20\u4e09", ((ContactUserNetBean) picked.get()).userName);
        assertTrue(picker.isFinishing());
    }
}
