/*
 * Detects a press held in place: ACTION_DOWN records where the finger landed and posts
 * longPressRunnable to a main-looper Handler after delay milliseconds. Moving past the touch slop,
 * lifting or cancelling removes that runnable, so onLongPress runs when the finger stays within
 * the slop for the whole delay. Subclasses supply onLongPress.
 */
package com.yl.recyclerview.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 按住超过delay毫秒且没有移开时调用onLongPress
 */
public abstract class DelayedDragTouchListener implements View.OnTouchListener {
    public long delay;
    public float downX;
    public float downY;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            onLongPress();
        }
    };

    public DelayedDragTouchListener(long delay) {
        this.delay = delay;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                handler.postDelayed(longPressRunnable, delay);
                break;
            case MotionEvent.ACTION_MOVE:
                int touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                // Each axis is checked on its own against the scaled slop. With a slop of 16 px, a
                // drift of 17 px along x alone cancels the pending call.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                break;
            default:
                break;
        }
        // Every event is consumed, ACTION_DOWN included. This keeps the rest of the gesture coming
        // to this listener and keeps the view's own onTouchEvent from handling it.
        return true;
    }

    public abstract void onLongPress();
}
