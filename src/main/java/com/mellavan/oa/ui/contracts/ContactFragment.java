/*
 * Shows the contacts tab as a list of a phone contacts entry, the login company's row when one is
 * stored, and a frequent contacts title. Tapping the phone row opens PhoneContactActivity, and
 * tapping the company row opens ContactDepActivity with the company name as its title. The list is
 * built once in initLazyView. After that, CompanyChangeEvent updates the same list in place and
 * refreshes the adapter. A spacer view at the top is sized to the status bar height so content
 * starts below it.
 */
package com.mellavan.oa.ui.contracts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mellavan.oa.R;
import com.mellavan.oa.base.LazyLoadFragment;
import com.mellavan.oa.interf.OnRecyclerViewItemClickListener;
import com.mellavan.oa.ui.contracts.activity.ContactDepActivity;
import com.mellavan.oa.ui.contracts.activity.PhoneContactActivity;
import com.mellavan.oa.ui.contracts.adapter.ContactCompanyAdapter;
import com.mellavan.oa.ui.contracts.eventbus.CompanyChangeEvent;
import com.mellavan.oa.ui.contracts.model.ContactCompanyBean;
import com.mellavan.oa.ui.work.main.model.JoinedCompanyBean;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.utils.qmui.QMUIStatusBarHelper;
import com.mellavan.oa.widget.OAActionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ContactFragment extends LazyLoadFragment {


    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.recyclervew)
    RecyclerView recyclerView;
    /**
     * Bound to a plain spacer view; onActivityCreated gives it the status bar's height.
     */
    @BindView(R.id.fake_statusbar_view)
    View emptyView;


    /**
     * The adapter wraps this same list, so changes made in onLoginCompanyChange appear once
     * notifyDataSetChanged runs. The order is phone, then the optional company, then the title.
     */
    private List<ContactCompanyBean> datas = new ArrayList<>();
    private ContactCompanyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.contract_fragment_layout;

    }


    @Override
    protected boolean needEventBus() {
        // Opts in to EventBus so onLoginCompanyChange receives CompanyChangeEvent.
        return true;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        // A negative height is skipped, which leaves the spacer at its layout height.
        if (height >= 0) {
            ViewGroup.LayoutParams params = emptyView.getLayoutParams();
            params.height = height;
            emptyView.setLayoutParams(params);
        }
    }

    @Override
    protected void initLazyView(View parentView) {
        initRecyclerView();
    }

    @Override
    protected void lazyLoad() {


    }

    private void initRecyclerView() {
        // Row 0 is always the phone entry. The login company's row, when there is one, sits
        // between it and the title; onLoginCompanyChange inserts it at index 1 later.
        datas.add(new ContactCompanyBean(ContactCompanyAdapter.TYPE_PHONE, "手机通讯录"));
        String companyName = getLoginCompanyName();
        if (!TextUtils.isEmpty(companyName)) {
            datas.add(new ContactCompanyBean(ContactCompanyAdapter.TYPE_COMPANY, companyName));
        }
        datas.add(new ContactCompanyBean(ContactCompanyAdapter.TYPE_TITLE, "常用联系人"));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Only company and phone rows start a screen; taps on any other row type do
                // nothing.
                int type = vh.getItemViewType();
                if (type == ContactCompanyAdapter.TYPE_PEOPLE) {

                } else if (type == ContactCompanyAdapter.TYPE_COMPANY) {
                    // 点击的是公司
                    Intent intent = new Intent(getContext(), ContactDepActivity.class);
                    // The name is read again at tap time, so the current stored company is passed,
                    // not the one present when the list was built.
                    intent.putExtra("title",getLoginCompanyName());
                    startActivity(intent);
                } else if (type == ContactCompanyAdapter.TYPE_PHONE) {

                    Intent intent = new Intent(getContext(), PhoneContactActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The adapter gets the list filled above, which already has two or three rows.
        adapter = new ContactCompanyAdapter(datas);
        recyclerView.setAdapter(adapter);
    }


    // 监听登录公司变化事件
    @Subscribe
    public void onLoginCompanyChange(CompanyChangeEvent event) {
        // The event's contents are not used; the current company is always re-read from storage.
        String name = getLoginCompanyName();
        // Index 1 keeps the company row below the phone row and above the title. The old company's
        // row is replaced; an empty name leaves no row.
        if (datas.size() > 1 && datas.get(1).type == ContactCompanyAdapter.TYPE_COMPANY) {
            datas.remove(1);
        }
        // Before initLazyView the list is empty; it then reads the stored company itself.
        if (!TextUtils.isEmpty(name) && !datas.isEmpty()) {
            datas.add(1, new ContactCompanyBean(ContactCompanyAdapter.TYPE_COMPANY, name));
        }
        // The adapter is still null if the event arrives before initRecyclerView.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns "" when no company is stored, so the callers' TextUtils.isEmpty checks treat that as
     * no company. A stored bean with a null compname returns null, which those checks also treat
     * as empty.
     */
    private String getLoginCompanyName() {
        JoinedCompanyBean companyBean = SPUtil.getLoginCompany();
        if (companyBean != null) {
            return companyBean.compname;
        }
        return "";
    }
}
