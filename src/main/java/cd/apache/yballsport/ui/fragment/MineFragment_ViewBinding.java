/*
 * Connects a MineFragment to its inflated layout. The constructor finds fourteen views by id and
 * assigns them to the fragment's public fields. It also attaches debounced click listeners to
 * eight of them, each calling the matching @OnClick method. Those eight views are also held in
 * fields here so unbind can remove their listeners. unbind is single-use: it nulls all fourteen
 * fragment fields and the eight listeners, and a second call throws.
 */
package cd.apache.yballsport.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cd.apache.yballsport.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what unbind checks to reject a repeat call.
   */
  public MineFragment target;

  /**
   * Each view kept below has a listener that captures target, so unbind must clear it. Views
   * without listeners are not kept.
   */
  public View feedbackView;

  public View updateView;

  public View aboutMeView;

  public View recorderView;

  public View settingsView;

  public View headerView;

  public View browserView;

  public View recordView;

  /**
   * UI thread only. source is the fragment's root view. Every lookup is required, so a missing id
   * or a view of the wrong class throws IllegalStateException naming the field and method from the
   * quoted description.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // These six views have no click handler and are only cast and assigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.itUserInfo = Utils.findRequiredViewAsType(source, R.id.it_user_info, "field 'itUserInfo'", RelativeLayout.class);
    target.tvBrowserNum = Utils.findRequiredViewAsType(source, R.id.tv_browser_num, "field 'tvBrowserNum'", TextView.class);
    target.tvRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_record_num, "field 'tvRecordNum'", TextView.class);
    target.itRecode = Utils.findRequiredViewAsType(source, R.id.it_recode, "field 'itRecode'", LinearLayout.class);
    // A clickable view is first found as a plain View and cast for the fragment's field. The same
    // instance then gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.menu_feedback, "field 'menuFeedback' and method 'onMenuFeedbackClicked'");
    target.menuFeedback = Utils.castView(view, R.id.menu_feedback, "field 'menuFeedback'", LinearLayout.class);
    feedbackView = view;
    // After one click, the debounced listener ignores further clicks on any debounced view until
    // the main thread re-enables them. A quick double tap therefore cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_update, "field 'menuUpdate' and method 'onMenuUpdateClicked'");
    target.menuUpdate = Utils.castView(view, R.id.menu_update, "field 'menuUpdate'", LinearLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuUpdateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_about_me, "field 'menuAboutMe' and method 'onMenuAboutMeClicked'");
    target.menuAboutMe = Utils.castView(view, R.id.menu_about_me, "field 'menuAboutMe'", LinearLayout.class);
    aboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuAboutMeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_recorder, "field 'menuRecorder' and method 'onMenuRecorderClicked'");
    target.menuRecorder = Utils.castView(view, R.id.menu_recorder, "field 'menuRecorder'", LinearLayout.class);
    recorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuRecorderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_settings, "field 'menuSettings' and method 'onMenuSettingsClicked'");
    target.menuSettings = Utils.castView(view, R.id.menu_settings, "field 'menuSettings'", LinearLayout.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuSettingsClicked();
      }
    });
    // The avatar image routes to onViewClicked, which opens login only when the user is signed
    // out.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.it_browser, "field 'itBrowser' and method 'onItBrowserClicked'");
    target.itBrowser = Utils.castView(view, R.id.it_browser, "field 'itBrowser'", LinearLayout.class);
    browserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItBrowserClicked();
      }
    });
    // it_record and menu_recorder are separate views, but their handlers both go to
    // RecordActivity.
    view = Utils.findRequiredView(source, R.id.it_record, "field 'itRecord' and method 'onItRecordClicked'");
    target.itRecord = Utils.castView(view, R.id.it_record, "field 'itRecord'", LinearLayout.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItRecordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled first. This object then already counts as unbound,
    // while the fragment's fields can still be cleared through the local.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding on to views of the layout it was bound
    // to.
    target.tvTitle = null;
    target.tvName = null;
    target.itUserInfo = null;
    target.tvBrowserNum = null;
    target.tvRecordNum = null;
    target.itRecode = null;
    target.menuFeedback = null;
    target.menuUpdate = null;
    target.menuAboutMe = null;
    target.menuRecorder = null;
    target.menuSettings = null;
    target.ivHeader = null;
    target.itBrowser = null;
    target.itRecord = null;

    // Each listener is detached before its reference is dropped. The anonymous listeners hold
    // target, so leaving them set would keep the fragment reachable from these views.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    aboutMeView.setOnClickListener(null);
    aboutMeView = null;
    recorderView.setOnClickListener(null);
    recorderView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    browserView.setOnClickListener(null);
    browserView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
