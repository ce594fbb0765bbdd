/*
 * Binds the single web view of UserPrivacyActivity into its itWebview field and clears it on
 * unbind. No click handlers are wired, so the binding keeps no other views.
 */
package cd.apache.yballsport.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cd.apache.yballsport.R;

public class UserPrivacyActivity_ViewBinding implements Unbinder {
  public UserPrivacyActivity target;

  @UiThread
  public UserPrivacyActivity_ViewBinding(UserPrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPrivacyActivity_ViewBinding(UserPrivacyActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a WebView.
    target.itWebview = Utils.findRequiredViewAsType(source, R.id.it_webview, "field 'itWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPrivacyActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itWebview = null;
  }
}
