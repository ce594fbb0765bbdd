/*
 * Allows only left and right swipes, with no drag, and reports which adapter position was swiped
 * away.
 */
package com.yl.recyclerview.helper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目滑动回调：左右滑动
 */
public class ItemSwipeCallback extends ItemTouchHelper.Callback {
    public OnItemSwipeListener onItemSwipeListener;

    public ItemSwipeCallback(OnItemSwipeListener onItemSwipeListener) {
        this.onItemSwipeListener = onItemSwipeListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Dragging is disabled, so no move is ever accepted.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // ItemTouchHelper leaves the swiped view out of place, so the listener must remove that
        // item or notify a change to bring it back.
        onItemSwipeListener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    public interface OnItemSwipeListener {
        void onItemSwiped(int position);
    }
}
