/*
 * Lists chart applications in an XRecyclerView and opens a tapped one as a web page. initStatus
 * starts the fetch. A 200 response appends its items to datas, the list the adapter was built on,
 * and then refreshes the adapter. Pull refresh and load more are switched off, although the
 * loading listener and a custom footer are still attached. A tap maps the holder position back to
 * datas and builds the page URL with the token from OACache.getTokenSigle.
 */
package com.mellavan.oa.ui.work.chart;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.http.OACache;
import com.mellavan.oa.interf.OnRecyclerViewItemClickLitener2;
import com.mellavan.oa.ui.BaseWebViewActivity;
import com.mellavan.oa.ui.work.chart.adapter.ChartAdapter;
import com.mellavan.oa.ui.work.chart.model.ChartBean;
import com.mellavan.oa.widget.OAActionBar;
import com.mellavan.oa.widget.RecyclerViewLoadingMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询
 *
 */

public class ChartMainActivity extends BaseActivity implements XRecyclerView.LoadingListener {


    @BindView(R.id.recyclervew)
    XRecyclerView recyclerView;
    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;

    /**
     * datas is given to the adapter at construction and is also read by index in the click
     * handler, so the two must stay in step.
     */
    private ChartAdapter adapter;
    private List<ChartBean> datas = new ArrayList<>();
    /**
     * Reset to 0 by onRefresh and increased by one on each onLoadMore.
     */
    private int page = 0;

    @Override
    public int getLayout() {
        return R.layout.chart_activity_main_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setOAActionbarBack(oaActionBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ChartAdapter(datas);
        recyclerView.setAdapter(adapter);
        // 关闭加载更多和下拉刷新
        recyclerView.setLoadingMoreEnabled(false);
        // Both gestures are disabled, so onRefresh and onLoadMore are not expected to fire from
        // user gestures.
        recyclerView.setPullRefreshEnabled(false);
        // 监听刷新
        recyclerView.setLoadingListener(this);
        // The footer callbacks cast the view back to RecyclerViewLoadingMoreView to switch between
        // the loading, complete and no-more states. onSetNoMore changes the view only when noMore
        // is true.
        RecyclerViewLoadingMoreView loadingMoreView = new RecyclerViewLoadingMoreView(this);
        recyclerView.setFootView(loadingMoreView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View view) {
                RecyclerViewLoadingMoreView hintView = (RecyclerViewLoadingMoreView) view;
                hintView.setLoading();
            }

            @Override
            public void onLoadMoreComplete(View view) {
                RecyclerViewLoadingMoreView hintView = (RecyclerViewLoadingMoreView) view;
                hintView.setLoadComplete();
            }

            @Override
            public void onSetNoMore(View view, boolean noMore) {
                if (noMore) {
                    RecyclerViewLoadingMoreView hintView = (RecyclerViewLoadingMoreView) view;
                    hintView.setNoMore();
                }
            }
        });
        // 隐藏
        loadingMoreView.setVisibility(View.GONE);
        // 事件
        adapter.setListener(new OnRecyclerViewItemClickLitener2() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // 减去头部占位
                int index = viewHolder.getAdapterPosition() - 1;
                // XRecyclerView's header takes adapter position 0, so a holder at position 3 reads
                // datas.get(2).
                Intent intent = new Intent(ChartMainActivity.this, BaseWebViewActivity.class);
                // The token is read at click time, so the URL uses whatever OACache holds when the
                // item is tapped.
                String tokensigle = OACache.getTokenSigle();
                String strUrl = ChartHttp.getChartUrl(datas.get(index).id, tokensigle);
                intent.putExtra("webview.url", strUrl);
                intent.putExtra("webview.title", datas.get(index).name);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initStatus() {
        // The first load, requested with isNeedClear set to true.
        getDatas(true);
    }

    @Override
    public void onRefresh() {
        // 下拉刷新事件
        page = 0;
        // Resets page to 0 before reloading.
        getDatas(true);
    }

    @Override
    public void onLoadMore() {
        // 加载更多事件
        page++;
        // Increments page before requesting.
        getDatas(false);
    }

    /**
     * On status 200 the returned items are appended to datas and the whole adapter is notified. A
     * null body or any other status leaves the list unchanged.
     */
    private void getDatas(boolean isNeedClear) {
        ChartHttp.getChartApp(this, new DialogCallback<BaseModel<List<ChartBean>>>(this) {

            @Override
            public void onSuccess(Response<BaseModel<List<ChartBean>>> response) {
                BaseModel<List<ChartBean>> baseModel = response.body();
                if (baseModel != null && baseModel.status == 200) {
                    datas.addAll(baseModel.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
