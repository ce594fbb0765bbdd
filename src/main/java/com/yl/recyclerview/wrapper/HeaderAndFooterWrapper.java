/*
 * Wraps another adapter and places header views before its rows and footer views after them.
 * Headers are stored under view types counting up from 1000 and footers under types counting up
 * from 2000, so onCreateViewHolder can pick them out by type and return a holder around the stored
 * View; any other type goes to the wrapped adapter. Positions are shifted by the header count
 * before reaching the wrapped adapter, and on a GridLayoutManager headers and footers span the
 * full row.
 */
package com.yl.recyclerview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表增加头部View和底部View
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types stay apart from footer types only while fewer than 1000 headers are added and
     * the wrapped adapter returns none of these values.
     */
    public final int headerViewTypeBase = 1000;
    public final int footerViewTypeBase = 2000;
    public SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    public SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;

    /**
     * 构造方法
     *
     * @param wrappedAdapter 被包装的Adapter
     */
    public HeaderAndFooterWrapper(RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    public int getFootersCount() {
        return footerViews.size();
    }

    /**
     * 添加底部View
     *
     * @param view 底部View
     */
    public void addFooterView(View view) {
        // The key is the base plus the current count, so the first footer gets 2000 and the second
        // 2001; keys arrive in order, letting keyAt map an index to its type.
        footerViews.append(footerViewTypeBase + getFootersCount(), view);
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    /**
     * 添加顶部View
     *
     * @param view 顶部View
     */
    public void addHeaderView(View view) {
        headerViews.append(headerViewTypeBase + getHeadersCount(), view);
    }

    public boolean isFooterPosition(int position) {
        // Example: with 2 headers and 5 wrapped rows, positions 7 and beyond are footers.
        return position >= getWrappedItemCount() + getHeadersCount();
    }

    public int getWrappedItemCount() {
        return wrappedAdapter.getItemCount();
    }

    public boolean isHeaderPosition(int position) {
        return position < getHeadersCount();
    }

    @Override
    public int getItemCount() {
        return getWrappedItemCount() + getHeadersCount() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // keyAt(position) is the type of the header at that index, e.g. position 1 gives 1001.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // With 2 headers and 5 rows, position 8 maps to footer index 1, which is type 2001.
            return footerViews.keyAt(position - getHeadersCount() - getWrappedItemCount());
        }
        // Subtracting the header count turns a list position into the wrapped adapter's own
        // position.
        return wrappedAdapter.getItemViewType(position - getHeadersCount());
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
                    if (isHeaderPosition(position) || isFooterPosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    // Wrapped rows take one span each, whatever span the wrapped adapter would
                    // have chosen.
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            // Header and footer views are added as they were given, so there is nothing to bind.
            return;
        }
        wrappedAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (headerViews.get(viewType) != null) {
            // The stored View becomes the holder's itemView directly instead of being inflated
            // anew.
            return new HeaderFooterViewHolder(headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return new HeaderFooterViewHolder(footerViews.get(viewType));
        }
        // createViewHolder, unlike onCreateViewHolder, also records the view type on the holder it
        // returns.
        return wrappedAdapter.createViewHolder(viewGroup, viewType);
    }

    public class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
