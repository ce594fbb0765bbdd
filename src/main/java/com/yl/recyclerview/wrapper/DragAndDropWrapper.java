/*
 * Wraps another adapter so rows can be reordered by holding and dragging them. enableDragAndDrop
 * attaches an ItemTouchHelper built around an ItemMoveCallback, which reports moves back through
 * onItemMove; that method swaps entries in the shared items list and notifies the move. Each bound
 * row gets a delayed-drag touch listener that starts a drag once the row is held past dragDelay.
 * Until enableDragAndDrop has been called, itemTouchHelper is null and holding a row does nothing.
 */
package com.yl.recyclerview.wrapper;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yl.recyclerview.helper.ItemMoveCallback;

import com.yl.recyclerview.listener.DelayedDragTouchListener;

import java.util.Collections;
import java.util.List;

/**
 * 长按拖动
 */
public class DragAndDropWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveCallback.OnItemMoveListener {
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    /**
     * Should be the list the wrapped adapter binds from, since moves reorder it here while the
     * wrapped adapter reads it by position.
     */
    public List<?> items;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Hold time in milliseconds before a drag begins; 200 unless another value is passed to the
     * constructor.
     */
    public long dragDelay = 200L;

    /**
     * 构造方法
     *
     * @param wrappedAdapter 被包装的Adapter
     * @param items          列表数据
     */
    public DragAndDropWrapper(RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter,
                              List<?> items) {
        this.wrappedAdapter = wrappedAdapter;
        this.items = items;
    }

    /**
     * 构造方法
     *
     * @param wrappedAdapter 被包装的Adapter
     * @param items          列表数据
     * @param dragDelay      拖动时间（按住时长超过此值表示拖动，单位：毫秒）
     */
    public DragAndDropWrapper(RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter,
                              List<?> items,
                              long dragDelay) {
        this.wrappedAdapter = wrappedAdapter;
        this.items = items;
        this.dragDelay = dragDelay;
    }

    /**
     * 开启条目拖动功能（长按拖动）
     * 默认：不可横向拖动（拖动方向默认为上下）
     *
     * @param recyclerView 列表框
     */
    public void enableDragAndDrop(RecyclerView recyclerView) {
        enableDragAndDrop(recyclerView, false);
    }

    /**
     * 开启条目拖动功能（长按拖动）
     *
     * @param recyclerView      列表框
     * @param isEditHorizontals 是否可以横向拖动（true：拖动方向为上下左右，false：拖动方向为上下）
     */
    public void enableDragAndDrop(RecyclerView recyclerView, boolean isEditHorizontals) {
        ItemMoveCallback itemMoveCallback = new ItemMoveCallback(this, isEditHorizontals);
        // Kept in a field so the touch listener set in onBindViewHolder can call startDrag on it.
        itemTouchHelper = new ItemTouchHelper(itemMoveCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Exchanges only the two entries, e.g. moving 0 to 1 in [A, B, C] gives [B, A, C].
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Returning true tells the callback the move was accepted.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return wrappedAdapter.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        wrappedAdapter.onBindViewHolder(holder, position);

        //条目拖动事件
        holder.itemView.setOnTouchListener(new DelayedDragTouchListener(dragDelay) {
            @Override
            public void onLongPress() {
                if (itemTouchHelper != null) {
                    // holder is the final parameter captured at bind time, so the drag starts on
                    // this row's ViewHolder.
                    itemTouchHelper.startDrag(holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }
}
