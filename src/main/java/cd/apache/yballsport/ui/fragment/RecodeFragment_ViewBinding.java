/*
 * Wires RecodeFragment to its layout the way ButterKnife's generated binders do. The constructor
 * looks up each view in source by ID, casts it to the field's type and stores it in the fragment.
 * For the seven clickable views it also installs a listener that forwards to the matching handler
 * method, and keeps a reference to each so that unbind can detach it later. unbind nulls every
 * view field and listener and may succeed only once.
 */
package cd.apache.yballsport.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import cd.apache.yballsport.widget.OkRecyclerLayout;
import cd.apache.yballsport.widget.calendarview.weiget.CalendarView;

public class RecodeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  public RecodeFragment fragment;

  /**
   * This and the following View fields exist only so unbind can remove the click listeners it
   * installed.
   */
  public View itGorecordView;

  public View ivDelView;

  public View ivImgView;

  public View dialogTitleView;

  public View btnOkView;

  public View ivLastView;

  public View ivNextView;

  @UiThread
  public RecodeFragment_ViewBinding(RecodeFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the ID is absent
    // from source or the view has another type.
    fragment.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", FrameLayout.class);
    fragment.itTvTitle = Utils.findRequiredViewAsType(source, R.id.it_tv_title, "field 'itTvTitle'", TextView.class);
    fragment.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    fragment.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    // Click targets take two steps: the raw view is found, cast into the fragment field, kept in
    // this binder, and then given a listener.
    view = Utils.findRequiredView(source, R.id.it_gorecord, "field 'itGorecord' and method 'onItGorecordClicked'");
    fragment.itGorecord = Utils.castView(view, R.id.it_gorecord, "field 'itGorecord'", RelativeLayout.class);
    itGorecordView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap calls the fragment
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onItGorecordClicked();
      }
    });
    fragment.itRvType = Utils.findRequiredViewAsType(source, R.id.it_rv_type, "field 'itRvType'", OkRecyclerLayout.class);
    // Bound as a plain View, so no cast is involved.
    fragment.masking = Utils.findRequiredView(source, R.id.masking, "field 'masking'");
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onIvDelClicked'");
    fragment.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onIvDelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onIvImgClicked'");
    fragment.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onIvImgClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_title, "field 'dialogTitle' and method 'onDialogTitleClicked'");
    fragment.dialogTitle = Utils.castView(view, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    dialogTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onDialogTitleClicked();
      }
    });
    fragment.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", EditText.class);
    fragment.dialogTime = Utils.findRequiredViewAsType(source, R.id.dialog_time, "field 'dialogTime'", TextView.class);
    // This button leads to onBtnOkClicked, the only path that saves a record.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onBtnOkClicked'");
    fragment.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onBtnOkClicked();
      }
    });
    fragment.itAddRecord = Utils.findRequiredViewAsType(source, R.id.it_add_record, "field 'itAddRecord'", RelativeLayout.class);
    fragment.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    fragment.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    fragment.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", CalendarView.class);
    // The previous and next arrows forward straight to the calendar's month paging through the
    // fragment.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onIvLastClicked'");
    fragment.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onIvLastClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onIvNextClicked'");
    fragment.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onIvNextClicked();
      }
    });
    fragment.itRili = Utils.findRequiredViewAsType(source, R.id.it_rili, "field 'itRili'", LinearLayout.class);
    fragment.itRecord = Utils.findRequiredViewAsType(source, R.id.it_record, "field 'itRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be nulled before cleanup; a second call finds null
    // and throws.
    RecodeFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // After this, any fragment method that touches these views finds null, so the fragment must
    // not use them after releaseView.
    fragment.statusBar = null;
    fragment.itTvTitle = null;
    fragment.tvRecord = null;
    fragment.ivRecord = null;
    fragment.itGorecord = null;
    fragment.itRvType = null;
    fragment.masking = null;
    fragment.ivDel = null;
    fragment.ivImg = null;
    fragment.dialogTitle = null;
    fragment.dialogContent = null;
    fragment.dialogTime = null;
    fragment.btnOk = null;
    fragment.itAddRecord = null;
    fragment.tvNotify = null;
    fragment.title = null;
    fragment.calendar = null;
    fragment.ivLast = null;
    fragment.ivNext = null;
    fragment.itRili = null;
    fragment.itRecord = null;

    // Detaching the listeners keeps the views from calling into the fragment once it has been
    // unbound.
    itGorecordView.setOnClickListener(null);
    itGorecordView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    dialogTitleView.setOnClickListener(null);
    dialogTitleView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
