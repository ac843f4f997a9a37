/*
 * Runs a live user search by name. Each non-empty edit of the search box sends a request through
 * ContactsHttp. A reply that still matches the box's current text replaces the contents of
 * mUserList. UserDepAdapter wraps that same list object, so the list is refilled in place and then
 * redrawn. Tapping a row opens ContactUserDetialActivity with that user's id, and the cancel text
 * closes the screen.
 */
package com.mellavan.oa.ui.contracts.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.JsonCallBack;
import com.mellavan.oa.interf.OnRecyclerViewItemClickListener;
import com.mellavan.oa.ui.contracts.ContactsHttp;
import com.mellavan.oa.ui.contracts.adapter.UserDepAdapter;
import com.mellavan.oa.ui.contracts.model.UserSearchBean;

import java.util.ArrayList;
import java.util.List;

public class SearchUseActivity extends BaseActivity {


    @BindView(R.id.search_text)
    TextView searchTextView;
    @BindView(R.id.mTvCancel)
    TextView mTvCancel;
    @BindView(R.id.recyclervew)
    XRecyclerView recyclervew;


    /**
     * Shared by reference with UserDepAdapter once it exists, so it must be cleared and refilled
     * in place and never reassigned, or the adapter would keep showing the old list.
     */
    private List<UserSearchBean> mUserList = new ArrayList<>();

    /**
     * Stays null until the first accepted search reply, when setAdapter creates and attaches it.
     */
    private UserDepAdapter userDepAdapter;


    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {

        searchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // An emptied box sends no request, so the rows from the last accepted search stay
                // on screen.
                if (TextUtils.isEmpty(value))
                    return;
                getUserInfo(value);
            }
        });
    }

    @Override
    protected void initEvent() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // The refresh header counted in the tap handler below is still part of the list even with
        // pull-to-refresh turned off.
        recyclervew.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclervew.setPullRefreshEnabled(false);
        recyclervew.setLoadingMoreEnabled(false);
        recyclervew.addOnItemTouchListener(new OnRecyclerViewItemClickListener(recyclervew) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                //减去列表头部占用的位置
                int position = vh.getAdapterPosition() - 1;
                // For example, a tap on adapter position 1 gives index 0, the first entry of
                // mUserList.
                onRecyclerViewItemClick(position);
            }
        });

    }

    /**
     * The position indexes mUserList directly, so it must fall within 0 to size minus 1 or get
     * throws.
     */
    protected void onRecyclerViewItemClick(int position) {
        Intent intent = new Intent(this, ContactUserDetialActivity.class);
        intent.putExtra("user_id", mUserList.get(position).getUserId());

        startActivity(intent);
    }

    //根据名称查询获取用户信息
    private void getUserInfo(final String nameKey) {

        // One request goes out per edit, and replies can arrive in any order, so nameKey is kept
        // final to compare against the box when each reply lands.
        ContactsHttp.searchUserInfo(this, nameKey, new JsonCallBack<BaseModel<List<UserSearchBean>>>() {
            @Override
            public void onSuccess(Response<BaseModel<List<UserSearchBean>>> response) {
                BaseModel<List<UserSearchBean>> body = response.body();

                // Only a status of 200 with non-null data for the text now in the box replaces the
                // list. Any other reply leaves the shown rows unchanged.
                if (body.status == 200 && nameKey.equals(searchTextView.getText().toString())) {
                    if (body.data == null)
                        return;

                    // Clearing and adding into the same list, instead of assigning a new one,
                    // keeps the adapter's reference valid.
                    mUserList.clear();
                    mUserList.addAll(body.data);
                    setAdapter();
                }
            }
        });
    }

    /**
     * The first call creates the adapter around mUserList and attaches it. Later calls only notify
     * it, since it already reads the refilled list.
     */
    private void setAdapter() {
        if (userDepAdapter == null) {
            userDepAdapter = new UserDepAdapter(mUserList);
            recyclervew.setAdapter(userDepAdapter);

        } else
            userDepAdapter.notifyDataSetChanged();

    }
}
