/*
 * Connects the activity's view fields to the views in its layout and routes clicks on the back and
 * send views to onViewClicked; unbind undoes all of it.
 */
package cd.apache.yballsport.widget.image.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cd.apache.yballsport.R;

public class ImagesActivity_ViewBinding implements Unbinder {
    public ImagesActivity target;

    public View asIvBaskView;
    public View asTvSendView;

    @UiThread
    public ImagesActivity_ViewBinding(ImagesActivity target) {
        // With no explicit root, the activity window's decor view is searched.
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public ImagesActivity_ViewBinding(final ImagesActivity target, View source) {
        this.target = target;

        // The required lookups throw if an id is missing or has the wrong view type, so a layout
        // change shows up here at bind time.
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.as_iv_bask, "field 'asIvBask' and method 'onViewClicked'");
        target.asIvBask = Utils.castView(view, R.id.as_iv_bask, "field 'asIvBask'", ImageView.class);
        asIvBaskView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap sends or closes once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.asTvCount = Utils.findRequiredViewAsType(source, R.id.as_tv_count, "field 'asTvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.as_tv_send, "field 'asTvSend' and method 'onViewClicked'");
        target.asTvSend = Utils.castView(view, R.id.as_tv_send, "field 'asTvSend'", TextView.class);
        asTvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.itLytToolbar = Utils.findRequiredViewAsType(source, R.id.it_lyt_toolbar, "field 'itLytToolbar'", LinearLayout.class);
        target.itRvRecycler = Utils.findRequiredViewAsType(source, R.id.it_rv_recycler, "field 'itRvRecycler'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ImagesActivity target = this.target;
        // A second unbind fails fast instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.statusBar = null;
        target.asIvBask = null;
        target.asTvCount = null;
        target.asTvSend = null;
        target.itLytToolbar = null;
        target.itRvRecycler = null;

        // Removing the listeners keeps these views from calling back into the activity after
        // unbinding.
        asIvBaskView.setOnClickListener(null);
        asIvBaskView = null;
        asTvSendView.setOnClickListener(null);
        asTvSendView = null;
    }
}
