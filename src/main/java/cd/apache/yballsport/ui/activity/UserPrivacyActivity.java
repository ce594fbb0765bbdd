package cd.apache.yballsport.ui.activity;

/**
 * Shows the user agreement page from assets.
 */
public class UserPrivacyActivity extends PrivacyActivity {

    public UserPrivacyActivity() {
        title = "用户协议";
        page = "user_agreement.html";
    }
}
