/*
 * Fragment base whose onCreateView inflates getLayoutId without attaching it to the container,
 * styles the host activity's status bar and binds views. onViewCreated then caches the host
 * activity and calls initView, initData and initListener in that order. onDestroyView calls
 * releaseView after the platform teardown. The navigation helpers build intents from the cached
 * activity, so they depend on onViewCreated having run.
 */
package apache.rio.kluas_base.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.zackratos.ultimatebar.UltimateBar;

@SuppressWarnings({"unchecked", "AlibabaAvoidHungarianNotation"})
public abstract class BaseFragment extends Fragment {

    public static final String TAG = BaseFragment.class.getSimpleName();

    // Cached in onViewCreated and null before that; readyGo, readyGoThenKill and setBarPadding use
    // it.
    public Activity mActivity;

    /**
     * get status bar height
     *
     * @param context context
     * @return int
     */
    public static int getStatusBarHeight(Context context) {
        // Yields 0 when the platform has no status_bar_height dimension.
        int result = 0;
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            result = res.getDimensionPixelSize(id);
        }
        return result;
    }

    /**
     * get layout
     *
     * @return layoutId
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * initialize bundle
     *
     * @param bundle bundle
     */
    public void initBundle(Bundle bundle) {
    }

    /**
     * initialize view
     *
     * @param view view
     */
    public abstract void initView(View view);

    /**
     * initialize data
     */
    public abstract void initData();

    /**
     * initialize listener
     */
    public abstract void initListener();

    /**
     * release view
     */
    public abstract void releaseView();

    /**
     * 绑定view注解
     *
     * @param view view
     */
    public abstract void bindButterKnife(View view);

    public void setBarPadding(View view) {
        // Replaces only the top padding, using the status bar height read through the host
        // activity.
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(mActivity), view.getPaddingRight(), view.getPaddingBottom());
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        this.startActivityForResult(new Intent(mActivity, clazz), requestCode);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    public void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        // Finishes the host activity, not just this fragment, after starting the target.
        mActivity.finish();
    }

    public void setImmersionBar() {
        // Applies to the activity from getActivity, so the whole window's status bar changes.
        UltimateBar.Companion.with(getActivity())
                .statusDark(true)
                .statusDrawable2(null)
                .applyNavigation(false)
                .navigationDark(false)
                .navigationDrawable2(null)
                .create()
                .immersionBar();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment framework adds the returned view to the container
        // itself.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        setImmersionBar();
        bindButterKnife(contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // releaseView runs after super.onDestroyView, giving subclasses a place to drop references
        // to the destroyed views.
        this.releaseView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Cached before initView so the init hooks and navigation helpers can use mActivity.
        mActivity = this.getActivity();

        this.initView(view);
        this.initData();
        this.initListener();
        super.onViewCreated(view, savedInstanceState);
    }
}
