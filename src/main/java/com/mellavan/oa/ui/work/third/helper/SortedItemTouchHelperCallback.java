/*
 * Lets RecyclerView items be reordered by long-press drag in all four directions, with swiping
 * turned off. On each move, the subclass's onSorted gets the from and to positions before the
 * adapter is notified. The subclass must reorder its backing list there, so the data matches what
 * the screen shows.
 */
package com.mellavan.oa.ui.work.third.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public abstract class SortedItemTouchHelperCallback extends ItemTouchHelper.Callback{

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // A swipe flag of zero means onSwiped is never triggered, which is why it is empty.
        int swipFlag = 0;
        return makeMovementFlags(dragFlag, swipFlag);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // The data is reordered before notifyItemMoved, so the adapter never reports a move its
        // list has not made.
        onSorted(fromPosition, toPosition);
        recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Any item may be dropped over any other.
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    public abstract void onSorted(int fromPosition, int toPosition);
}
