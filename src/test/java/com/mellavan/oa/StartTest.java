/*
 * Checks how the app starts. The Application is OAApplication, the Weex module names map to the
 * expected classes, the JS bridge config lists title.setTitle, and the package's launch intent
 * points at LoginActivity. LoginActivity's tab strip must show two labels and move its ViewPager
 * when the second label is tapped. A second test builds OAHomeActivity and checks its five tabs,
 * the pager following a tab selection, and the empty-state text on the InfoFragment page. The
 * OaServer rule resets the shared preferences and the token before each test.
 */
package com.mellavan.oa;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellavan.js.library.init.JsAppInit;
import com.mellavan.oa.app.OAApplication;
import com.mellavan.oa.ui.OAHomeActivity;
import com.mellavan.oa.ui.info.InfoFragment;
import com.mellavan.oa.ui.login.LoginActivity;
import com.mellavan.oa.weex.module.NavigatorUtil;
import com.mellavan.oa.weex.module.Network;
import com.mellavan.oa.weex.module.RoleSelectUtil;
import com.mellavan.oa.weex.module.TokenUtil;
import com.taobao.weex.WXSDKEngine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final OaServer server = new OaServer();

    @Test
    public void theAppBootsAndTheLauncherOpensTheLoginScreenWithItsTwoTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OAApplication);
        // The module is looked up by its registered name, which can differ from the class name, as
        // the PushService and selectUser cases below show.
        assertEquals(TokenUtil.class, WXSDKEngine.getModule("TokenUtil"));
        assertEquals(Network.class, WXSDKEngine.getModule("Network"));
        assertEquals(NavigatorUtil.class, WXSDKEngine.getModule("PushService"));
        assertEquals(RoleSelectUtil.class, WXSDKEngine.getModule("selectUser"));
        assertTrue(JsAppInit.getListConfig().contains("title.setTitle"));

        // The launch intent is resolved from the manifest as a launcher would, so this checks the
        // declared launcher entry, not just that LoginActivity can be built.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mellavan.oa");
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        ViewGroup tabs = login.findViewById(R.id.segment_tablayout);
        // The strip's first two children are cast to TextView; a different tab view type would
        // make these checks fail with a ClassCastException.
        assertEquals("\u767b\u5f55", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("\u6ce8\u518c", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Clicking the second label must set the ViewPager to index 1, which shows that the strip
        // and the pager are linked.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) login.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void homeHasTheWorkContactsInfoMineAndWorkbenchTabs() {
        OAHomeActivity home = Robolectric.buildActivity(OAHomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("\u5de5\u4f5c", tabs.getTabAt(0).getText().toString());
        assertEquals("\u6211\u7684", tabs.getTabAt(3).getText().toString());
        assertEquals("\u5de5\u4f5c\u53f0", tabs.getTabAt(4).getText().toString());
        // Selecting the tab at index 2 must move the home pager to the same index.
        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.home_pager)).getCurrentItem());
        // The InfoFragment is searched among the fragments the manager holds, and the last child
        // of its root view is expected to be the empty-state TextView.
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InfoFragment) {
                ViewGroup page = (ViewGroup) fragment.getView();
                assertEquals("\u6682\u65e0\u6d88\u606f", ((TextView) page.getChildAt(page.getChildCount() - 1)).getText().toString());
                return;
            }
        }
        // Reached only when no attached fragment is an InfoFragment.
        throw new AssertionError("no info tab");
    }
}
