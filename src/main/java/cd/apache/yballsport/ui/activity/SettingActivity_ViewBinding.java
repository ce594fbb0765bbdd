/*
 * Connects SettingActivity to its three views: for each id it finds the required view in the
 * source, casts it into the activity field, keeps the view for later and attaches a debouncing
 * click listener that calls the matching click method. unbind undoes this in reverse: it drops the
 * target, nulls the activity fields and detaches the listeners.
 */
package cd.apache.yballsport.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cd.apache.yballsport.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public View asIvBaskView;

  public View itemLogoutView;

  public View itemDestoryView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With only the activity given, the window's decor view is used as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the text names the field and method so the
    // error points at the binding that broke.
    view = Utils.findRequiredView(source, R.id.as_iv_bask, "field 'asIvBask' and method 'onAsIvBaskClicked'");
    target.asIvBask = Utils.castView(view, R.id.as_iv_bask, "field 'asIvBask'", ImageView.class);
    asIvBaskView = view;
    // DebouncingOnClickListener routes taps through doClick, so each click method is reached only
    // through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAsIvBaskClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_logout, "field 'itemLogout' and method 'onItemLogoutClicked'");
    target.itemLogout = Utils.castView(view, R.id.item_logout, "field 'itemLogout'", LinearLayout.class);
    itemLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemLogoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_destory, "field 'itemDestory' and method 'onItemDestoryClicked'");
    target.itemDestory = Utils.castView(view, R.id.item_destory, "field 'itemDestory'", LinearLayout.class);
    itemDestoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemDestoryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target is set to null below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asIvBask = null;
    target.itemLogout = null;
    target.itemDestory = null;

    // Removing the listeners keeps the views from calling back into an activity that has been
    // unbound.
    asIvBaskView.setOnClickListener(null);
    asIvBaskView = null;
    itemLogoutView.setOnClickListener(null);
    itemLogoutView = null;
    itemDestoryView.setOnClickListener(null);
    itemDestoryView = null;
  }
}
