/*
 * Wires the search field to search(), which reads the current query and shows it as a short toast
 * when it is not empty.
 */
package com.mellavan.oa.ui.contracts.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;

import butterknife.BindView;

import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.ui.contracts.adapter.ContactDepAdapter;
import com.mellavan.oa.ui.contracts.model.ContactDepBean;
import com.mellavan.oa.ui.contracts.model.ContactDepNetBean;
import com.mellavan.oa.ui.contracts.model.ContactUserNetBean;
import com.mellavan.oa.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Search page with a query field and a result list. Submitting a query calls search(); the list
 * shows no rows.
 */
public class ContactSearchActivity extends BaseActivity {
    private ContactDepAdapter adapter;
    private List<ContactDepBean> datas = new ArrayList<>();
    private List<ContactDepNetBean> depList = new ArrayList<>();
    private List<ContactUserNetBean> deptUserList = new ArrayList<>();
    @BindView(R.id.recyclervew)
    RecyclerView recyclerView;
    @BindView(R.id.search_view)
    SearchView searchView;

    @Override
    public int getLayout() {
        return R.layout.activity_contact_search;
    }

    @Override
    protected void initViews() {
        // Only a submitted query runs search; returning true marks the submit as handled, and
        // returning false on each text change leaves that change to the SearchView's default
        // handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    private void search() {
        CharSequence searchText = this.searchView.getQuery();
        // A null or empty query shows nothing.
        if (!TextUtils.isEmpty(searchText)) {
            ToastUtil.showShort(searchText);
        }
    }
}
