/*
 * Shows one news group's articles in an XRecyclerView with pull-to-refresh and load-more. Pages of
 * 10 are fetched through NewsHttp.getNewsListById for the groupId passed to newInstance. onRefresh
 * restarts at page 0 and replaces the list, while onLoadMore asks for the next page and appends to
 * it. newsBeanList is shared with NewsListAdapter, changed in place, then redrawn with
 * notifyDataSetChanged, and tapping a row opens NewsDetailActivity for its pressId.
 */
package com.mellavan.oa.ui.work.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.base.LazyLoadFragment;
import com.mellavan.oa.http.JsonCallBack;
import com.mellavan.oa.interf.OnRecyclerViewItemClickLitener2;
import com.mellavan.oa.ui.work.news.NewsDetailActivity;
import com.mellavan.oa.ui.work.news.NewsHttp;
import com.mellavan.oa.ui.work.news.adpter.NewsListAdapter;
import com.mellavan.oa.ui.work.news.model.NewsDetailBean;
import com.mellavan.oa.widget.RecyclerViewLoadingMoreView;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends LazyLoadFragment implements XRecyclerView.LoadingListener {

    XRecyclerView recyclerView;
    private NewsListAdapter mAdapter;
    /**
     * Zero-based index of the page last asked for; both loaders set it before calling getNewsList,
     * which sends it unchanged.
     */
    private int page = 0;
    private static final String GROUP_ID = "groupId";

    /**
     * This same list object is handed to NewsListAdapter, so it is changed in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<NewsDetailBean> newsBeanList = new ArrayList<>();

    private int groupId;

    /**
     * Putting groupId in the fragment arguments keeps it when the system recreates the fragment;
     * onCreate reads it back.
     */
    public static NewsListFragment newInstance(int groupId) {
        Bundle bundle = new Bundle();
        bundle.putInt(GROUP_ID, groupId);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is used if the arguments hold no groupId.
        groupId = getArguments().getInt(GROUP_ID, -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_fragment_list;
    }

    @Override
    protected void lazyLoad() {
        Logger.d("isViewCreate:" + isViewCreated);
        Logger.d("isFirstLoad:" + isFirstLoad);
        Logger.d("isVisible:" + isVisible);
        // recyclerView is only assigned in initLazyView, so this relies on that having run;
        // refresh() takes the same path as a user pull and ends in onRefresh.
        recyclerView.refresh();
    }

    @Override
    protected void initLazyView(View view) {
        recyclerView = view.findViewById(R.id.recyclervew);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new NewsListAdapter(getContext(), newsBeanList);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);

        RecyclerViewLoadingMoreView footView = new RecyclerViewLoadingMoreView(getContext());
        recyclerView.setFootView(footView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
                ((RecyclerViewLoadingMoreView) yourFooterView).setLoading();
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {
                ((RecyclerViewLoadingMoreView) yourFooterView).setLoadComplete();
            }

            @Override
            public void onSetNoMore(View yourFooterView, boolean noMore) {
                if (noMore) {
                    ((RecyclerViewLoadingMoreView) yourFooterView).setNoMore();
                }
            }
        });
        // The footer starts hidden, and the callback above switches it between the loading,
        // complete and no-more states.
        footView.setVisibility(View.GONE);
        mAdapter.setListener(new OnRecyclerViewItemClickLitener2() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // the refresh header occupies the first adapter position
                int position = viewHolder.getAdapterPosition() - 1;
                Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                // The list is indexed with the header-adjusted position: for the first news row
                // getAdapterPosition() is 1, which gives index 0.
                intent.putExtra("pressId", newsBeanList.get(position).pressId);
                intent.putExtra("webview.title", getString(R.string.news_detail));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 0;
        getNewsList(true);

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so page 0 after a refresh becomes 1 here and the second
        // page is asked for.
        page++;
        getNewsList(false);

    }

    public void getNewsList(final boolean refresh) {
        // Each request asks for 10 items of the current page in groupId; the refresh flag captured
        // here picks between replacing and appending in the callback.
        NewsHttp.getNewsListById(this, page, 10, groupId, new JsonCallBack<BaseModel<List<NewsDetailBean>>>() {
            @Override
            public void onSuccess(Response<BaseModel<List<NewsDetailBean>>> response) {
                BaseModel<List<NewsDetailBean>> baseModel = response.body();
                // On a null body or a status other than 200, the list is left as it is, and the
                // refresh or load-more ends as a failed request does.
                if (baseModel != null && baseModel.status == 200) {

                    List<NewsDetailBean> datas = baseModel.data;
                    if (refresh) {
                        // Clearing only after a good response keeps the old rows on screen when a
                        // refresh fails.
                        newsBeanList.clear();
                    }
                    // Both completions are sent whichever load started, so this one handler ends
                    // either state.
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();

                    // An empty page marks the end and stops further load-more; any non-empty page,
                    // even one shorter than 10, clears that flag again.
                    if (datas.size() <= 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        recyclerView.setNoMore(false);
                    }
                    newsBeanList.addAll(datas);
                    mAdapter.notifyDataSetChanged();
                } else {
                    onError(response);
                }
            }

            @Override
            public void onError(Response<BaseModel<List<NewsDetailBean>>> response) {
                super.onError(response);
                // A failed load-more asks for the same page next time.
                if (!refresh) {
                    page--;
                }
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }

}
