/*
 * Wires a HomeFragment to its inflated layout. The constructor looks up ten views by id and stores
 * each one in the fragment's public fields. It also attaches debounced click listeners to five of
 * those views, and each listener forwards to a fragment handler method. The five clickable views
 * are also kept in fields of this object so unbind can detach their listeners later. unbind works
 * only once: it clears the fragment's view fields and the listeners, so the fragment no longer
 * references the bound layout.
 */
package cd.apache.yballsport.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cd.apache.yballsport.R;
import cd.apache.yballsport.widget.CustomImageButton;
import cd.apache.yballsport.widget.OkRecyclerLayout;
import cd.apache.yballsport.widget.circle.CircleView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public HomeFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so unbind can still clear
   * their listeners after it has nulled the fragment's references.
   */
  public View icYmqView;

  public View icYyView;

  public View itemTqView;

  public View itemYwxlView;

  public View detailView;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is absent from source or the
   * view has a different class, and the quoted description goes into the message. A layout change
   * therefore fails here rather than later with a null field.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_ic_ymq, "field 'homeIcYmq' and method 'onHomeIcYmqClicked'");
    target.homeIcYmq = Utils.castView(view, R.id.home_ic_ymq, "field 'homeIcYmq'", CustomImageButton.class);
    icYmqView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has re-enabled them after the first one. A quick double tap therefore calls
    // onHomeIcYmqClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeIcYmqClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ic_yy, "field 'homeIcYy' and method 'onHomeIcYyClicked'");
    target.homeIcYy = Utils.castView(view, R.id.home_ic_yy, "field 'homeIcYy'", CustomImageButton.class);
    icYyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeIcYyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_item_tq, "field 'homeItemTq' and method 'onHomeItemTqClicked'");
    target.homeItemTq = Utils.castView(view, R.id.home_item_tq, "field 'homeItemTq'", CustomImageButton.class);
    itemTqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeItemTqClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_item_ywxl, "field 'homeItemYwxl' and method 'onHomeItemYwxlClicked'");
    target.homeItemYwxl = Utils.castView(view, R.id.home_item_ywxl, "field 'homeItemYwxl'", CustomImageButton.class);
    itemYwxlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeItemYwxlClicked();
      }
    });
    // These five views have no click handler, so they are cast and assigned directly and not kept
    // in this object.
    target.itRvLyt = Utils.findRequiredViewAsType(source, R.id.it_rv_lyt, "field 'itRvLyt'", OkRecyclerLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleView.class);
    target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
    target.fhNsvScroll = Utils.findRequiredViewAsType(source, R.id.fh_nsv_scroll, "field 'fhNsvScroll'", NestedScrollView.class);
    // tv_detail forwards to onViewClicked, the one handler here whose name does not follow its
    // view's id.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first. A second call then throws
    // IllegalStateException instead of touching cleared state, while the local still reaches the
    // fragment.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeIcYmq = null;
    target.homeIcYy = null;
    target.homeItemTq = null;
    target.homeItemYwxl = null;
    target.itRvLyt = null;
    target.tvTitle = null;
    target.ivIcon = null;
    target.tvPlaceName = null;
    target.fhNsvScroll = null;
    target.tvDetail = null;

    // Removing each listener drops the anonymous class that captures target, so the views stop
    // keeping the fragment reachable.
    icYmqView.setOnClickListener(null);
    icYmqView = null;
    icYyView.setOnClickListener(null);
    icYyView = null;
    itemTqView.setOnClickListener(null);
    itemTqView = null;
    itemYwxlView.setOnClickListener(null);
    itemYwxlView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
