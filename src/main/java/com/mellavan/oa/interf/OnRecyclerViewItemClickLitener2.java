/*
 * Listener for RecyclerView item clicks that receives the clicked item's ViewHolder.
 */
package com.mellavan.oa.interf;

import android.support.v7.widget.RecyclerView;

public interface OnRecyclerViewItemClickLitener2 {

    void onItemClick(RecyclerView.ViewHolder viewHolder);

}
