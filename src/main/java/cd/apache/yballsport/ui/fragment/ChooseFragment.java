/*
 * Shows a paged list of sports venues with three filter tabs above it. initData creates the list
 * adapter, its LoadMoreWrapper footer and three filter panels, adds the first panel, then asks for
 * page 1. initListener wires load-more, item taps, the tabs and an EventBus subscription; it uses
 * the adapter that initData made, so initData has to run first. loadData reads the query from
 * SportSession, stamps it with the page counter and appends what SportRepository returns. The page
 * field is shared by the first load, the scroll loads and the reload after a "close" event, and
 * releaseView unbinds the views and disposes the subscription.
 */
package cd.apache.yballsport.ui.fragment;

import app.util.Logger;
import app.util.NetworkUtils;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import apache.rio.kluas_base.base.BaseFragment;

import app.api.SportRepository;
import app.event.EventBus;
import app.event.TextHolder;
import app.net.BaseObserver;
import app.util2.SportSession;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.Disposable;

import cd.apache.yballsport.R;
import cd.apache.yballsport.net.bean.BaseModel;
import cd.apache.yballsport.net.bean.QuerySportParams;
import cd.apache.yballsport.net.bean.SportBean;
import cd.apache.yballsport.ui.activity.SportDetailActivity;
import cd.apache.yballsport.ui.adpter.DiscoveryAdapter;
import cd.apache.yballsport.ui.fragment.discovery.SelectCityFragment;
import cd.apache.yballsport.ui.fragment.discovery.SelectOrderFragment;
import cd.apache.yballsport.ui.fragment.discovery.SelectTypeFragment;
import cd.apache.yballsport.widget.CustomDiscovery;
import cd.apache.yballsport.widget.DropDownMenuView;
import cd.apache.yballsport.widget.OkRecyclerLayout;

import com.google.gson.Gson;
import com.yl.recyclerview.listener.OnScrollListener;
import com.yl.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class ChooseFragment extends BaseFragment {
    public static final String TAG = ChooseFragment.class.getSimpleName();
    @BindView(R.id.fd_cd_order)
    public CustomDiscovery fdCdOrder;
    @BindView(R.id.fd_cd_type)
    public CustomDiscovery fdCdType;
    @BindView(R.id.fd_cd_select)
    public CustomDiscovery fdCdSelect;
    @BindView(R.id.fd_fl_frame)
    public FrameLayout fdFlFrame;
    @BindView(R.id.dropDownMenu)
    public DropDownMenuView dropDownMenu;
    @BindView(R.id.fd_rv_collect)
    public OkRecyclerLayout fdRvCollect;
    @BindView(R.id.status_bar)
    public FrameLayout statusBar;

    /**
     * Returned by ButterKnife.bind in bindButterKnife and released in releaseView, after which the
     * bound view fields are null.
     */
    public Unbinder unbinder;
    /**
     * loadData sends this value and then increments it: the first load from initData asks for
     * page 1 and leaves 2 here.
     */
    public int page = 1; // next page
    /**
     * The three panels in tab order: index 0 SelectCityFragment, 1 SelectTypeFragment, 2
     * SelectOrderFragment; switchFragment adds them under the tags "0", "1" and "2".
     */
    public List<Fragment> fragments;
    /**
     * The panel now visible in fd_fl_frame; switchFragment hides it before showing another panel
     * and then points this field at the new one.
     */
    public Fragment currentFragment;
    public DiscoveryAdapter adapter;
    public LoadMoreWrapper loadMoreWrapper;
    public FragmentManager fragmentManager;
    /**
     * Subscription to the EventBus made in initListener; releaseView disposes it so later events
     * no longer reach this fragment's views.
     */
    public Disposable closeSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void initView(View view) {
        setBarPadding(statusBar);
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        SportSession.getQueryParams();

        fragments.add(new SelectCityFragment());
        fragments.add(new SelectTypeFragment());
        fragments.add(new SelectOrderFragment());
        // Only the first panel is added here; switchFragment adds each of the other two the first
        // time its tab is tapped.
        currentFragment = fragments.get(0);

        // The panels live in this fragment's view, so its own child manager holds them.
        fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fd_fl_frame, currentFragment, "0");
        // commitAllowingStateLoss does not throw if the host state was already saved, but this add
        // can then be lost when that state is restored.
        fragmentTransaction.commitAllowingStateLoss();

        fdRvCollect.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new DiscoveryAdapter(new ArrayList<>(), mActivity);
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        fdRvCollect.setAdapter(loadMoreWrapper);
        // The loading view is set first so that checkNetwork can replace it with the error view
        // when there is no connection.
        fdRvCollect.showLoading();
        checkNetwork();
        loadData();
    }

    @Override
    public void bindButterKnife(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initListener() {
        // The footer is set to loading before the request, and both callbacks in loadData put it
        // back to idle.
        fdRvCollect.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // switch the footer to its loading state
                loadMoreWrapper.changeState(loadMoreWrapper.loadingState);
                loadData();
            }
        });
        // The detail screen gets the tapped item as JSON under the EXTRA_SPORT_BEAN extra.
        adapter.setListener(sportBean -> {
            Intent intent = new Intent();
            intent.setClass(mActivity, SportDetailActivity.class);
            intent.putExtra(SportDetailActivity.EXTRA_SPORT_BEAN,new Gson().toJson(sportBean));
            startActivity(intent);
        });

        // Each tab does the same three things: opens the menu if it is closed, clears the
        // selection on all three tabs and marks itself, then shows its panel; this one shows index
        // 0 under tag "0".
        fdCdSelect.setOnClickListener(v -> {
            if (!dropDownMenu.isOpen()) {
                dropDownMenu.open();
            }
            resetFilters();
            fdCdSelect.setSelect();
            switchFragment(fragments.get(0), "0");
        });

        // Same steps as the first tab, with the panel at index 1 under tag "1".
        fdCdType.setOnClickListener(v -> {
            if (!dropDownMenu.isOpen()) {
                dropDownMenu.open();
            }
            resetFilters();
            fdCdType.setSelect();
            switchFragment(fragments.get(1), "1");
        });


        // Same steps, with the panel at index 2 under tag "2".
        fdCdOrder.setOnClickListener(v -> {
            if (!dropDownMenu.isOpen()) {
                dropDownMenu.open();
            }
            resetFilters();
            fdCdOrder.setSelect();
            switchFragment(fragments.get(2), "2");
        });


        // Every bus item is cast to TextHolder; only one whose value equals "close" acts here,
        // closing the menu if it is open and reloading the list from page 1 with whatever query
        // SportSession now holds.
        closeSubscription = EventBus.getInstance().asObservable().map(o -> (TextHolder) o).subscribe(textHolder -> {
            if (textHolder != null) {
                if (textHolder.getValue().equals("close")) {
                    if (dropDownMenu.isOpen()) {
                        dropDownMenu.close();
                    }
                    // Page must be back at 1 before loadData, which sends it and leaves 2, and the
                    // old items are cleared so the new first page is not appended after them.
                    page = 1;
                    adapter.clearItems();
                    loadData();
                }
            }
        });

    }

    @Override
    public void releaseView() {
        unbinder.unbind();
        closeSubscription.dispose();
    }

    /**
     * Resets the counter and empties the list without requesting anything; the next loadData asks
     * for page 1.
     */
    public void refresh() {
        page = 1;
        adapter.clearItems();
    }

    /**
     * Only switches the list to its error view; it does not stop the request that loadData sends
     * after it.
     */
    private void checkNetwork() {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(mActivity.getApplicationContext());

        if (!isNetworkAvailable) {
            fdRvCollect.showError();
        }
    }

    private void loadData() {
        checkNetwork();
        // Every other field of the query is whatever SportSession holds; this method sets only the
        // page and a page size of 10 rows.
        QuerySportParams queryParams = SportSession.getQueryParams();
        // Post-increment: with page 1 this sends "1" and leaves 2; a failed request steps it back.
        queryParams.setPage(page++ + "");
        queryParams.setRows("10");
        Logger.info(TAG, "QuerySportParams:" + new Gson().toJson(queryParams));
        SportRepository.getGymList(queryParams, new BaseObserver<BaseModel<List<SportBean>>>() {
            @Override
            public void onNext(BaseModel<List<SportBean>> sportBeanBaseModel) {
                // On an unsuccessful response nothing is appended and its page is asked again.
                if (sportBeanBaseModel.isSuccess()) {
                    List<SportBean> sportBeanList = sportBeanBaseModel.getData();
                    adapter.appendItems(sportBeanList);
                } else {
                    page--;
                }
                // Passes the adapter's count after any append, so toggleEmpty judges the whole
                // list and not just this page.
                fdRvCollect.toggleEmpty(adapter.getItemCount());
                // loading finished
                loadMoreWrapper.changeState(loadMoreWrapper.idleState);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Same rollback as an unsuccessful response: the page sent is asked for again on
                // the next load, and the items already shown stay.
                page--;
                fdRvCollect.toggleEmpty(adapter.getItemCount());
                loadMoreWrapper.changeState(loadMoreWrapper.idleState);
            }
        });
    }

    /**
     * Does nothing when the target is already shown. Panels are hidden rather than removed, so
     * each keeps its fragment and view once added; a panel is added with its tag only on its first
     * show.
     */
    private void switchFragment(Fragment target, String tag) {
        if (currentFragment != target) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!target.isAdded()) {
                // add
                transaction.hide(currentFragment).add(R.id.fd_fl_frame, target, tag);
            } else {
                // show
                transaction.hide(currentFragment);
            }
            transaction.show(target);
            currentFragment = target;
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Clears the selected look on all three tabs; each click handler then selects just its own
     * tab.
     */
    private void resetFilters() {
        fdCdType.setDisSelect();
        fdCdSelect.setDisSelect();
        fdCdOrder.setDisSelect();
    }
}
