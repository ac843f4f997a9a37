/*
 * Listener for RecyclerView items with two click targets, main and extra, each of which receives
 * the item's ViewHolder.
 */
package com.mellavan.oa.interf;

import android.support.v7.widget.RecyclerView;

public interface OnRecyclerViewMultiItemClickListener {
    void onMainItemClick(RecyclerView.ViewHolder viewHolder);

    void onExtraItemClick(RecyclerView.ViewHolder viewHolder);
}
