/*
 * Wraps another adapter and appends one footer row that shows the state of loading more data.
 * currentState decides the footer's content: nothing when idle, a loading view during a load, and
 * an end view when no more data remains; views supplied through the setters replace the bundled
 * layouts. changeState stores the state and rebinds the whole list, while setState only stores it
 * for the next bind. On a GridLayoutManager the footer spans a full row.
 */
package com.yl.recyclerview.wrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yl.recyclerview.R;

/**
 * 上拉加载更多
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and used to inflate the default state layouts,
     * so it is null until a holder has been created.
     */
    public Context context;
    public RecyclerView.Adapter wrappedAdapter;
    public View loadingView;
    public View loadingEndView;
    /**
     * Footer height in pixels applied at bind; 0 or less keeps the layout's own height.
     */
    public int footerHeight;

    public final int idleState = 2;//空闲状态：没有触底时

    public final int loadingState = 1;//加载中状态：触底时
    public final int endState = 3;//加载结束状态：没有更多数据时

    /**
     * Starts idle, so the footer shows nothing until the state changes.
     */
    public int currentState = idleState;//当前状态

    /**
     * Every wrapped row reports this one type, so the wrapped adapter's own view types are not
     * passed on and its onCreateViewHolder always receives 1.
     */
    public final int normalItemType = 1;//其他条目类型
    public final int footerItemType = 2;//FooterView类型：加载中的状态反馈（空闲，数据加载中，数据加载完）

    public LoadMoreWrapper(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public void setLoadingEndView(View loadingEndView) {
        this.loadingEndView = loadingEndView;
    }

    /**
     * 改变当前状态及更新列表
     *
     * @param currentState 共三种状态：LoadMoreWrapper.idleState、LoadMoreWrapper.loadingState和LoadMoreWrapper.endState
     */
    public void changeState(int currentState) {
        this.currentState = currentState;
        notifyDataSetChanged();
    }

    public void setState(int currentState) {
        this.currentState = currentState;
    }

    public void setFooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;
    }

    //条目数量：被包装的条目加上一个FooterView
    @Override
    public int getItemCount() {
        // Example: 10 wrapped rows give 11, with the footer at position 10; with no wrapped rows
        // the footer still sits at position 0.
        return wrappedAdapter.getItemCount() + 1;
    }

    //列表条目的类型
    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer.
        if (position + 1 == getItemCount()) {
            return footerItemType;
        }
        return normalItemType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Replaces any span lookup already set on the manager.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == footerItemType ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    //条目内容装载
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            // Cleared on every bind so the idle state leaves it empty and a view from an earlier
            // state is not kept.
            loadMoreViewHolder.container.removeAllViews();

            // The height is overridden only when a positive value has been set.
            if (footerHeight > 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) loadMoreViewHolder.container.getLayoutParams();
                params.height = footerHeight;
                loadMoreViewHolder.container.setLayoutParams(params);
            }

            View rootView = null;

            switch (currentState) {
                case loadingState:
                    if (loadingView != null) {
                        // A supplied view is added directly, so the same View instance shows on
                        // every bind.
                        rootView = loadingView;
                    } else {
                        // Falls back to the bundled layout, inflated afresh on each bind with the
                        // context saved in onCreateViewHolder.
                        rootView = View.inflate(context, R.layout.layout_loading, null);
                    }
                    break;
                case endState:
                    if (loadingEndView != null) {
                        rootView = loadingEndView;
                    } else {
                        rootView = View.inflate(context, R.layout.layout_loading_end, null);
                    }
                    break;
                case idleState:
                default:
                    // Idle, and any value other than 1 or 3, leaves the container empty.
                    return;
            }

            loadMoreViewHolder.container.addView(rootView);
        } else {
            // Position passes through unchanged because the footer comes after all wrapped rows.
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    //新建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for the default layouts inflated later during bind.
        context = parent.getContext();
        if (viewType == footerItemType) {//类型为footer类型
            View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_footer, parent, false);
            return new LoadMoreViewHolder(view);
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);

            // Binding relies on the footer layout containing this RelativeLayout.
            container = itemView.findViewById(R.id.rl_loading_footer);
        }
    }
}
