/*
 * Wraps another RecyclerView adapter and passes creation, binding, item count and view type to it
 * unchanged, then adds click, long-click and touch handlers to each bound row. The three listener
 * fields are read at bind time, so a listener set after rows are bound reaches only rows bound
 * afterwards. Each handler reports the adapter position captured when its row was bound, not the
 * row's current position.
 */
package com.yl.recyclerview.wrapper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yl.recyclerview.listener.OnItemClickListener;
import com.yl.recyclerview.listener.OnItemLongClickListener;
import com.yl.recyclerview.listener.OnItemTouchListener;

/**
 * 列表条目增加响应事件
 */
public class ClickWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every adapter call is delegated here with positions unchanged, so this wrapper adds no rows
     * of its own.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    public OnItemTouchListener onItemTouchListener;

    /**
     * 构造方法
     *
     * @param wrappedAdapter 被包装的Adapter
     */
    public ClickWrapper(RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    /**
     * 设置列表条目的点击事件
     *
     * @param onItemClickListener 设置监听回调
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置列表条目的长按事件
     *
     * @param onItemLongClickListener 设置监听回调
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 设置列表条目的触摸事件
     *
     * @param onItemTouchListener 设置监听回调
     */
    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.onItemTouchListener = onItemTouchListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return wrappedAdapter.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The wrapped adapter binds first, so any handler set below replaces a click, long-click
        // or touch handler it installed on itemView.
        wrappedAdapter.onBindViewHolder(holder, position);

        //条目的点击事件
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time; if rows move without a rebind,
                    // the reported index can be out of date.
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }

        //条目的长按事件
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The listener's boolean is returned as-is; returning true consumes the long
                    // press, so no click follows it.
                    return onItemLongClickListener.onItemLongClick(v, position);
                }
            });
        }

        //条目的触摸事件
        if (onItemTouchListener != null) {
            // itemView holds a single touch listener, so this one replaces any set earlier in the
            // bind, including by an inner wrapper.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the event before the view's own handling, which can
                    // stop the click and long-click handlers from firing.
                    return onItemTouchListener.onItemTouch(v, event, position);
                }
            });
        }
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
