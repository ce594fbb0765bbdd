/*
 * Binds PrivacyActivity's WebView field by id from the decor view or a given root. unbind clears
 * the field and target, and a second unbind throws.
 */
package cd.apache.yballsport.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cd.apache.yballsport.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity target;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    // Fails at bind time if it_webview is missing or is not a WebView.
    target.itWebview = Utils.findRequiredViewAsType(source, R.id.it_webview, "field 'itWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itWebview = null;
  }
}
