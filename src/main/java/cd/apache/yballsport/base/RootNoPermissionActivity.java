package cd.apache.yballsport.base;

import apache.rio.kluas_base.base.BaseActivity;

/**
 * The app's screens that ask for no permission: BaseActivity's empty list runs initData and
 * initListener at once.
 */
public abstract class RootNoPermissionActivity extends BaseActivity {
}
