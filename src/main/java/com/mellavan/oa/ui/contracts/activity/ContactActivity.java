/*
 * Standalone screen with the same three-row contacts list as ContactFragment, using a fixed
 * company name instead of the stored login company. Tapping the phone row opens
 * PhoneContactActivity, and tapping the company row opens ContactDepActivity without a title
 * extra. The list never changes after initViews, because there is no event subscription.
 */
package com.mellavan.oa.ui.contracts.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.interf.OnRecyclerViewItemClickListener;
import com.mellavan.oa.ui.contracts.adapter.ContactCompanyAdapter;
import com.mellavan.oa.ui.contracts.model.ContactCompanyBean;
import com.mellavan.oa.widget.OAActionBar;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends BaseActivity {


    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.recyclervew)
    RecyclerView recyclerView;

    private List<ContactCompanyBean> datas = new ArrayList<>();
    private ContactCompanyAdapter adapter;

    @Override
    protected void initViews() {
        // The base setup runs first, and the bound views are used only after it returns.
        super.initViews();
        // Sets the action bar up as a back button for this screen.
        setOAActionbarBack(oaActionBar);
        initRecyclerView();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_contact;

    }


    private void initRecyclerView() {
        datas.add(new ContactCompanyBean(ContactCompanyAdapter.TYPE_PHONE, "手机通讯录"));
        // The company row uses a fixed name here, whereas ContactFragment reads the stored login
        // company.
        datas.add(new ContactCompanyBean(ContactCompanyAdapter.TYPE_COMPANY, "示例单位"));
        datas.add(new ContactCompanyBean(ContactCompanyAdapter.TYPE_TITLE, "常用联系人"));

        // Rows are laid out in a vertical list that is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Only the company and phone rows start a screen; taps on other row types do
                // nothing.
                int type = vh.getItemViewType();
                if (type == ContactCompanyAdapter.TYPE_PEOPLE) {

                } else if (type == ContactCompanyAdapter.TYPE_COMPANY) {
                    // 点击的是公司
                    Intent intent = new Intent(ContactActivity.this, ContactDepActivity.class);
                    startActivity(intent);
                } else if (type == ContactCompanyAdapter.TYPE_PHONE) {

                    Intent intent = new Intent(ContactActivity.this, PhoneContactActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The adapter wraps the list filled above; nothing changes it later.
        adapter = new ContactCompanyAdapter(datas);
        recyclerView.setAdapter(adapter);
    }


}
