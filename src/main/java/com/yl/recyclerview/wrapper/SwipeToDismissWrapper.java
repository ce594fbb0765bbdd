/*
 * Wraps another adapter so rows can be removed by swiping them away. enableSwipeToDismiss attaches
 * an ItemTouchHelper built around an ItemSwipeCallback, which reports swipes through onItemSwiped.
 * Without a swipe listener, the row's entry is removed from the shared items list and the whole
 * list is refreshed; with one, the swipe is passed on and removal is left to that listener.
 * Creation, binding, count and view type all go straight to the wrapped adapter.
 */
package com.yl.recyclerview.wrapper;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yl.recyclerview.helper.ItemSwipeCallback;

import java.util.List;

/**
 * 列表侧滑删除
 * 默认：滑动后，数据删除及重新填充
 */
public class SwipeToDismissWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemSwipeCallback.OnItemSwipeListener {
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    public ItemSwipeCallback.OnItemSwipeListener swipeListener;
    /**
     * Removal here changes the shown rows only if the wrapped adapter counts and binds from this
     * same list.
     */
    public List<?> items;

    /**
     * 构造方法
     *
     * @param wrappedAdapter 被包装的Adapter
     * @param items          列表数据
     */
    public SwipeToDismissWrapper(RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter,
                                 List<?> items) {
        this.wrappedAdapter = wrappedAdapter;
        this.items = items;
    }

    @Override
    public void onItemSwiped(int position) {
        if (swipeListener != null) {
            // The listener takes over completely; this wrapper removes nothing and sends no
            // notification.
            swipeListener.onItemSwiped(position);
        } else {
            // Example: swiping position 2 of [A, B, C, D] leaves [A, B, D]; notifyDataSetChanged
            // then rebinds every row without a removal animation.
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 开启条目滑动删除功能
     *
     * @param recyclerView 列表框
     */
    public void enableSwipeToDismiss(RecyclerView recyclerView) {
        ItemSwipeCallback itemSwipeCallback = new ItemSwipeCallback(this);
        // Not stored; the helper stays attached to the RecyclerView it was given.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * 滑动回调
     *
     * @param swipeListener 设置监听回调
     */
    public void setSwipeListener(ItemSwipeCallback.OnItemSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return wrappedAdapter.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrappedAdapter.onBindViewHolder(holder, position);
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
