/*
 * Binds the detail screen's views into SportDetailActivity fields and wires the back and go views
 * to the activity's click handlers. The constructor looks up every view from one source view;
 * unbind later clears those fields and listeners. Each binding object is meant to be unbound once,
 * after construction.
 */
package cd.apache.yballsport.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cd.apache.yballsport.R;

public class SportDetailActivity_ViewBinding implements Unbinder {
  /**
   *
   *Butterknife 基于 android 拓展自定义view 支持，以及方法注解的加载实现
   *简化了视图的查询，加载，方法注解回调等操作
   *减少了代码量
   */
  public SportDetailActivity target;

  /**
   * Kept so unbind can remove the back button's click listener after the activity's own field has
   * been cleared.
   */
  public View viewItIvBack;

  /**
   * Holds the go view for the same reason, so its listener can be detached in unbind.
   */
  public View viewTvGo;

  @UiThread
  public SportDetailActivity_ViewBinding(SportDetailActivity target) {
    // With no source view given, the whole window's decor view is searched, so every id must exist
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportDetailActivity_ViewBinding(final SportDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", FrameLayout.class);
    target.isVpPics = Utils.findRequiredViewAsType(source, R.id.is_vp_pics, "field 'isVpPics'", ViewPager.class);
    target.isTvPos = Utils.findRequiredViewAsType(source, R.id.is_tv_pos, "field 'isTvPos'", TextView.class);
    // The lookup and the cast are split here because the plain view is also needed to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.it_iv_back, "field 'itIvBack' and method 'onItIvBackClicked'");
    target.itIvBack = Utils.castView(view, R.id.it_iv_back, "field 'itIvBack'", ImageView.class);
    viewItIvBack = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive before the earlier click
    // has been handled, so a quick double tap calls onItIvBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItIvBackClicked();
      }
    });
    target.isTvTitle = Utils.findRequiredViewAsType(source, R.id.is_tv_title, "field 'isTvTitle'", TextView.class);
    target.isTvPlace = Utils.findRequiredViewAsType(source, R.id.is_tv_place, "field 'isTvPlace'", TextView.class);
    target.isTvOpentime = Utils.findRequiredViewAsType(source, R.id.is_tv_opentime, "field 'isTvOpentime'", TextView.class);
    target.isTvXinxi = Utils.findRequiredViewAsType(source, R.id.is_tv_xinxi, "field 'isTvXinxi'", TextView.class);
    target.isTvDevice = Utils.findRequiredViewAsType(source, R.id.is_tv_device, "field 'isTvDevice'", TextView.class);
    target.isTvJiaotong = Utils.findRequiredViewAsType(source, R.id.is_tv_jiaotong, "field 'isTvJiaotong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onTvGoClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    viewTvGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvGoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.isVpPics = null;
    target.isTvPos = null;
    target.itIvBack = null;
    target.isTvTitle = null;
    target.isTvPlace = null;
    target.isTvOpentime = null;
    target.isTvXinxi = null;
    target.isTvDevice = null;
    target.isTvJiaotong = null;
    target.tvGo = null;

    // Clearing the listeners drops their references to the activity so it can be collected.
    viewItIvBack.setOnClickListener(null);
    viewItIvBack = null;
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
  }
}
