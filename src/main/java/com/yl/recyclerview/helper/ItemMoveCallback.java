/*
 * Allows only drags, with no swipe flags, and passes each move to the listener. Vertical drags are
 * always allowed; isEditHorizontals also allows left and right.
 */
package com.yl.recyclerview.helper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目拖动回调：拖动方向为上下，或上下左右
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {
    public OnItemMoveListener onItemMoveListener;
    public boolean isEditHorizontals;

    public ItemMoveCallback(OnItemMoveListener onItemMoveListener, boolean isEditHorizontals) {
        this.onItemMoveListener = onItemMoveListener;
        this.isEditHorizontals = isEditHorizontals;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (isEditHorizontals) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // Swipe flags are 0, so onSwiped is never reached and its body stays empty.
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * 拖动由DragAndDropWrapper的按住延时开始，不用ItemTouchHelper自己的长按
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The listener's result is passed back: true tells ItemTouchHelper the item has moved, so
        // the listener must also move it in the adapter's data.
        return onItemMoveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public interface OnItemMoveListener {
        boolean onItemMove(int fromPosition, int toPosition);
    }
}
