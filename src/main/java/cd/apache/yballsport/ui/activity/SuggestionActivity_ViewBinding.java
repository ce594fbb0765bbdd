/*
 * Binds SuggestionActivity's back icon, two text fields and submit button, and routes clicks on
 * the icon and button to the activity's handlers. Both clickable views are kept in this object so
 * unbind can detach their listeners after clearing the activity's fields.
 */
package cd.apache.yballsport.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cd.apache.yballsport.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  public SuggestionActivity target;

  /**
   * Held only so unbind can remove the back icon's listener.
   */
  public View viewAsIvBask;

  public View viewAsBtnLogot;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    // Searches the activity's decor view, so every bound id must be in the window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws at once; the text names both the field and the handler that depend on
    // it.
    view = Utils.findRequiredView(source, R.id.as_iv_bask, "field 'asIvBask' and method 'onAsIvBaskClicked'");
    target.asIvBask = Utils.castView(view, R.id.as_iv_bask, "field 'asIvBask'", ImageView.class);
    viewAsIvBask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAsIvBaskClicked();
      }
    });
    target.asEtSuggestion = Utils.findRequiredViewAsType(source, R.id.as_et_suggestion, "field 'asEtSuggestion'", EditText.class);
    target.asEtContact = Utils.findRequiredViewAsType(source, R.id.as_et_contact, "field 'asEtContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.as_btn_logot, "field 'asBtnLogot' and method 'onAsBtnLogotClicked'");
    target.asBtnLogot = Utils.castView(view, R.id.as_btn_logot, "field 'asBtnLogot'", Button.class);
    viewAsBtnLogot = view;
    // Repeated clicks before the first is handled are dropped, so one tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAsBtnLogotClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionActivity target = this.target;
    // Unbinding twice throws instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asIvBask = null;
    target.asEtSuggestion = null;
    target.asEtContact = null;
    target.asBtnLogot = null;

    // Detaching both listeners stops clicks from reaching the activity after unbind.
    viewAsIvBask.setOnClickListener(null);
    viewAsIvBask = null;
    viewAsBtnLogot.setOnClickListener(null);
    viewAsBtnLogot = null;
  }
}
