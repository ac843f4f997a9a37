/*
 * Reuses ContactDepActivity's list; the object of a tapped row is cast to ContactUserNetBean and
 * passed to RoleSelectUtil.pickResult, and then closeAllPage runs.
 */
package com.mellavan.oa.ui.contracts.activity;

import com.mellavan.oa.ui.contracts.model.ContactUserNetBean;
import com.mellavan.oa.weex.module.RoleSelectUtil;

public class ContactWeexSelectActivity extends ContactDepActivity {

    @Override
    protected void onRecyclerViewItemClick(int position) {
        RoleSelectUtil.pickResult((ContactUserNetBean) datas.get(position).object);
        closeAllPage();
    }

    @Override
    protected Class getWeexSkipClass() { return ContactWeexSelectActivity.class; }
}
