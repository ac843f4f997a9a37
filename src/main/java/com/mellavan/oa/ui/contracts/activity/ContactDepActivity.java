/*
 * Shows one level of the company contact tree: the sub-departments and members of one department,
 * under a horizontal breadcrumb of the departments leading to it. On start, the department id,
 * breadcrumb and title come from the launching Intent, and then two requests run at once. Each
 * success callback fills its own buffer and sets its own finished flag, and dealWithResult builds
 * the list rows only after both flags are set. Tapping a breadcrumb or a department row starts a
 * new page of the same class with a shorter or longer breadcrumb, and tapping a person opens that
 * user's detail page. The close button posts a CloseEvent, which finishes each page that receives
 * it.
 */
package com.mellavan.oa.ui.contracts.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.JsonCallBack;
import com.mellavan.oa.interf.OnRecyclerViewItemClickListener;
import com.mellavan.oa.ui.contracts.ContactsHttp;
import com.mellavan.oa.ui.contracts.adapter.ContactDepAdapter;
import com.mellavan.oa.ui.contracts.adapter.ContactDepTopAdapter;
import com.mellavan.oa.ui.contracts.eventbus.CloseEvent;
import com.mellavan.oa.ui.contracts.model.ContactDepBean;
import com.mellavan.oa.ui.contracts.model.ContactDepNetBean;
import com.mellavan.oa.ui.contracts.model.ContactUserNetBean;
import com.mellavan.oa.ui.work.main.model.JoinedCompanyBean;
import com.mellavan.oa.utils.LoadDialogUtils;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.widget.OAActionBar;
import com.mellavan.oa.widget.RecyclerViewLoadingMoreView;
import com.mellavan.toollibrary.progress.MProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactDepActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    /**
     * Intent extra keys read in getIntentDatas and written whenever this page starts another
     * department page; the breadcrumb list travels as Parcelable TopBean items.
     */
    public static final String DEPARTMENT_ID = "department_id";
    public static final String TITLE = "title";
    public static final String TOP_DEPARMENTS_LIST = "top_department_list";
    ContactDepAdapter contactDepAdapter;
    /**
     * Department whose children are listed; 0 when the Intent carries none.
     */
    private int departmentId = 0;
    /**
     * Rows handed to contactDepAdapter at construction; code appends to this list and then calls
     * notifyDataSetChanged rather than giving the adapter new data.
     */
    List<ContactDepBean> datas = new ArrayList<>();
    /**
     * Results of the two first-page requests, held until both have answered so dealWithResult can
     * place departments ahead of people.
     */
    List<ContactDepNetBean> depList = new ArrayList<>();
    List<ContactUserNetBean> deptUserList = new ArrayList<>();
    /**
     * Set by the matching success callbacks; dealWithResult builds rows only when both are true,
     * whichever response arrives last.
     */
    private boolean depLoadFinished = false;
    private boolean depUserLoadFinished = false;
    /**
     * Inflated in initTopRecyclerView to hold the breadcrumb list, then added as a header of
     * recyclerView, which shifts every row's adapter position.
     */
    View headerView;
    private int peopleIndex = 0;
    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.recyclervew)
    XRecyclerView recyclerView;
    private MProgressDialog progressDialog;
    @BindView(R.id.search_text)
    TextView searchTextView;
    RecyclerView topRecyclerview;
    ContactDepTopAdapter topAdapter;
    /**
     * Breadcrumb entries from the root to the current department; the last entry is the current
     * page.
     */
    ArrayList<ContactDepTopAdapter.TopBean> topDatas = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_contact_dep;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void onCloseEvent(CloseEvent event) {
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // getIntentDatas must run first because it fills topDatas and departmentId, which the
        // breadcrumb adapter and both requests read.
        getIntentDatas();
        initOAActionBar();
        // The breadcrumb header is built before the main list because initRecyclerView adds
        // headerView as a header.
        initTopRecyclerView();
        initRecyclerView();
        // The dialog stays up until dealWithResult sees both requests finished.
        showDialog();
        getDepartmentList(this.departmentId);
        // Both requests start together with no set order, and their callbacks meet in
        // dealWithResult; loadMore is false here, so the people land in deptUserList and not
        // directly in datas.
        getDepartmentPeopleList(this.departmentId, false);
    }

    @Override
    protected void initEvent() {
        // Opens the user search page; no query text is passed along.
        this.searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactDepActivity.this, SearchUseActivity.class);
                ContactDepActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * When no breadcrumb list is passed, a single entry is made from the logged-in company's name
     * with id 0; with no saved company the breadcrumb stays empty.
     */
    private void getIntentDatas() {
        this.departmentId = getIntent().getIntExtra(DEPARTMENT_ID, 0);
        ArrayList<ContactDepTopAdapter.TopBean> intentTopDatas = getIntent().getParcelableArrayListExtra(TOP_DEPARMENTS_LIST);
        if (intentTopDatas != null) {
            this.topDatas.addAll(intentTopDatas);
        } else {
            JoinedCompanyBean companyBean = SPUtil.getLoginCompany();
            if (companyBean != null) {
                String compName = companyBean.compname;
                this.topDatas.add(new ContactDepTopAdapter.TopBean(compName + "", 0));
            }
        }
        String title = getIntent().getStringExtra(TITLE);
        // An empty or missing title leaves whatever title the action bar already has.
        if (!TextUtils.isEmpty(title)) {
            this.oaActionBar.setTitle(title);
        }
    }

    private void initOAActionBar() {
        // Back finishes only this page; close posts CloseEvent so each page that receives it
        // finishes as well.
        this.oaActionBar.setOAActionBarLisener(new OAActionBar.SimplerOAActionListener2() {
            @Override
            public void onExtraBackClick(View v) {
                ContactDepActivity.this.finish();
            }

            @Override
            public void onExtraCloseClick(View v) {
                ContactDepActivity.this.closeAllPage();
            }
        });
    }

    protected void closeAllPage() {
        EventBus.getDefault().post(new CloseEvent());
    }

    private void initTopRecyclerView() {
        this.headerView = LayoutInflater.from(this).inflate(R.layout.header_contract_dep_layout, null);
        this.topRecyclerview = this.headerView.findViewById(R.id.top_recyclerview);
        this.topRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.topRecyclerview.addOnItemTouchListener(new OnRecyclerViewItemClickListener(this.topRecyclerview) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // Tapping the last crumb does nothing because it is the current page; for crumbs
                // [Company, Sales, East], tapping Sales (position 1) starts a page for Sales with
                // [Company, Sales].
                if (position == ContactDepActivity.this.topDatas.size() - 1) {
                    return;
                }
                List<ContactDepTopAdapter.TopBean> currentTopData = ContactDepActivity.this.topDatas.subList(0, position + 1);
                Intent intent = new Intent(ContactDepActivity.this, ContactDepActivity.this.getWeexSkipClass());
                ContactDepTopAdapter.TopBean bean = ContactDepActivity.this.topDatas.get(position);
                intent.putExtra(ContactDepActivity.DEPARTMENT_ID, bean.depId);
                intent.putExtra(ContactDepActivity.TITLE, bean.depName);
                // subList is a view backed by topDatas, so its entries are copied into an
                // ArrayList, the type putParcelableArrayListExtra takes.
                ArrayList<ContactDepTopAdapter.TopBean> topDatas = new ArrayList<>();
                topDatas.addAll(currentTopData);
                intent.putParcelableArrayListExtra(ContactDepActivity.TOP_DEPARMENTS_LIST, topDatas);
                ContactDepActivity.this.startActivity(intent);
            }
        });
        this.topAdapter = new ContactDepTopAdapter(this, this.topDatas);
        this.topRecyclerview.setAdapter(this.topAdapter);
        // Aligns the last crumb, the current department, with the left edge so it stays visible on
        // long paths.
        int size = this.topDatas.size();
        ((LinearLayoutManager) this.topRecyclerview.getLayoutManager()).scrollToPositionWithOffset(size - 1, 0);
    }

    private void initRecyclerView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Pull-to-refresh and automatic load-more start disabled.
        this.recyclerView.setPullRefreshEnabled(false);
        this.recyclerView.setLoadingMoreEnabled(false);
        RecyclerViewLoadingMoreView loadingMoreView = new RecyclerViewLoadingMoreView(this);
        // The footer shows only while more people are loading and hides on completion or when
        // there is no more; it starts hidden.
        this.recyclerView.setFootView(loadingMoreView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
                yourFooterView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {
                yourFooterView.setVisibility(View.GONE);
            }

            @Override
            public void onSetNoMore(View yourFooterView, boolean noMore) {
                if (noMore) {
                    yourFooterView.setVisibility(View.GONE);
                }
            }
        });
        loadingMoreView.setVisibility(View.GONE);
        // Routes onLoadMore to this activity, which fetches people again with loadMore true.
        this.recyclerView.setLoadingListener(this);
        this.recyclerView.addHeaderView(this.headerView);
        this.recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener(this.recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // skip the refresh header and the department path header
                int index = vh.getAdapterPosition() - 2;
                int type = vh.getItemViewType();
                // Example: with two departments, a divider and three people, the first person sits
                // at adapter position 5 and index 3 in datas; divider rows match neither type and
                // do nothing.
                if (type == ContactDepAdapter.TYPE_DEPARTMENT) {
                    // A department row opens a child page whose breadcrumb is the current one plus
                    // this department.
                    Intent intent = new Intent(ContactDepActivity.this, ContactDepActivity.this.getWeexSkipClass());
                    ContactDepNetBean dataBean = (ContactDepNetBean) ContactDepActivity.this.datas.get(index).object;
                    intent.putExtra(ContactDepActivity.DEPARTMENT_ID, dataBean.deptId);
                    ArrayList<ContactDepTopAdapter.TopBean> topDatas = new ArrayList<>();
                    topDatas.addAll(ContactDepActivity.this.topDatas);
                    topDatas.add(new ContactDepTopAdapter.TopBean(dataBean.deptName, dataBean.deptId));
                    intent.putParcelableArrayListExtra(ContactDepActivity.TOP_DEPARMENTS_LIST, topDatas);
                    intent.putExtra(ContactDepActivity.TITLE, dataBean.deptName);
                    ContactDepActivity.this.startActivity(intent);
                } else if (type == ContactDepAdapter.TYPE_PEOPLE) {
                    ContactDepActivity.this.onRecyclerViewItemClick(index);
                }
            }
        });
        this.contactDepAdapter = new ContactDepAdapter(this.datas);
        this.recyclerView.setAdapter(this.contactDepAdapter);
    }

    /**
     * position is an index into datas that is already adjusted for headers; the row must be a
     * person row because its object is cast to ContactUserNetBean. The department name is the last
     * crumb, or empty when there are none.
     */
    protected void onRecyclerViewItemClick(int position) {
        Intent intent = new Intent(this, ContactUserDetialActivity.class);
        intent.putExtra("user_id", ((ContactUserNetBean) this.datas.get(position).object).userId);
        intent.putExtra("department_name", this.topDatas.isEmpty() ? "" : this.topDatas.get(this.topDatas.size() - 1).depName);
        startActivity(intent);
    }

    /**
     * Class started for every drill-down, from both breadcrumb taps and department taps; a
     * subclass can override it so that its pages stay of its own type.
     */
    protected Class getWeexSkipClass() {
        return ContactDepActivity.class;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Fetches the same department's people again and appends them after the existing rows
        // through dealLoadMore.
        getDepartmentPeopleList(this.departmentId, true);
    }

    private void getDepartmentList(int departmentId) {
        ContactsHttp.getDepartmentList(this, departmentId, new JsonCallBack<BaseModel<List<ContactDepNetBean>>>() {
            @Override
            public void onSuccess(Response<BaseModel<List<ContactDepNetBean>>> response) {
                BaseModel<List<ContactDepNetBean>> data = response.body();
                Logger.d("部门加载完成");
                // A non-200 status or null data leaves depList empty, but the flag is still set so
                // dealWithResult can still build the people rows.
                if (data.status == 200 && data.data != null) {
                    ContactDepActivity.this.depList.addAll(data.data);
                }
                ContactDepActivity.this.depLoadFinished = true;
                ContactDepActivity.this.dealWithResult();
            }
        });
    }

    private void getDepartmentPeopleList(int departmentId, final boolean loadMore) {
        ContactsHttp.getDepartmentUserList(this, departmentId, new JsonCallBack<BaseModel<List<ContactUserNetBean>>>() {
            @Override
            public void onForbidden() {
            }

            @Override
            public void onSuccess(Response<BaseModel<List<ContactUserNetBean>>> response) {
                Logger.d("部门人员加载完成");
                BaseModel<List<ContactUserNetBean>> data = response.body();
                if (data.status == 200 && data.data != null) {
                    // A load-more reply appends straight to datas and leaves the first-page flags
                    // and buffers untouched.
                    if (loadMore) {
                        ContactDepActivity.this.dealLoadMore(data.data);
                        ContactDepActivity.this.recyclerView.loadMoreComplete();
                        return;
                    }
                    ContactDepActivity.this.deptUserList.addAll(data.data);
                    ContactDepActivity.this.depUserLoadFinished = true;
                    ContactDepActivity.this.dealWithResult();
                } else if (!loadMore) {
                    // A non-200 status or null data still marks people finished, as for departments.
                    ContactDepActivity.this.depUserLoadFinished = true;
                    ContactDepActivity.this.dealWithResult();
                }
            }
        });
    }

    /**
     * Adds each user as a person row after the rows already shown; no divider or department rows
     * are added.
     */
    private void dealLoadMore(List<ContactUserNetBean> data) {
        for (int i = 0; i < data.size(); i++) {
            this.datas.add(new ContactDepBean(ContactDepAdapter.TYPE_PEOPLE, data.get(i).userName, data.get(i)));
        }
        this.contactDepAdapter.notifyDataSetChanged();
    }

    private void dealWithResult() {
        // Called from both success callbacks; the earlier one returns here and the later one
        // builds the rows.
        if (!this.depLoadFinished || !this.depUserLoadFinished) {
            return;
        }
        hideDialog();
        // Rows go in order departments, then a divider only when both lists are non-empty, then
        // people; 2 departments and 3 people give D, D, divider, P, P, P, while 0 departments and
        // 3 people give P, P, P.
        for (int i = 0; i < this.depList.size(); i++) {
            ContactDepNetBean bean = this.depList.get(i);
            this.datas.add(new ContactDepBean(ContactDepAdapter.TYPE_DEPARTMENT, bean.deptName, bean));
        }
        if (!this.deptUserList.isEmpty() && !this.depList.isEmpty()) {
            this.datas.add(new ContactDepBean(ContactDepAdapter.TYPE_DIVIDER, ""));
        }
        for (int i = 0; i < this.deptUserList.size(); i++) {
            ContactUserNetBean bean = this.deptUserList.get(i);
            this.datas.add(new ContactDepBean(ContactDepAdapter.TYPE_PEOPLE, bean.userName, bean));
        }
        this.contactDepAdapter.notifyDataSetChanged();
    }

    private void showDialog() {
        // Created on first use and then reused, so repeated calls show the same dialog.
        if (this.progressDialog == null) {
            this.progressDialog = LoadDialogUtils.createLoadingDialog(this, null);
        }
        this.progressDialog.show();
    }

    private void hideDialog() {
        LoadDialogUtils.hideDialog(this.progressDialog);
    }

    @Override
    protected void onDestroy() {
        // Hidden before the activity is destroyed so the dialog does not stay attached to a window
        // that is going away.
        hideDialog();
        super.onDestroy();
    }

    private List<ContactDepBean> getFirstDatas() {
        List<ContactDepBean> datas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            datas.add(new ContactDepBean(ContactDepAdapter.TYPE_DEPARTMENT, "研发" + (i + 1) + "部"));
        }
        datas.add(new ContactDepBean(ContactDepAdapter.TYPE_DIVIDER, "分隔线"));
        datas.addAll(getPeopleDatas());
        return datas;
    }

    private List<ContactDepBean> getPeopleDatas() {
        List<ContactDepBean> datas = new ArrayList<>();
        for (int i = this.peopleIndex; i < this.peopleIndex + 10; i++) {
            datas.add(new ContactDepBean(ContactDepAdapter.TYPE_PEOPLE, "示例用户" + i));
        }
        this.peopleIndex += 10;
        return datas;
    }
}
