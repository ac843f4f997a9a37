/*
 * Drives the home activity's work tab end to end under Robolectric against an OaServer rule whose
 * canned JSON replies are registered per path in setUp. Those replies cover the joined companies,
 * per-company login, headline, banner, app groups, badge count and bench page, and the stored
 * credentials are set so the badge URL can be checked. After each Waits.until, the find and cell
 * helpers read what the asynchronous loads rendered. The test then clicks cells, the headline and
 * the company menu, checking each started Intent, and swaps in empty replies before switching
 * company so the reloaded tab can be told apart.
 */
package com.mellavan.oa.ui.work;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.mellavan.oa.OaServer;
import com.mellavan.oa.R;
import com.mellavan.oa.Waits;
import com.mellavan.oa.ui.OAHomeActivity;
import com.mellavan.oa.ui.ThirdPartyAppAty;
import com.mellavan.oa.ui.contracts.ContactFragment;
import com.mellavan.oa.ui.work.approval.ApprovalMainActivity;
import com.mellavan.oa.ui.work.disk.DiskMainActivity;
import com.mellavan.oa.ui.work.news.NewsDetailActivity;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.widget.HeadlineSwitcher;
import com.mellavan.oa.widget.menu.GirdMenuItemView;
import com.mellavan.oa.widget.menu.TipTextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkTest {
    /**
     * Path prefixes shared by the reply registrations and the request lookups, so both name the
     * same service.
     */
    static final String SSO = "/api/mobilework-sso-service";
    static final String PRESS = "/api/mobilework-press-service";
    static final String APPS = "/api/mobilework-application-service";
    @Rule
    public final OaServer server = new OaServer();

    @Before
    public void setUp() throws Exception {
        // Two companies are listed so the company dialog later has a second entry to pick, and
        // both logins answer 200. The single app's countUrl carries the XYCPLOGINNAME and
        // XYCPPASSWORD placeholders, and the /count reply supplies the badge value 3 asserted
        // later.
        server
                .reply("/api/mobilework-manager-service/company/joined", "{\"status\":200,\"data\":["
                        + "{\"compid\":1,\"compname\":\"\u793a\u4f8b\u79d1\u6280\"},{\"compid\":2,\"compname\":\"\u793a\u4f8b\u7269\u6d41\"}]}")
                .reply(SSO + "/uaa/company/login/1", "{\"status\":200}")
                .reply(SSO + "/uaa/company/login/2", "{\"status\":200}")
                .reply(PRESS + "/press/findNewsROllOne", "{\"status\":200,\"data\":[{\"pressId\":\"n1\",\"pressTitle\":\"\u5e74\u4f1a\"}]}")
                .reply(PRESS + "/notice/findSysNoticeApp", "{\"status\":200,\"data\":[{\"noticeImgPath\":\"b1.png\",\"noticeLinkType\":2},"
                        + "{\"noticeImgPath\":\"b2.png\",\"noticeLinkType\":1}]}")
                .reply(APPS + "/appgroup/assembledatamob", "{\"status\":200,\"data\":[{\"groupName\":\"\u529e\u516c\u5e94\u7528\",\"list\":["
                        + "{\"id\":7,\"name\":\"\u5f85\u529e\u5ba1\u6279\",\"baseAppSign\":2,\"appDesc\":\"\u5f85\u529e\",\"ompLink\":\"https://oa.example/apps/xflow/index.html\","
                        + "\"countUrl\":\"https://oa.example/count?username=XYCPLOGINNAME&password=XYCPPASSWORD\"}]}]}")
                .reply("/count", "{\"data\":\"3\"}")
                .reply(APPS + "/beanch/findone", "{\"status\":200,\"data\":{\"beanchUrl\":\"https://oa.example/bench\",\"beanchTab\":\"\u5de5\u4f5c\u53f0\"}}");
        // These credentials are what the count URL's placeholders are expected to become, as the
        // /count path assertion checks.
        SPUtil.setUsername("13800000000");
        SPUtil.setPassword("YOUR_PASSWORD");
    }

    /**
     * Depth-first walk that appends every view of the type whose isShown is true. That requires
     * all ancestors to be visible too, so views in hidden pages are skipped. The same list is
     * passed down and returned, so a caller can create and read it in one expression.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view) && view.isShown()) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /**
     * Returns the first shown grid cell whose menu title matches exactly. When none matches it
     * fails with an AssertionError naming the title, instead of a null pointer later.
     */
    private static GirdMenuItemView cell(View root, String title) {
        for (GirdMenuItemView item : find(root, GirdMenuItemView.class, new ArrayList<GirdMenuItemView>())) {
            if (title.equals(item.getMenuTitleString())) {
                return item;
            }
        }
        throw new AssertionError("no cell " + title);
    }

    @Test
    public void workTabLogsInTheFirstCompanyShowsBannerHeadlinesGridsAndAppGroupsWithBadgesAndSwitchesCompany() throws Exception {
        // setup() takes the activity through create, start and resume, so the work tab's requests
        // begin here.
        final OAHomeActivity home = Robolectric.buildActivity(OAHomeActivity.class).setup().get();
        final View root = home.getWindow().getDecorView();
        // Looks up the recorded login request for company 1; the returned request itself is not
        // inspected.
        server.last(SSO + "/uaa/company/login/1");
        // Waiting until at least one badge view is shown lets the asynchronous loads settle before
        // the assertions below read the views.
        Waits.until(() -> !find(root, TipTextView.class, new ArrayList<TipTextView>()).isEmpty());

        // The first joined company, compid 1, is the one stored as logged in.
        assertEquals(1, SPUtil.getLoginCompany().compid);
        // The RollPagerView's first child is read as its ViewPager; the banner reply held two
        // notices, so two pages are expected.
        ViewPager banner = (ViewPager) ((RollPagerView) home.findViewById(R.id.rollpagerview)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        // The first banner's image path b1.png is looked up under the tracker prefix.
        server.last("/fdfs_tracker_api/b1.png");
        WebView bench = home.findViewById(R.id.webview);
        // The bench reply's beanchUrl is the URL the WebView is expected to load.
        Waits.until(() -> "https://oa.example/bench".equals(shadowOf(bench).getLastLoadedUrl()));
        List<String> texts = new ArrayList<>();
        for (TextView text : find(root, TextView.class, new ArrayList<TextView>())) {
            texts.add(text.getText().toString());
        }
        // The whole text list is the failure message, so a failing run shows every shown text.
        assertTrue(texts.toString(), texts.contains("\u5e74\u4f1a") && texts.contains("\u529e\u516c\u5e94\u7528"));
        assertEquals("3", find(root, TipTextView.class, new ArrayList<TipTextView>()).get(0).getText().toString());
        // Placeholder substitution: username=XYCPLOGINNAME&password=XYCPPASSWORD became the stored
        // credentials. Only the path and query are compared, not the host.
        assertEquals("/count?username=13800000000&password=YOUR_PASSWORD", server.last("/count").getPath());

        // The app cell starts ThirdPartyAppAty. Building that activity from the captured Intent
        // checks that it loads the ompLink and shows appDesc as its title.
        cell(root, "\u5f85\u529e\u5ba1\u6279").performClick();
        Intent app = shadowOf(home).getNextStartedActivity();
        assertEquals(ThirdPartyAppAty.class.getName(), app.getComponent().getClassName());
        ThirdPartyAppAty page = Robolectric.buildActivity(ThirdPartyAppAty.class, app).setup().get();
        assertEquals("https://oa.example/apps/xflow/index.html", shadowOf(page.getXyWebView()).getLastLoadedUrl());
        assertEquals("\u5f85\u529e", page.getTitleView().getText().toString());

        // The headline carries the pressId n1 from the roll reply into the news Intent's PRESS_ID
        // extra.
        HeadlineSwitcher headline = find(root, HeadlineSwitcher.class,
                new ArrayList<HeadlineSwitcher>()).get(0);
        headline.performClick();
        Intent news = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("n1", news.getStringExtra(NewsDetailActivity.PRESS_ID));

        // Neither of these cell titles appears in any reply above, so these cells do not depend on
        // the app-group data. The approval cell also passes its own title as the title extra.
        cell(root, "\u7f51\u76d8").performClick();
        assertEquals(DiskMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        GirdMenuItemView approvals = cell(root, "\u4e00\u822c\u5ba1\u6279");
        approvals.performClick();
        Intent approval = shadowOf(home).getNextStartedActivity();
        assertEquals(ApprovalMainActivity.class.getName(), approval.getComponent().getClassName());
        assertEquals("\u4e00\u822c\u5ba1\u6279", approval.getStringExtra("title"));

        // The company dialog is opened first, then empty app-group and headline replies are
        // registered. Picking a company therefore reloads the tab with no data, and leftovers from
        // company 1 can be detected.
        home.findViewById(R.id.menu_icon).performClick();
        AlertDialog companies = ShadowAlertDialog.getLatestAlertDialog();
        server.reply(APPS + "/appgroup/assembledatamob", "{\"status\":200,\"data\":[]}")
                .reply(PRESS + "/press/findNewsROllOne", "{\"status\":200,\"data\":[]}");
        // Item 1 is the second joined company, compid 2.
        shadowOf(companies).clickOnItem(1);
        server.last(SSO + "/uaa/company/login/2");
        // The switch counts as done once compid 2 is stored and both the badge and the old
        // headline text are gone from the shown views.
        Waits.until(() -> SPUtil.getLoginCompany().compid == 2 && find(root, TipTextView.class, new ArrayList<TipTextView>()).isEmpty()
                && find(root, TextView.class, new ArrayList<TextView>()).stream().noneMatch(text -> "\u5e74\u4f1a".contentEquals(text.getText())));
        // The app group name must also be gone, because the new app-group reply is empty.
        assertTrue(find(root, TextView.class, new ArrayList<TextView>()).stream()
                .noneMatch(text -> "\u529e\u516c\u5e94\u7528".contentEquals(text.getText())));
        // The contact list is laid out through OaServer.layout with 300 before it is read. It is
        // expected to hold three items, with the second company's name at position 1.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContactFragment) {
                RecyclerView contacts = fragment.getView().findViewById(R.id.recyclervew);
                OaServer.layout(contacts, 300);
                assertEquals(3, contacts.getAdapter().getItemCount());
                assertEquals("\u793a\u4f8b\u7269\u6d41", OaServer.text(contacts, 1, R.id.company_name));
            }
        }
    }
}
