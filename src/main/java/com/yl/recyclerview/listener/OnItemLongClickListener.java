/*
 * Item long-press callback, given the view and position; returns a boolean.
 */
package com.yl.recyclerview.listener;

import android.view.View;

/**
 * 列表条目的长按事件
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
