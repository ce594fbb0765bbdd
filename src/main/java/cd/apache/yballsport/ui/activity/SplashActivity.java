/*
 * Chooses the first screen. initView reads the is_first flag and, on a first run, shows the policy
 * dialog. Otherwise it passes MainActivity or LoginActivity to readyGoThenKill, depending on the
 * login state. The dialog's two links open the agreement and privacy pages, agreeing continues
 * with the base class's runtime permission request, and disagreeing finishes this screen. initData
 * fills the pager with the three guide fragments.
 */
package cd.apache.yballsport.ui.activity;

import app.dialog.DialogHelper;
import app.util.UserPrefs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import apache.rio.kluas_base.base.BaseBootActivity;

import cd.apache.yballsport.R;
import cd.apache.yballsport.ui.fragment.FragmentGuideOne;
import cd.apache.yballsport.ui.fragment.FragmentGuideThree;
import cd.apache.yballsport.ui.fragment.FragmentGuideTwo;

/**
 * The launcher. On the first run it asks for the privacy-policy agreement, then shows the three
 * guide pages; later launches go straight on to login or the main screen.
 */
public class SplashActivity extends BaseBootActivity {

    public ViewPager guidePager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        guidePager = findViewById(R.id.splash_vp_guide);
        // The flag defaults to true, so a fresh install with nothing stored takes the first-run
        // path.
        if ((Boolean) UserPrefs.get(this, "is_first", true)) {
            showPolicyDialog();
        } else {
            // isLogin reads is_login, which is false when absent, so a user who never logged in
            // goes to LoginActivity.
            readyGoThenKill(UserPrefs.isLogin(this) ? MainActivity.class : LoginActivity.class);
        }
    }

    private void showPolicyDialog() {
        AlertDialog policyDialog = DialogHelper.getInstance().showPolicyDialog(this, new DialogHelper.PolicyListener() {
            @Override
            public void onUserAgreementClick() {
                readyGo(UserPrivacyActivity.class);
            }

            @Override
            public void onPrivacyClick() {
                readyGo(PrivacyActivity.class);
            }

            @Override
            public void onAgree(AlertDialog dialog) {
                dialog.dismiss();
                // Closes the policy dialog and then hands over to requestRuntimePermission from
                // BaseBootActivity.
                requestRuntimePermission();
            }

            @Override
            public void onDisagree(AlertDialog dialog) {
                dialog.dismiss();
                // Disagreeing finishes the splash screen without reaching the guide, login or main
                // screen.
                finish();
            }
        });
        // Only agree or disagree closes it: back and taps outside leave it up.
        policyDialog.setCancelable(false);
        policyDialog.show();
    }

    @Override
    public void initData() {
        // The fragments are created once, and getItem returns the same instance for each position;
        // position 2 is always this FragmentGuideThree.
        Fragment[] guides = {new FragmentGuideOne(), new FragmentGuideTwo(), new FragmentGuideThree()};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible guide page is resumed, and
        // the other pages stay at STARTED.
        guidePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return guides[position];
            }

            @Override
            public int getCount() {
                return guides.length;
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void bindButterKnife() {

    }
}
