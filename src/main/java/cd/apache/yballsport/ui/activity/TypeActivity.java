/*
 * Shows a paged list of venues for one sport keyword and opens a detail screen for a tapped entry.
 * The keyword starts as the badminton constant and is replaced by the TYPE_KEY extra; initData
 * reads it before building the list, so the first request already uses it. requestData asks
 * SportRepository.getGymList for 8 rows sorted by price in descending order, appends successful
 * results to a DiscoveryAdapter wrapped in a LoadMoreWrapper, and resets the load-more footer to
 * idle. Reaching the end of the list requests the next page.
 */
package cd.apache.yballsport.ui.activity;

import app.util.NetworkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api.SportRepository;
import app.net.BaseObserver;

import cd.apache.yballsport.R;
import cd.apache.yballsport.base.RootActivity;
import cd.apache.yballsport.net.bean.BaseModel;
import cd.apache.yballsport.net.bean.QuerySportParams;
import cd.apache.yballsport.net.bean.SportBean;
import cd.apache.yballsport.ui.adpter.DiscoveryAdapter;
import cd.apache.yballsport.widget.OkRecyclerLayout;

import com.google.gson.Gson;
import com.yl.recyclerview.listener.OnScrollListener;
import com.yl.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class TypeActivity extends RootActivity {
    /**
     * Intent extra key whose string value sets both the query keyword and the title.
     */
    public static final String TYPE_KEY = "type_key";
    public static final String SPORT_BADMINTON = "羽毛球";
    public static final String SPORT_SWIMMING = "游泳";
    public static final String SPORT_BILLIARDS = "台球";
    public static final String SPORT_FITNESS = "健身";
    /**
     * Sent as the sort value in every request built here.
     */
    public static final String SORT_DESC = "DeSC";
    public static final String SORT_ASC = "ASC";
    public static final String TAG = TypeActivity.class.getSimpleName();
    @BindView(R.id.it_tv_title)
    public TextView itTvTitle;
    @BindView(R.id.status_bar)
    public FrameLayout statusBar;
    @BindView(R.id.it_iv_back)
    public ImageView itIvBack;
    @BindView(R.id.it_rv_type)
    public OkRecyclerLayout itRvType;

    /**
     * Starts at 1 and advances each time a request is built: the first request sends "1", the next
     * "2". A failed request steps it back, so its page is asked again.
     */
    public int page = 1;
    /**
     * The query keyword; it also becomes the title text when read from the intent.
     */
    public String keyword;
    public DiscoveryAdapter adapter;
    /**
     * Wraps the adapter to add the load-more footer whose state moves between loading and idle.
     */
    public LoadMoreWrapper loadMoreWrapper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    public void bindButterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    public void checkNetWork() {
        // Only switches the list to its error view; requestData still sends the request
        // afterwards.
        if (!NetworkUtils.isNetworkAvailable(mContext.getApplicationContext())) {
            //网络错误处理
            itRvType.showError();
        }
    }

    @Override
    public void initData() {
        // The default is set before the extras are read, so it survives only when no extras are
        // passed.
        keyword=SPORT_BADMINTON;
        setImmersionBar();
        readIntentExtras();
        initRecyclerView();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarPadding(statusBar);
    }

    @Override
    public void initListener() {
        // The adapter is created in initRecyclerView, so initData must have run before this
        // listener is set.
        adapter.setListener(bean -> {
            Intent intent = new Intent();
            intent.setClass(mContext, SportDetailActivity.class);
            // The bean is passed as JSON under EXTRA_SPORT_BEAN. The receiving activity has to parse
            // that key.
            intent.putExtra(SportDetailActivity.EXTRA_SPORT_BEAN, new Gson().toJson(bean));
            startActivity(intent);
        });
    }

    // 获取传递过来的参数值 type_key
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If extras exist without this key, getString returns null and the keyword becomes
            // null.
            keyword = extras.getString(TYPE_KEY);
            itTvTitle.setText(keyword);
        }
    }

    //开启Recycler
    private void initRecyclerView() {
        // Order matters: the adapter is installed and the loading view shown before the first
        // request, whose callbacks use both.
        itRvType.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DiscoveryAdapter(new ArrayList<>(), mContext);
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        itRvType.setAdapter(loadMoreWrapper);
        itRvType.showLoading();
        requestData();
        //针对OnScrollListener监听
        itRvType.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // 加载下一页前更新底部加载状态
                loadMoreWrapper.changeState(loadMoreWrapper.loadingState);
                // Each load-more event sends one more request for the next page number.
                requestData();
            }
        });
    }

    //请求开始
    private void requestData() {
        //检查网路问题
        checkNetWork();

        final QuerySportParams params = new QuerySportParams();
        // Post-increment: sends the current page and advances it; a failed request steps it back.
        params.setPage(page++ + "");
        // Each page asks for 8 rows.
        params.setRows("8");
        params.setOrder("price");
        params.setSort(SORT_DESC);
        params.setCity("");
        params.setKeyword(keyword);

        SportRepository.getGymList(params, new BaseObserver<BaseModel<List<SportBean>>>() {
            @Override
            public void onNext(BaseModel<List<SportBean>> listBaseModel) {
                // A result that is not a success appends nothing and its page is asked again.
                if (listBaseModel.isSuccess()) {
                    List<SportBean> data = listBaseModel.getData();
                    // Items are appended, never replaced, so pages build up in the order their
                    // responses arrive.
                    adapter.appendItems(data);
                } else {
                    page--;
                }

                // With the adapter's item count, the layout chooses between the list and its empty
                // view.
                itRvType.toggleEmpty(adapter.getItemCount());
                // The footer goes back to idle after every response so the next scroll can trigger
                // another load.
                loadMoreWrapper.changeState(loadMoreWrapper.idleState);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Example: page 3 was sent, so page had become 4; it goes back to 3, and the next
                // scroll asks for page 3 again.
                page--;
                // Pages already shown stay.
                itRvType.toggleEmpty(adapter.getItemCount());
                loadMoreWrapper.changeState(loadMoreWrapper.idleState);
            }
        });
    }

    /**
     * Returns true for null as well as for a list with no items.
     */
    private boolean isListEmpty(final List list) {
        if (list == null) return true;
        return list.size() == 0;
    }

    @OnClick(R.id.it_iv_back)
    public void onViewClicked() {
        finish();
    }
}
