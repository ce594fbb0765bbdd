/*
 * First guide page: its view is the inflated fragment_guide_one layout, with no listeners, fields
 * or state of its own.
 */
package cd.apache.yballsport.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cd.apache.yballsport.R;

public class FragmentGuideOne extends Fragment{

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_guide_one,null);
    }
}
