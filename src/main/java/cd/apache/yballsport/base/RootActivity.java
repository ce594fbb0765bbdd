package cd.apache.yballsport.base;

import apache.rio.kluas_base.base.BaseActivity;

/**
 * The app's screens with the permission flow of BaseActivity; a subclass lists its permissions in
 * initPermissionList.
 */
public abstract class RootActivity extends BaseActivity {
}
