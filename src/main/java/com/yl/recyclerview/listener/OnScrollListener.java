/*
 * Calls onLoadMore when scrolling comes to rest with the adapter's last item on screen. The layout
 * manager is cast to LinearLayoutManager, so the list must use that class or a subclass.
 */
package com.yl.recyclerview.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 上拉加载更多的滑动监听：列表停止滑动时，若最后一个条目已经显示，则调用onLoadMore
 */
public abstract class OnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // With 20 items this fires once position 19 is visible. It fires again at every later
            // stop while that stays true.
            if (manager.findLastVisibleItemPosition() == manager.getItemCount() - 1) {
                onLoadMore();
            }
        }
    }

    /**
     * 加载更多数据
     */
    public abstract void onLoadMore();
}
