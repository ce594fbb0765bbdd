/*
 * Shows the RecordBean rows stored through LitePal in a two-column grid, with an empty state when
 * there are none. initData sets up the grid and adapter, then loadRecords reads every row once.
 * The back icon finishes the screen.
 */
package cd.apache.yballsport.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cd.apache.yballsport.R;
import cd.apache.yballsport.base.RootNoPermissionActivity;
import cd.apache.yballsport.net.bean.RecordBean;
import cd.apache.yballsport.ui.adpter.RecordAdapter;
import cd.apache.yballsport.widget.OkRecyclerLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class RecordActivity extends RootNoPermissionActivity {

    public static final String TAG = RecordActivity.class.getSimpleName();

    @BindView(R.id.status_bar)
    public FrameLayout statusBar;
    @BindView(R.id.it_iv_back)
    public ImageView itIvBack;
    @BindView(R.id.it_tv_title)
    public TextView itTvTitle;
    @BindView(R.id.it_rv_type)
    public OkRecyclerLayout itRvType;

    public RecordAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Makes the status bar immersive, then pads the status_bar view so content is not drawn
        // under it.
        setImmersionBar();
        setBarPadding(findViewById(R.id.status_bar));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // mContext comes from the base activity. The adapter starts with an empty list and gets
        // its data from loadRecords.
        itRvType.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new RecordAdapter(new ArrayList<>(), mContext);
        itRvType.setAdapter(adapter);
        loadRecords();
    }

    /**
     * A null or empty result shows the empty view. Otherwise the content view is shown and the
     * adapter's data is replaced with every stored row. For example, 3 saved rows fill three grid
     * cells across two columns.
     */
    public void loadRecords() {
        List<RecordBean> dbRecords = LitePal.findAll(RecordBean.class);
        if (dbRecords == null || dbRecords.size() == 0) {
            itRvType.showEmpty();
        } else {
            itRvType.showContent();
            adapter.setData(dbRecords);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void bindButterKnife() {
        ButterKnife.bind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.it_iv_back)
    public void onItIvBackClicked() {
        finish();
    }

}
