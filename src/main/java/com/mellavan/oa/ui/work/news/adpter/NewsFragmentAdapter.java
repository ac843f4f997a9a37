/*
 * Drives a ViewPager of news groups with one page per NewsTitleBean, titled with its groupName.
 * Each page is a NewsListFragment built from that bean's id.
 */
package com.mellavan.oa.ui.work.news.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mellavan.oa.ui.work.news.fragment.NewsListFragment;
import com.mellavan.oa.ui.work.news.model.NewsTitleBean;

import java.util.List;

public class NewsFragmentAdapter extends FragmentPagerAdapter {
    private List<NewsTitleBean> titleBeans;

    public NewsFragmentAdapter(FragmentManager fm, List<NewsTitleBean> titleBeans) {
        super(fm);
        this.titleBeans = titleBeans;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position,
        // so a later change to a bean's id does not reach a page already created.
        return NewsListFragment.newInstance(titleBeans.get(position).id);
    }

    @Override
    public int getCount() {
        return titleBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleBeans.get(position).groupName;
    }
}
