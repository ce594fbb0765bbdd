/*
 * Binds RecordActivity's status bar, back icon, title and record list by id, using the decor view
 * or a given root. The back icon gets a debounced click listener that calls onItIvBackClicked.
 * unbind clears the four fields and removes that listener, and it throws if called twice.
 */
package cd.apache.yballsport.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cd.apache.yballsport.R;
import cd.apache.yballsport.widget.OkRecyclerLayout;

public class RecordActivity_ViewBinding implements Unbinder {
  public RecordActivity target;

  public View itIvBackView;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", FrameLayout.class);
    // Only the back icon is clickable here, so it is the only view kept for later listener
    // removal.
    view = Utils.findRequiredView(source, R.id.it_iv_back, "field 'itIvBack' and method 'onItIvBackClicked'");
    target.itIvBack = Utils.castView(view, R.id.it_iv_back, "field 'itIvBack'", ImageView.class);
    itIvBackView = view;
    // The debounced listener means a fast double tap does not run finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItIvBackClicked();
      }
    });
    target.itTvTitle = Utils.findRequiredViewAsType(source, R.id.it_tv_title, "field 'itTvTitle'", TextView.class);
    target.itRvType = Utils.findRequiredViewAsType(source, R.id.it_rv_type, "field 'itRvType'", OkRecyclerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.itIvBack = null;
    target.itTvTitle = null;
    target.itRvType = null;

    // The listener is removed through the stored view, because the activity's itIvBack field was
    // already cleared above.
    itIvBackView.setOnClickListener(null);
    itIvBackView = null;
  }
}
