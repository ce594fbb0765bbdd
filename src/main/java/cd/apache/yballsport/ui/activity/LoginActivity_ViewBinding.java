/*
 * Connects LoginActivity's views and click handlers using ButterKnife's generated-binding style.
 * The constructor finds each required view under source, casts it to its field type and stores it
 * in the activity's public fields. For the five clickable views it also keeps the view and
 * attaches a DebouncingOnClickListener that calls the matching @OnClick method. unbind reverses
 * all of this once, clearing the fields and removing every listener.
 */
package cd.apache.yballsport.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cd.apache.yballsport.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View alBtnCodeView;

  public View alBtnLoginView;

  public View tvUserPrivacyView;

  public View tvSecretPrivacyView;

  public View itTvJumpView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.alEtPhone = Utils.findRequiredViewAsType(source, R.id.al_et_phone, "field 'alEtPhone'", EditText.class);
    target.alEtPsw = Utils.findRequiredViewAsType(source, R.id.al_et_psw, "field 'alEtPsw'", EditText.class);
    // The description string only ends up in the exception Utils raises when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.al_btn_code, "field 'alBtnCode' and method 'onAlBtnCodeClicked'");
    target.alBtnCode = Utils.castView(view, R.id.al_btn_code, "field 'alBtnCode'", TextView.class);
    // The view is kept here because unbind needs it to remove the listener after the activity
    // field is cleared.
    alBtnCodeView = view;
    // The debouncing listener drops a repeat click that arrives before it resets, so a double tap
    // does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlBtnCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.al_btn_login, "field 'alBtnLogin' and method 'onAlBtnLoginClicked'");
    target.alBtnLogin = Utils.castView(view, R.id.al_btn_login, "field 'alBtnLogin'", Button.class);
    alBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlBtnLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_privacy, "field 'tvUserPrivacy' and method 'onTvUserPrivacyClicked'");
    target.tvUserPrivacy = Utils.castView(view, R.id.tv_user_privacy, "field 'tvUserPrivacy'", TextView.class);
    tvUserPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvUserPrivacyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secret_privacy, "field 'tvSecretPrivacy' and method 'onTvSecretPrivacyClicked'");
    target.tvSecretPrivacy = Utils.castView(view, R.id.tv_secret_privacy, "field 'tvSecretPrivacy'", TextView.class);
    tvSecretPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvSecretPrivacyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.it_tv_jump, "field 'itTvJump' and method 'onItTvJumpClicked'");
    target.itTvJump = Utils.castView(view, R.id.it_tv_jump, "field 'itTvJump'", TextView.class);
    itTvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItTvJumpClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be collected, and any later use of them in the
    // activity will fail.
    target.alEtPhone = null;
    target.alEtPsw = null;
    target.alBtnCode = null;
    target.alBtnLogin = null;
    target.tvUserPrivacy = null;
    target.tvSecretPrivacy = null;
    target.itTvJump = null;

    // Each listener is removed before its stored view is dropped, since the view is the only
    // handle to it.
    alBtnCodeView.setOnClickListener(null);
    alBtnCodeView = null;
    alBtnLoginView.setOnClickListener(null);
    alBtnLoginView = null;
    tvUserPrivacyView.setOnClickListener(null);
    tvUserPrivacyView = null;
    tvSecretPrivacyView.setOnClickListener(null);
    tvSecretPrivacyView = null;
    itTvJumpView.setOnClickListener(null);
    itTvJumpView = null;
  }
}
