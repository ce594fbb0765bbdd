/*
 * Binds TypeActivity's status bar, back icon, title and list layout, and sends back icon clicks to
 * onViewClicked. Only the back icon is clickable here, so it is the only view this object keeps
 * for unbind to detach.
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

public class TypeActivity_ViewBinding implements Unbinder {
  public TypeActivity target;

  /**
   * Held so unbind can remove the back icon's listener.
   */
  public View viewItIvBack;

  @UiThread
  public TypeActivity_ViewBinding(TypeActivity target) {
    // The activity's decor view is the source searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeActivity_ViewBinding(final TypeActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", FrameLayout.class);
    // The back icon is looked up as a plain view first, so the same reference can be cast into the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.it_iv_back, "field 'itIvBack' and method 'onViewClicked'");
    target.itIvBack = Utils.castView(view, R.id.it_iv_back, "field 'itIvBack'", ImageView.class);
    viewItIvBack = view;
    // Quick repeat taps are dropped, so finish is requested once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.itTvTitle = Utils.findRequiredViewAsType(source, R.id.it_tv_title, "field 'itTvTitle'", TextView.class);
    target.itRvType = Utils.findRequiredViewAsType(source, R.id.it_rv_type, "field 'itRvType'", OkRecyclerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.itIvBack = null;
    target.itTvTitle = null;
    target.itRvType = null;

    // Removing the listener drops its hold on the activity.
    viewItIvBack.setOnClickListener(null);
    viewItIvBack = null;
  }
}
