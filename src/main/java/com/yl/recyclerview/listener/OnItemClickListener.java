/*
 * Item tap callback, given the tapped view and its position.
 */
package com.yl.recyclerview.listener;

import android.view.View;

/**
 * 列表条目的点击事件
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
