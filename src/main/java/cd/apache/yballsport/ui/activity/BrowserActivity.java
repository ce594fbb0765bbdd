/*
 * Lists the stored browse history in the activity_record layout and opens a venue's detail when a
 * row is tapped. initView finds the list. initData attaches an empty adapter, loads every
 * BrowserHistory entry and switches the list to its empty or content state. initListener wires the
 * back button and row taps on the adapter that initData created, so initData must run first.
 */
package cd.apache.yballsport.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util2.BrowserHistory;

import cd.apache.yballsport.R;
import cd.apache.yballsport.base.RootNoPermissionActivity;
import cd.apache.yballsport.net.bean.BrowserBean;
import cd.apache.yballsport.ui.adpter.BrowserAdapter;
import cd.apache.yballsport.widget.OkRecyclerLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The venues the user has opened, RecordActivity's twin for browse history.
 */
public class BrowserActivity extends RootNoPermissionActivity {

    public OkRecyclerLayout itRvType;
    public BrowserAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarPadding(findViewById(R.id.status_bar));
        ((TextView) findViewById(R.id.it_tv_title)).setText("浏览记录");
        itRvType = findViewById(R.id.it_rv_type);
    }

    @Override
    public void initData() {
        itRvType.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and is attached before loading, so the list has an adapter even
        // in the empty state.
        adapter = new BrowserAdapter(new ArrayList<>(), mContext);
        itRvType.setAdapter(adapter);
        List<BrowserBean> beans = BrowserHistory.findAll();
        // Empty history shows the list's empty view and leaves the adapter with its empty list.
        if (BrowserHistory.isEmpty(beans)) {
            itRvType.showEmpty();
        } else {
            itRvType.showContent();
            adapter.setData(beans);
            // The adapter only redraws after this full refresh; setData alone is followed by no
            // notification.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.it_iv_back).setOnClickListener(v -> finish());
        adapter.setListener(bean -> {
            Intent intent = new Intent(mContext, SportDetailActivity.class);
            // The tapped entry goes to the detail screen as Gson JSON text under
            // SportDetailActivity.EXTRA_SPORT_BEAN.
            intent.putExtra(SportDetailActivity.EXTRA_SPORT_BEAN, new Gson().toJson(bean));
            startActivity(intent);
        });
    }

    @Override
    public void bindButterKnife() {

    }
}
