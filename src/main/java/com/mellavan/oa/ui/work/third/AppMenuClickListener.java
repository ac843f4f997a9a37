/*
 * Looks up the tapped grid item's menuId among appBeans by id and opens the matching app through
 * ThirdAppActivity.toThirdAppWebView, passing its name and ompLink. The position argument is not
 * used, and an id with no match does nothing.
 */
package com.mellavan.oa.ui.work.third;

import com.mellavan.oa.ui.work.third.model.ThirdAppBean;
import com.mellavan.oa.widget.menu.GirdMenuItemView;
import com.mellavan.oa.widget.menu.GridMenuView;

import java.util.List;

/**
 * Maps a grid menu click back to its app by menu id.
 */
class AppMenuClickListener implements GridMenuView.GridMenuItemClickListener {
    final ThirdAppActivity activity;
    final List<ThirdAppBean.AppBean> appBeans;

    AppMenuClickListener(ThirdAppActivity activity, List<ThirdAppBean.AppBean> appBeans) {
        this.activity = activity;
        this.appBeans = appBeans;
    }

    @Override
    public void onGridMenuItemClick(int position, GirdMenuItemView view) {
        int id = view.getGridMenu().menuId;
        for (int i = 0; i < appBeans.size(); i++) {
            ThirdAppBean.AppBean appBean = appBeans.get(i);
            if (appBean.id == id) {
                activity.toThirdAppWebView(appBean.name, appBean.ompLink);
                // The loop stops at the first match, so with duplicate ids the earlier entry wins.
                break;
            }
        }

    }
}
