/*
 * Last guide page, whose button ends the guide. A tap stores false under "is_first" in UserPrefs,
 * then starts the login screen when UserPrefs reports no login and the main page otherwise, both
 * through an implicit intent action, and finishes the host activity so Back does not return to the
 * guide.
 */
package cd.apache.yballsport.ui.fragment;

import app.util.UserPrefs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cd.apache.yballsport.R;

import java.util.Objects;

public class FragmentGuideThree extends Fragment {

    public ImageView guideButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guide_three,null);
        guideButton = rootView.findViewById(R.id.id_fragment_three_guide_btn);
        guideButton.setOnClickListener(v -> {
            // change the shared preferences flag, as already app opened
            UserPrefs.put(Objects.requireNonNull(getActivity()), "is_first", false);
            // now, based on if user logged in or not
            navigateNext();
        });
        return rootView;
    }

    private void navigateNext() {
        if (!UserPrefs.isLogin(getActivity().getApplicationContext())) {
            launchActivity(".login");
        } else {
            launchActivity(".mainpage");
        }
    }

    private void launchActivity(String activitySuffix) {
        // The action is the package name plus the suffix, so ".login" on a package named p gives
        // "p.login"; the system resolves it against activities that declare that action in an
        // intent filter.
        Intent intent = new Intent(getActivity().getPackageName() + activitySuffix);
        startActivity(intent);
        getActivity().finish();
    }
}
