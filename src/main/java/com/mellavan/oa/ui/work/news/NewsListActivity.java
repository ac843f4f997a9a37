/*
 * Paged, pull-to-refresh list of news of one type, whose type and title arrive as the intent
 * extras set by start. initStatus triggers the first refresh; a refresh requests page 0 and
 * replaces the list, a load-more asks for the next page and appends it, and both go through
 * getNewsList with 10 rows per page. Tapping a row opens NewsDetailActivity with that item's press
 * id.
 */
package com.mellavan.oa.ui.work.news;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.JsonCallBack;
import com.mellavan.oa.interf.OnRecyclerViewItemClickLitener2;
import com.mellavan.oa.ui.work.news.adpter.NewsListAdapter;
import com.mellavan.oa.ui.work.news.model.NewsDetailBean;
import com.mellavan.oa.widget.OAActionBar;
import com.mellavan.oa.widget.RecyclerViewLoadingMoreView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NewsListActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.oa_actionbar)
    OAActionBar mOAActionBar;
    @BindView(R.id.recyclervew)
    XRecyclerView recyclerView;

    public static final String NEWS_TYPE = "news_type";
    public static final String NEWS_TYPE_TITLE = "news_type_title";
    /**
     * Zero-based number of the page last asked for; onLoadMore raises it before the request and
     * onError lowers it again.
     */
    private int page = 0;
    private NewsListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it changes only in the request callback, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<NewsDetailBean> newsBeanList = new ArrayList<>();
    /**
     * Sent as the type filter; falls back to 1 when the intent has no NEWS_TYPE extra.
     */
    private int type = 1;
    private String newsTypeTitle;

    /**
     * Launcher that puts the type and title into the extras that initStatus reads back.
     */
    public static void start(Context context, int newsType, String newsTypeTitle) {
        Intent intent = new Intent(context, NewsListActivity.class);
        intent.putExtra(NEWS_TYPE, newsType);
        intent.putExtra(NEWS_TYPE_TITLE, newsTypeTitle);
        context.startActivity(intent);
    }


    @Override
    protected void initViews() {
        setOAActionbarBack(mOAActionBar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new NewsListAdapter(this, newsBeanList);
        recyclerView.setAdapter(mAdapter);

        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);

        // Custom footer whose state the callback below switches between loading, complete and
        // no-more; it starts hidden.
        RecyclerViewLoadingMoreView loadingMoreView = new RecyclerViewLoadingMoreView(this);
        recyclerView.setFootView(loadingMoreView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
                RecyclerViewLoadingMoreView view = (RecyclerViewLoadingMoreView) yourFooterView;
                view.setLoading();
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {
                RecyclerViewLoadingMoreView view = (RecyclerViewLoadingMoreView) yourFooterView;
                view.setLoadComplete();
            }

            @Override
            public void onSetNoMore(View yourFooterView, boolean noMore) {
                // Only a true flag changes the footer, so setNoMore(false) leaves its last state
                // in place.
                if (noMore) {
                    RecyclerViewLoadingMoreView view = (RecyclerViewLoadingMoreView) yourFooterView;
                    view.setNoMore();
                }
            }
        });

        loadingMoreView.setVisibility(View.GONE);

        mAdapter.setListener(new OnRecyclerViewItemClickLitener2() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Minus one because XRecyclerView puts its pull-refresh header at adapter position
                // 0; the first news row, at position 1, maps to list index 0.
                int position = viewHolder.getAdapterPosition() - 1;
                Intent intent = new Intent(NewsListActivity.this, NewsDetailActivity.class);
                intent.putExtra(NewsDetailActivity.PRESS_ID, newsBeanList.get(position).pressId);
                // Extra keyed "webview.title" carrying the news_detail string as the detail
                // screen's title.
                intent.putExtra("webview.title", getString(R.string.news_detail));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initStatus() {
        type = getIntent().getIntExtra(NEWS_TYPE, 1);
        newsTypeTitle = getIntent().getStringExtra(NEWS_TYPE_TITLE);
        mOAActionBar.setTitle(TextUtils.isEmpty(newsTypeTitle) ? "" : newsTypeTitle);
        // refresh() reaches onRefresh only through the listener set in initViews, so initViews
        // must already have run.
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        getNewsList(true);
    }

    @Override
    public void onLoadMore() {
        // E.g. after pages 0 and 1 have loaded, this asks for page 2.
        page++;
        getNewsList(false);
    }

    public void getNewsList(final boolean isRefresh) {
        NewsHttp.getNesByType(this, page, 10, type, new JsonCallBack<BaseModel<List<NewsDetailBean>>>() {
            @Override
            public void onSuccess(Response<BaseModel<List<NewsDetailBean>>> response) {
                BaseModel<List<NewsDetailBean>> body = response.body();
                // Responses without a body, or with a status other than 200, leave the list as it
                // is and end the refresh or load-more as a failed request does.
                if (body != null && body.status == 200) {
                    if (isRefresh) {
                        // Clearing only here, on success, keeps the old rows on screen when a
                        // refresh fails.
                        newsBeanList.clear();
                    }
                    // Both completion calls run whichever kind of load started the request.
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                    // An empty page marks the end of the list; a non-empty one re-enables loading
                    // more after an earlier end.
                    if (body.data.size() <= 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        recyclerView.setNoMore(false);
                    }
                    newsBeanList.addAll(body.data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    onError(response);
                }
            }

            @Override
            public void onError(Response<BaseModel<List<NewsDetailBean>>> response) {
                super.onError(response);
                // A failed load-more asks for the same page next time.
                if (!isRefresh) {
                    page--;
                }
                // As in onSuccess, both loading indicators are ended whatever kind of load failed.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }


    @Override
    public int getLayout() {
        return R.layout.activity_news_list;
    }
}
