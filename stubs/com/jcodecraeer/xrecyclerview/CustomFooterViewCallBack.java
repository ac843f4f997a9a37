/*
 * Stand-in for XRecyclerView's CustomFooterViewCallBack (the library is not served): told when
 * the footer starts loading, finishes, or reaches the end.
 */
package com.jcodecraeer.xrecyclerview;

import android.view.View;

public interface CustomFooterViewCallBack {
    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);

    void onSetNoMore(View yourFooterView, boolean noMore);
}
