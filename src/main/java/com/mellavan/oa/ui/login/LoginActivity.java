/*
 * Hosts the login and registration pages in a ViewPager beneath a two-segment tab bar and keeps
 * the two in step. A tab tap moves the pager, and a page swipe moves the tab highlight.
 */
package com.mellavan.oa.ui.login;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.ui.login.adapter.FragmentAdapter;
import com.mellavan.oa.ui.login.fragment.CustomFragment;
import com.mellavan.oa.ui.login.fragment.LoginFragment;
import com.mellavan.oa.ui.login.fragment.RegisterFragment;
import com.mellavan.toollibrary.flycotablayout.SegmentTabLayout;
import com.mellavan.toollibrary.flycotablayout.listener.OnTabSelectListener;

import java.util.LinkedList;
import java.util.List;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.segment_tablayout)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Order matters: index 0 is LoginFragment and index 1 is RegisterFragment, matching the tab
     * titles set below.
     */
    private List<CustomFragment> fragments;
    private FragmentAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        initCustomTabLayout();
    }

    private void initCustomTabLayout() {
        fragments = new LinkedList<>();
        fragments.add(new LoginFragment());
        fragments.add(new RegisterFragment());
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        // The titles must keep the same order and count as the fragments, because positions are
        // passed unchanged between the tab bar and the pager.
        segmentTabLayout.setTabData(new String[]{"登录","注册"});
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position maps one-to-one to page index, so tab 1 shows RegisterFragment.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Works in the reverse direction, so a swipe updates the highlighted segment.
                segmentTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
