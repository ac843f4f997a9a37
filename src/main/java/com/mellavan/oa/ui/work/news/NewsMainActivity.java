/*
 * News screen with one tab per news category. initViews sets the title from the intent and
 * requests the category list; a response with status 200 and a non-empty list builds a
 * NewsFragmentAdapter for the ViewPager and links the TabLayout to it, while failures, other
 * statuses and an empty list leave the tabs empty.
 */
package com.mellavan.oa.ui.work.news;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.work.news.adpter.NewsFragmentAdapter;
import com.mellavan.oa.ui.work.news.model.NewsTitleBean;
import com.mellavan.oa.widget.OAActionBar;

import java.util.List;

public class NewsMainActivity extends BaseActivity {

    @BindView(R.id.oa_actionbar)
    OAActionBar mOAActionBar;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Created anew each time category data arrives.
     */
    NewsFragmentAdapter adapter;


    @Override
    protected void initViews() {
        setOAActionbarBack(mOAActionBar);
        // Uses the same extra key as NewsListActivity.NEWS_TYPE_TITLE.
        mOAActionBar.setTitle(getIntent().getStringExtra("news_type_title"));

        getNewsTitleList();
    }

    private void getNewsTitleList() {
        NewsHttp.getNewsTitleList(this, new DialogCallback<BaseModel<List<NewsTitleBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseModel<List<NewsTitleBean>>> response) {
                BaseModel<List<NewsTitleBean>> bean = response.body();
                if (bean != null && bean.status == 200) {
                    List<NewsTitleBean> lists = bean.data;
                    setDatas(lists);
                }
            }
        });
    }

    private void setDatas(List<NewsTitleBean> newsTitleList) {
        if (newsTitleList == null || newsTitleList.isEmpty())
            return;
        // 标签较少时固定铺满，较多时可滚动
        if (newsTitleList.size() <= 5) {
            // E.g. 5 categories give fixed tabs that share the full width; 6 switch to scrollable,
            // centred tabs.
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        }
        adapter = new NewsFragmentAdapter(getSupportFragmentManager(), newsTitleList);
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are created from the adapter's pages and their
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_news_main;
    }
}
