/*
 * Supplies a view pager with pages from a list of CustomFragment, and uses each fragment's own
 * getFragmentTitle as the title of its page.
 */
package com.mellavan.oa.ui.login.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mellavan.oa.ui.login.fragment.CustomFragment;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<CustomFragment> lists;

    public FragmentAdapter(FragmentManager fragmentManager, List<CustomFragment> lists) {
        super(fragmentManager);
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks getItem or getPageTitle for any
        // position.
        return lists != null ? lists.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return lists.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return lists.get(position).getFragmentTitle();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter keys the fragments it keeps by this id, so each fragment is tied to
        // its list index.
        return position;
    }
}
