/*
 * Item touch callback, given the view, event and position; returns a boolean.
 */
package com.yl.recyclerview.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * 列表条目的触摸事件
 */
public interface OnItemTouchListener {
    boolean onItemTouch(View view, MotionEvent event, int position);
}
