/*
 * Runs the workspace screens under Robolectric. It covers paged news tabs and lists, the approval
 * grid leading to Weex pages, app ordering, reports, the electronic card's QR encoding and
 * scanning, and the web workspace. Each test registers canned replies on the OaServer rule, some
 * matched by path plus a body fragment such as the page number, then builds the screen and waits
 * for its lists or views to fill. Intents that one screen starts are read from its shadow and used
 * to build the next activity. The path prefixes for the news and app services come from WorkTest.
 */
package com.mellavan.oa.ui.work;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mellavan.oa.OaServer;
import com.mellavan.oa.R;
import com.mellavan.oa.Waits;
import com.mellavan.oa.ui.BaseWebViewActivity;
import com.mellavan.oa.ui.ScanQRActivity;
import com.mellavan.oa.ui.work.approval.ApprovalMainActivity;
import com.mellavan.oa.ui.work.approval.NormalApprovalWeexActivity;
import com.mellavan.oa.ui.work.chart.ChartMainActivity;
import com.mellavan.oa.ui.work.main.WebWorkFragment;
import com.mellavan.oa.ui.work.news.NewsDetailActivity;
import com.mellavan.oa.ui.work.news.NewsListActivity;
import com.mellavan.oa.ui.work.news.NewsMainActivity;
import com.mellavan.oa.ui.work.third.ThirdAppActivity;
import com.mellavan.oa.ui.work.vcard.ElectronicCardActivity;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.weex.NetWeexActivity;
import com.mellavan.oa.widget.menu.GirdMenuItemView;
import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.encode.QREncode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.mellavan.oa.ui.work.WorkTest.APPS;
import static com.mellavan.oa.ui.work.WorkTest.PRESS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkScreensTest {
    @Rule
    public final OaServer server = new OaServer();

    /**
     * Builds a success reply with count news items numbered from `from`. For example, news(10, 1)
     * gives one item with pressId n10 and title t10, and the comma is skipped before the first
     * item.
     */
    private static String news(int from, int count) {
        StringBuilder items = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            items.append(i == from ? "" : ",").append("{\"pressId\":\"n").append(i).append("\",\"pressTitle\":\"t").append(i).append("\"}");
        }
        return "{\"status\":200,\"data\":[" + items + "]}";
    }

    @Test
    public void newsTabsListAPageLoadMoreAndOpenADetailOfEachPressType() throws Exception {
        // Replies are keyed by body text: page=0 gets ten items and page=1 gets one, so the first
        // page is full and one load-more adds a single row. n0 has pressType 1 with a URL, and n1
        // has pressType 2 with HTML.
        server.reply(PRESS + "/pressgroup/findgroup", "{\"status\":200,\"data\":[{\"id\":1,\"groupName\":\"\u516c\u53f8\u65b0\u95fb\"},{\"id\":2,\"groupName\":\"\u901a\u77e5\"}]}")
                .reply(PRESS + "/press/findpressbygroupMob", "page=0", news(0, 10))
                .reply(PRESS + "/press/findpressbygroupMob", "page=1", news(10, 1))
                .reply(PRESS + "/press/findByNewsId", "pressId=n0", "{\"status\":200,\"data\":{\"pressType\":1,\"pressDetail\":\"https://oa.example/news/0\"}}")
                .reply(PRESS + "/press/findByNewsId", "pressId=n1", "{\"status\":200,\"data\":{\"pressType\":2,\"pressTitle\":\"t1\","
                        + "\"pressAuthor\":\"\u884c\u653f\u90e8\",\"pressDetail\":\"<p>\u6b63\u6587</p>\"}}");
        NewsMainActivity activity = Robolectric.buildActivity(NewsMainActivity.class,
                new Intent().putExtra("news_type_title", "\u65b0\u95fb\u901a\u77e5")).setup().get();
        assertEquals("\u65b0\u95fb\u901a\u77e5", ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());
        final XRecyclerView[] list = new XRecyclerView[1];
        // Twelve rows are the ten items plus two rows the list adds itself. The list is looked up
        // inside the wait because the tab's view may not exist yet.
        Waits.until(() -> (list[0] = activity.findViewById(R.id.recyclervew)) != null && list[0].getAdapter().getItemCount() == 12);
        // The first group's id, 1, is sent with the list request.
        assertTrue(server.last(PRESS + "/press/findpressbygroupMob").getBody().readUtf8().contains("groupId=1"));
        // the rows show once the list is told of them
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Items sit one position after their index, so t0 is at position 1 and t9 at position 10.
        assertEquals("t0", OaServer.text(list[0], 1, R.id.content));
        // Laid out again so that a view holder exists for position 10.
        OaServer.layout(list[0], 5000);
        assertEquals("t9", OaServer.text(list[0], 10, R.id.content));

        // Reporting an idle scroll after the end is laid out is what triggers load-more here; the
        // eleventh item then makes 13 rows.
        list[0].onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Waits.until(() -> list[0].getAdapter().getItemCount() == 13);
        OaServer.layout(list[0], 5000);
        assertEquals("t10", OaServer.text(list[0], 11, R.id.content));
        // Page 2 fails with status 500. loadMoreTwice then shows that the same page is requested
        // again.
        server.reply(PRESS + "/press/findpressbygroupMob", "page=2", "{\"status\":500}");
        loadMoreTwice(list[0], "page=2");

        list[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals("n0", first.getStringExtra(NewsDetailActivity.PRESS_ID));
        // A pressType 1 detail loads the item's URL straight into the web view.
        final WebView url = Robolectric.buildActivity(NewsDetailActivity.class, first).setup().get().findViewById(R.id.webview);
        Waits.until(() -> "https://oa.example/news/0".equals(shadowOf(url).getLastLoadedUrl()));

        list[0].findViewHolderForAdapterPosition(2).itemView.performClick();
        final WebView html = Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().findViewById(R.id.webview);
        // A pressType 2 detail loads a bundled HTML page instead of a URL.
        Waits.until(() -> "file:///android_asset/News/html/news.html".equals(shadowOf(html).getLastLoadedUrl()));
        // Robolectric does not fire page events, so onPageFinished is called on the screen's
        // client by hand. That call injects the HTML through a javascript: URL naming the
        // container.
        shadowOf(html).getWebViewClient().onPageFinished(html, "file:///android_asset/News/html/news.html");
        assertEquals("javascript:setContentData('mainBox','<p>\u6b63\u6587</p>')", shadowOf(html).getLastLoadedUrl());
    }

    @Test
    public void approvalGridOpensTheWeexListWithItsBusId() throws Exception {
        // One group with two entries, so cells index 1 is the second entry, busID 2.
        server.reply("/api/mobilework-xflow-service/bus/group/displaygourpbus", "{\"status\":200,\"data\":[{\"busGroupName\":\"\u4eba\u4e8b\",\"list\":["
                + "{\"busID\":1,\"busName\":\"\u8bf7\u5047\"},{\"busID\":2,\"busName\":\"\u51fa\u5dee\"}]}]}");
        final ApprovalMainActivity activity = Robolectric.buildActivity(ApprovalMainActivity.class,
                new Intent().putExtra("title", "\u4e00\u822c\u5ba1\u6279")).setup().get();
        assertEquals("\u4e00\u822c\u5ba1\u6279", ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());
        final ViewGroup menus = activity.findViewById(R.id.menu_content_layout);
        // Waits until the grid has child views before collecting cells.
        Waits.until(() -> menus.getChildCount() > 0);
        List<GirdMenuItemView> cells = new ArrayList<>();
        collect(menus, cells);
        cells.get(1).performClick();
        Intent weex = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalApprovalWeexActivity.class.getName(), weex.getComponent().getClassName());
        // The bus id is passed in the params as a string, and the entry's name becomes the Weex
        // page title.
        assertEquals("{\"busId\":\"2\"}", weex.getStringExtra(NetWeexActivity.PARAMS));
        assertEquals("\u51fa\u5dee", weex.getStringExtra("weex_title"));
        assertTrue(weex.getStringExtra(NetWeexActivity.WEEX_URL).endsWith("/apps/xflow/approvalList.js"));

        NormalApprovalWeexActivity list = Robolectric.buildActivity(NormalApprovalWeexActivity.class, weex).setup().get();
        // The list's menu opens the custom form with the same params and a title made of a fixed
        // prefix plus the entry name.
        list.findViewById(R.id.action_bar_menu_text).performClick();
        Intent create = shadowOf(list).getNextStartedActivity();
        assertTrue(create.getStringExtra(NetWeexActivity.WEEX_URL).endsWith("/apps/xflow/customForm.js"));
        assertEquals("\u65b0\u5efa\u51fa\u5dee", create.getStringExtra("weex_title"));
        assertEquals("{\"busId\":\"2\"}", create.getStringExtra(NetWeexActivity.PARAMS));
    }

    @Test
    public void theListByTypeShowsItsNewsAndOpensADetail() throws Exception {
        // A page=0 reply with two items; the list then shows four rows, two of them added by the
        // list itself.
        server.reply(PRESS + "/press/findPressMob", "page=0", news(0, 2));
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class, new Intent().putExtra("news_type_title", "\u901a\u77e5")).setup().get();
        final XRecyclerView list = activity.findViewById(R.id.recyclervew);
        Waits.until(() -> list.getAdapter().getItemCount() == 4);
        // This screen sends type=1 with its request.
        assertTrue(server.last(PRESS + "/press/findPressMob").getBody().readUtf8().contains("type=1"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Position 2 holds the second item, t1, whose id n1 goes to the detail screen.
        assertEquals("t1", OaServer.text(list, 2, R.id.content));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("n1", shadowOf(activity).getNextStartedActivity().getStringExtra(NewsDetailActivity.PRESS_ID));

        // Page 1 fails, so the repeated request for that page can be seen.
        server.reply(PRESS + "/press/findPressMob", "page=1", "{\"status\":500}");
        loadMoreTwice(list, "page=1");
    }

    /**
     * Scrolls to the list's end until the page is asked for twice: a failed load-more ends, and
     * the next asks for the same page.
     */
    private void loadMoreTwice(final XRecyclerView list, final String page) throws Exception {
        Waits.until(() -> {
            // The list is laid out again on every poll so its end is in place before the idle
            // scroll is reported.
            OaServer.layout(list, 5000);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            // Reading an okio buffer consumes it, so a clone is read and every poll sees the full
            // body. Matching is by substring, so the page text must occur only in that page's
            // requests.
            return server.requests.stream().filter(r -> r.getBody().clone().readUtf8().contains(page)).count() == 2;
        });
    }

    /**
     * Depth-first walk that collects GirdMenuItemView cells, in layout order, whose menu is not
     * flagged emptyMenu. A matching cell is not searched further, and other views are searched
     * only if they are ViewGroups.
     */
    private static void collect(View view, List<GirdMenuItemView> out) {
        if (view instanceof GirdMenuItemView && !((GirdMenuItemView) view).getGridMenu().emptyMenu) {
            out.add((GirdMenuItemView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void editingMyAppsSavesTheNewOrder() throws Exception {
        // The user's apps are a1 and a2; the catalogue's single group holds a1 to a3.
        server.reply(APPS + "/compuserapp/find/appinfo", "{\"status\":200,\"data\":[{\"id\":1,\"name\":\"a1\"},{\"id\":2,\"name\":\"a2\"}]}")
                .reply(APPS + "/appgroup/assembledatamob", "{\"status\":200,\"data\":[{\"groupName\":\"g\",\"list\":["
                        + "{\"id\":1,\"name\":\"a1\"},{\"id\":2,\"name\":\"a2\"},{\"id\":3,\"name\":\"a3\"}]}]}")
                .reply(APPS + "/compuserapp/save/appinfo", "{\"status\":200}");
        ThirdAppActivity activity = Robolectric.buildActivity(ThirdAppActivity.class, new Intent().putExtra("title", "\u4e09\u65b9\u5e94\u7528")).setup().get();
        assertEquals("\u4e09\u65b9\u5e94\u7528", ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());
        final RecyclerView all = activity.findViewById(R.id.all_app_recyclerview);
        Waits.until(() -> all.getAdapter() != null);
        View menu = activity.findViewById(R.id.action_bar_menu_text);
        // The first press of the menu text enters edit mode, and the second press, further down,
        // saves.
        menu.performClick();
        OaServer.layout(all, 5000);
        // group title at 0, then a1, a2, a3
        all.findViewHolderForAdapterPosition(3).itemView.performClick();
        RecyclerView mine = activity.findViewById(R.id.recyclerview);
        OaServer.layout(mine, 5000);
        View first = mine.findViewHolderForAdapterPosition(0).itemView;
        // The first tap on the first of the user's apps, a1, removes it.
        OaServer.tap(mine, first);
        // a second tap on the row while it is being removed
        OaServer.tap(mine, first);
        // Two apps remain, a2 and a3, so the repeated tap removed nothing more.
        assertEquals(2, mine.getAdapter().getItemCount());
        menu.performClick();
        // Key order inside each app object is not fixed, so both orders are rewritten to one
        // before comparing. sortOrder counts from 1 in list order.
        assertEquals("{\"apps\":[{\"appId\":\"2\",\"sortOrder\":\"1\"},{\"appId\":\"3\",\"sortOrder\":\"2\"}]}",
                server.last(APPS + "/compuserapp/save/appinfo").getBody().readUtf8().replace("{\"sortOrder\":\"1\",\"appId\":\"2\"}", "{\"appId\":\"2\",\"sortOrder\":\"1\"}")
                        .replace("{\"sortOrder\":\"2\",\"appId\":\"3\"}", "{\"appId\":\"3\",\"sortOrder\":\"2\"}"));
        Waits.until(() -> "\u4fdd\u5b58\u6210\u529f".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReportOpensItsPageWithTheToken() throws Exception {
        // The stored token is appended to the report page's URL.
        SPUtil.setToken("tok");
        server.reply("/api/mobilework-report-service/report/group/findgroupsApp", "{\"status\":200,\"data\":[{\"id\":5,\"name\":\"\u6708\u62a5\"}]}");
        ChartMainActivity activity = Robolectric.buildActivity(ChartMainActivity.class).setup().get();
        final XRecyclerView list = activity.findViewById(R.id.recyclervew);
        // Two rows for one group; position 1 is the group with id 5, which becomes pieId.
        Waits.until(() -> list.getAdapter().getItemCount() == 2);
        OaServer.layout(list, 5000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class, page).setup().get();
        // The group id and the stored token go in as query parameters, and the group's name
        // becomes the title.
        assertEquals("https://map.oa.example/apps/bi/index.html?pieId=5&token=tok", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("\u6708\u62a5", ((TextView) web.findViewById(R.id.action_bar_title)).getText().toString());
    }

    @Test
    public void theElectronicCardMakesAQrCodeAndAScannedOneComesBackInQrText() throws Exception {
        ElectronicCardActivity card = Robolectric.buildActivity(ElectronicCardActivity.class).setup().get();
        // Generating puts a bitmap drawable into the QR image view.
        card.findViewById(R.id.generate2).performClick();
        assertTrue(((ImageView) card.findViewById(R.id.qr_code2)).getDrawable() instanceof BitmapDrawable);
        shadowOf(Looper.getMainLooper()).idle();

        // Camera access is granted first, so scanning starts the scanner screen instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        card.findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(card).getNextStartedActivityForResult().intent;
        ScanQRActivity scanner = Robolectric.buildActivity(ScanQRActivity.class, scan).setup().get();
        // The frame is encoded from the expected text and handed to decode directly, and a
        // successful decode sets an OK result.
        Bitmap frame = new QREncode.Builder(scanner).setContents("\u738b\u4e94 13900000001").setSize(300).build().encodeAsBitmap();
        assertTrue(((ScannerView) scanner.findViewById(R.id.scanner_view)).decode(frame));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The scanner's result intent is delivered back to the card, which shows the scanned text
        // as a toast.
        shadowOf(card).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals("\u738b\u4e94 13900000001", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWebWorkspaceLoadsThePageTheWorkspaceCallAnswers() throws Exception {
        // The workspace call answers with the page URL that the fragment's web view is expected to
        // load.
        server.reply(APPS + "/beanch/findone", "{\"status\":200,\"data\":{\"beanchUrl\":\"https://oa.example/\",\"beanchTab\":\"\u5de5\u4f5c\u53f0\"}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebWorkFragment fragment = new WebWorkFragment();
        // commitNow makes the fragment's view available for lookup as soon as this line returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final WebView web = fragment.getView().findViewById(R.id.webview);
        Waits.until(() -> "https://oa.example/".equals(shadowOf(web).getLastLoadedUrl()));
    }
}
