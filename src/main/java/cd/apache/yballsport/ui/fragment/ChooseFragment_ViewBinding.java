/*
 * Binds the views of a ChooseFragment and releases them. The constructor looks up seven views by
 * id in the given root and stores each, cast to its type, in the matching field of the fragment;
 * Utils.findRequiredViewAsType throws if a view is missing or of another type, naming the field in
 * its message. unbind sets those fields and the stored target to null, and a second call throws.
 */
package cd.apache.yballsport.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cd.apache.yballsport.R;
import cd.apache.yballsport.widget.CustomDiscovery;
import cd.apache.yballsport.widget.DropDownMenuView;
import cd.apache.yballsport.widget.OkRecyclerLayout;

public class ChooseFragment_ViewBinding implements Unbinder {
  public ChooseFragment target;

  @UiThread
  public ChooseFragment_ViewBinding(ChooseFragment target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", FrameLayout.class);
    target.fdCdOrder = Utils.findRequiredViewAsType(source, R.id.fd_cd_order, "field 'fdCdOrder'", CustomDiscovery.class);
    target.fdCdType = Utils.findRequiredViewAsType(source, R.id.fd_cd_type, "field 'fdCdType'", CustomDiscovery.class);
    target.fdCdSelect = Utils.findRequiredViewAsType(source, R.id.fd_cd_select, "field 'fdCdSelect'", CustomDiscovery.class);
    target.fdFlFrame = Utils.findRequiredViewAsType(source, R.id.fd_fl_frame, "field 'fdFlFrame'", FrameLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenuView.class);
    target.fdRvCollect = Utils.findRequiredViewAsType(source, R.id.fd_rv_collect, "field 'fdRvCollect'", OkRecyclerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFragment target = this.target;
    // A null target means unbind already ran; this is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the fragment.
    this.target = null;

    target.statusBar = null;
    target.fdCdOrder = null;
    target.fdCdType = null;
    target.fdCdSelect = null;
    target.fdFlFrame = null;
    target.dropDownMenu = null;
    target.fdRvCollect = null;
  }
}
