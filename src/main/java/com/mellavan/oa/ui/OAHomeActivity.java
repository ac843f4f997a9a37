/*
 * Home screen holding five fragments in a ViewPager linked to a TabLayout, each tab title taken
 * from a parallel array by position. It registers with EventBus, and on a TokenExpiredEvent
 * delivered on the main thread it clears the login status, starts the login screen in a fresh task
 * and finishes. The fragments and titles arrays must keep the same length and order.
 */
package com.mellavan.oa.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.mellavan.oa.R;
import com.mellavan.oa.app.OAApplication;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.http.TokenExpiredEvent;
import com.mellavan.oa.ui.contracts.ContactFragment;
import com.mellavan.oa.ui.info.InfoFragment;
import com.mellavan.oa.ui.login.LoginActivity;
import com.mellavan.oa.ui.mine.MineFragment;
import com.mellavan.oa.ui.work.main.WebWorkFragment;
import com.mellavan.oa.ui.work.main.WorkFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：底部标签切换各个页签；登录过期（HTTP 401）时回到登录页
 */
public class OAHomeActivity extends BaseActivity {
    /**
     * FragmentPagerAdapter calls getItem only when no fragment is attached for a position, so
     * after recreation the fragment manager's restored fragments are shown rather than these.
     */
    private final Fragment[] fragments = {new WorkFragment(), new ContactFragment(), new InfoFragment(), new MineFragment(), new WebWorkFragment()};
    /**
     * Index i names fragments[i]; for example position 4 is WebWorkFragment, titled 工作台.
     */
    private final String[] titles = {"工作", "通讯录", "消息", "我的", "工作台"};

    @Override
    public int getLayout() {
        return R.layout.activity_oa_home;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        ViewPager viewPager = findViewById(R.id.home_pager);
        // A limit equal to the page count keeps every page alive once it has been created, so
        // switching tabs does not destroy a fragment's view.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.home_tabs)).setupWithViewPager(viewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenExpired(TokenExpiredEvent event) {
        OAApplication.clearLoginStatus();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so pressing back
        // on the login screen does not return to old screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
