/*
 * Builds the home screen: a header showing one venue, four type buttons and a paged venue list.
 * initData creates the adapter and LoadMoreWrapper and asks for page 1. Later pages are asked for
 * both by the list's load-more listener and by the NestedScrollView reaching its bottom, and both
 * share the page counter. loadList builds its own query of 8 rows ordered by "time", appends each
 * successful page and points the header at that page's first item. Taps on a list item or on the
 * header open SportDetailActivity with the venue as JSON, and the type buttons open TypeActivity.
 */
package cd.apache.yballsport.ui.fragment;

import app.util.Logger;
import app.util.NetworkUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import apache.rio.kluas_base.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.api.SportRepository;
import app.net.BaseObserver;

import cd.apache.yballsport.R;
import cd.apache.yballsport.net.bean.BaseModel;
import cd.apache.yballsport.net.bean.QuerySportParams;
import cd.apache.yballsport.net.bean.SportBean;
import cd.apache.yballsport.ui.activity.SportDetailActivity;
import cd.apache.yballsport.ui.activity.TypeActivity;
import cd.apache.yballsport.ui.adpter.SportAdapter;
import cd.apache.yballsport.widget.CustomImageButton;
import cd.apache.yballsport.widget.OkRecyclerLayout;
import cd.apache.yballsport.widget.circle.CircleView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.yl.recyclerview.listener.OnScrollListener;
import com.yl.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    public static final String TAG = HomeFragment.class.getSimpleName();

    @BindView(R.id.iv_icon)
    public CircleView ivIcon;
    /**
     * Returned by ButterKnife.bind in bindButterKnife and released in releaseView.
     */
    public Unbinder unbinder;
    @BindView(R.id.fh_nsv_scroll)
    public NestedScrollView fhNsvScroll;
    @BindView(R.id.tv_place_name)
    public TextView tvPlaceName;
    @BindView(R.id.tv_detail)
    public TextView tvDetail;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.home_item_ywxl)
    public CustomImageButton homeItemYwxl;
    @BindView(R.id.home_item_tq)
    public CustomImageButton homeItemTq;
    @BindView(R.id.home_ic_yy)
    public CustomImageButton homeIcYy;
    @BindView(R.id.home_ic_ymq)
    public CustomImageButton homeIcYmq;
    @BindView(R.id.it_rv_lyt)
    public OkRecyclerLayout itRvLyt;
    /**
     * The venue shown in the header and opened by onViewClicked; it stays null until a successful,
     * non-empty page arrives.
     */
    public SportBean selectedSport;
    /**
     * Taken in initView and used as the Glide context in loadHeaderImage.
     */
    public Context context;
    public SportAdapter adapter;
    public LoadMoreWrapper loadMoreWrapper;
    /**
     * Next page to ask for: loadList sends it and then increments it, so the first call sends 1
     * and leaves 2; a refused or failed request steps it back.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        context = getContext();
        setBarPadding(view.findViewById(R.id.status_bar));
        // The layout manager is set here and the adapter in initData.
        itRvLyt.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initData() {
        adapter = new SportAdapter(new ArrayList<>(), getContext());
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        // loadList calls checkNetwork again after the loading status below is set, so when offline
        // the error status still wins.
        checkNetwork();
        itRvLyt.setAdapter(loadMoreWrapper);
        itRvLyt.setStatus(OkRecyclerLayout.STATUS_LOAD);
        loadList();
    }

    @Override
    public void bindButterKnife(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initListener() {
        adapter.setListener(sportBean -> {
            openDetail(sportBean);
        });
        // Footer state 2 is set once the page has arrived or failed.
        itRvLyt.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // switch the footer to its loading state
                loadMoreWrapper.changeState(loadMoreWrapper.loadingState);
                Log.d("HomeFragment", "itRvLyt SCROLL");
                loadList();
            }
        });

        // Calls loadList whenever scrollY lands exactly on the bottom, which is content height
        // minus viewport height: content of 2000 px in an 800 px view triggers at 1200. Each such
        // call advances page, just as the list's own load-more does.
        fhNsvScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    Log.d("HomeFragment", "fhNsvScroll SCROLL");
                    loadMoreWrapper.changeState(loadMoreWrapper.loadingState);
                    loadList();
                }
            }
        });
    }

    @Override
    public void releaseView() {
        unbinder.unbind();
    }

    /**
     * The four type buttons differ only in the fixed name each one passes to openType.
     */
    @OnClick(R.id.home_ic_ymq)
    public void onHomeIcYmqClicked() {
        openType("羽毛球");
    }

    @OnClick(R.id.home_ic_yy)
    public void onHomeIcYyClicked() {
        openType("游泳");
    }

    @OnClick(R.id.home_item_tq)
    public void onHomeItemTqClicked() {
        openType("台球");
    }

    @OnClick(R.id.home_item_ywxl)
    public void onHomeItemYwxlClicked() {
        openType("健身");
    }

    /**
     * The header opens the venue held in selectedSport.
     */
    @OnClick(R.id.view)
    public void onViewClicked() {
        openDetail(selectedSport);
    }

    /**
     * The detail screen receives the venue serialized by Gson under EXTRA_SPORT_BEAN.
     */
    private void openDetail(SportBean sportBean) {
        Intent intent = new Intent();
        intent.setClass(mActivity, SportDetailActivity.class);
        intent.putExtra(SportDetailActivity.EXTRA_SPORT_BEAN, new Gson().toJson(sportBean));
        startActivity(intent);
    }

    /**
     * Puts the name under TypeActivity.TYPE_KEY and hands the bundle to readyGo together with
     * TypeActivity.
     */
    private void openType(String typeName) {
        Bundle bundle = new Bundle();
        bundle.putString(TypeActivity.TYPE_KEY,typeName);
        readyGo(TypeActivity.class,bundle);
    }

    /**
     * Resets the counter and empties the list without loading; the next loadList asks for page 1.
     */
    public void refresh() {
        page = 1;
        adapter.clearItems();
    }

    /**
     * Only sets the error status; loadList still sends its request afterwards.
     */
    private void checkNetwork() {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(mActivity.getApplicationContext());

        if (!isNetworkAvailable) {
            itRvLyt.setStatus(OkRecyclerLayout.STATUS_ERROR);
        }
    }

    private void loadList() {
        checkNetwork();
        // A fresh query on each call: page from the counter, 8 rows, order "time", sort "DeSC",
        // and an empty city and keyword.
        QuerySportParams queryParams = new QuerySportParams();
        queryParams.setPage(page++ + "");
        queryParams.setRows("8");
        queryParams.setOrder("time");
        queryParams.setSort("DeSC");
        queryParams.setCity("");
        queryParams.setKeyword("");
        Logger.info(TAG + "- gamelist:", queryParams.toString());
        SportRepository.getGymList(queryParams, new BaseObserver<BaseModel<List<SportBean>>>() {
            @Override
            public void onNext(@NonNull BaseModel<List<SportBean>> sportBeanBaseModel) {
                if (sportBeanBaseModel.isSuccess()) {
                    Logger.info(TAG, "gameList:" + sportBeanBaseModel.getData().toString());
                    List<SportBean> sportBeanList = sportBeanBaseModel.getData();
                    Logger.info(TAG, "gameList:" + sportBeanList);
                    adapter.appendItems(sportBeanList);
                    // Each successful page replaces the header with its own first item; a page
                    // past the end has none and leaves the header as it is.
                    if (!sportBeanList.isEmpty()) {
                        selectedSport = sportBeanList.get(0);
                        loadHeaderImage();
                    }
                } else {
                    // A refused page is asked again on the next scroll.
                    page--;
                }
                // Uses the adapter's whole count after any append, so toggleEmpty judges the list
                // and not just this page.
                itRvLyt.toggleEmpty(adapter.getItemCount());
                loadMoreWrapper.changeState(loadMoreWrapper.idleState);
            }

            @Override
            public void onError(Throwable e) {
                // A failed page is asked again on the next scroll; the pages shown stay.
                super.onError(e);
                page--;
                itRvLyt.toggleEmpty(adapter.getItemCount());
                loadMoreWrapper.changeState(loadMoreWrapper.idleState);
            }
        });
    }


    /**
     * Sets the title text at once; the picture arrives later through Glide as a Bitmap and is
     * cropped before it is shown.
     */
    private void loadHeaderImage() {
        tvPlaceName.setText(selectedSport.getF_Title());
        Glide.with(context).asBitmap().load(selectedSport.getF_Showpic()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int imgHeight = resource.getHeight();
                // keep the middle three fifths of the picture
                Bitmap cutBitmap = Bitmap.createBitmap(resource, 0, (imgHeight * 1 / 5), resource.getWidth(), (imgHeight * 3 / 5));
                ivIcon.setImageBitmap(cutBitmap);
            }
        });

    }
}
