/*
 * Stand-in for the UltimateBar library (com.github.zackratos.ultimatebar, served only by jitpack),
 * written from its callers, the base screens' setImmersionBar():
 * UltimateBar.Companion.with(activity).statusDark(..).statusDrawable2(..).applyNavigation(..)
 * .navigationDark(..).navigationDrawable2(..).create().immersionBar().
 * immersionBar() lays the window under a transparent status bar (dark icons when statusDark), and
 * under a transparent navigation bar likewise when applyNavigation; a bar given a drawable shows
 * it behind that bar.
 */
package com.github.zackratos.ultimatebar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class UltimateBar {

    public static final Companion Companion = new Companion();

    public static class Companion {
        public Builder with(Activity activity) {
            return new Builder(activity);
        }
    }

    public static class Builder {
        private final Activity activity;
        private boolean statusDark;
        private Drawable statusDrawable;
        private boolean applyNavigation;
        private boolean navigationDark;
        private Drawable navigationDrawable;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder statusDark(boolean statusDark) {
            this.statusDark = statusDark;
            return this;
        }

        public Builder statusDrawable2(Drawable drawable) {
            this.statusDrawable = drawable;
            return this;
        }

        public Builder applyNavigation(boolean applyNavigation) {
            this.applyNavigation = applyNavigation;
            return this;
        }

        public Builder navigationDark(boolean navigationDark) {
            this.navigationDark = navigationDark;
            return this;
        }

        public Builder navigationDrawable2(Drawable drawable) {
            this.navigationDrawable = drawable;
            return this;
        }

        public UltimateBar create() {
            return new UltimateBar(this);
        }
    }

    private final Builder builder;

    private UltimateBar(Builder builder) {
        this.builder = builder;
    }

    public void immersionBar() {
        Window window = builder.activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.setStatusBarColor(Color.TRANSPARENT);
        if (builder.statusDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        paintBar(window, builder.statusDrawable, "status_bar_height", Gravity.TOP);
        if (builder.applyNavigation) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
            if (builder.navigationDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            paintBar(window, builder.navigationDrawable, "navigation_bar_height", Gravity.BOTTOM);
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Puts a view the height of the bar, drawn with the drawable, where the bar lies over the
     * window; a null drawable leaves the bar transparent.
     */
    private static void paintBar(Window window, Drawable drawable, String heightName, int gravity) {
        if (drawable == null) {
            return;
        }
        int id = window.getContext().getResources().getIdentifier(heightName, "dimen", "android");
        int height = id > 0 ? window.getContext().getResources().getDimensionPixelSize(id) : 0;
        View bar = new View(window.getContext());
        bar.setBackground(drawable);
        ((ViewGroup) window.getDecorView()).addView(bar,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity));
    }
}
