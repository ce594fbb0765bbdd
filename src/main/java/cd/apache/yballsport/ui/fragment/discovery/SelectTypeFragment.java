/*
 * Lists sport types in a single column and, on a tap, writes the chosen type into the shared query
 * parameters in SportSession, stores them and posts a "close" text event on the EventBus. Only the
 * type field is replaced, so the city and sort choices made in the sibling fragments stay.
 */
package cd.apache.yballsport.ui.fragment.discovery;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apache.rio.kluas_base.base.BaseFragment;

import app.event.EventBus;
import app.event.TextHolder;
import app.util2.SportSession;

import cd.apache.yballsport.R;
import cd.apache.yballsport.net.bean.QuerySportParams;
import cd.apache.yballsport.ui.adpter.SimpleTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectTypeFragment
        extends BaseFragment {
    public static final String TAG =
            SelectTypeFragment.class.getSimpleName();

    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_type;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.fss_lv_view);
    }

    @Override
    public void initData() {
        // The first entry, at position 0, is the "all" choice; every other entry is sent as its
        // own text.
        List<String> typeList = new ArrayList<String>();
        typeList.add("全部");
        typeList.add("羽毛球");
        typeList.add("台球");
        typeList.add("游泳");
        typeList.add("沙狐球");
        typeList.add("篮球");
        typeList.add("健身");
        SimpleTextAdapter adapter = new SimpleTextAdapter(typeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setListener((position, text) -> {
            adapter.setSelectedPosition(position);
            QuerySportParams params = SportSession.getQueryParams();
            String type = typeList.get(position);
            // Only "全部" is mapped, to an empty string, as the city picker does for its "不限" entry;
            // other types pass through unchanged, so no default case is needed.
            switch (type) {
                case "全部":
                    type = "";
                    break;
            }
            params.setType(type);
            SportSession.setQueryParams(params);
            postCloseEvent();
        });
    }

    private void postCloseEvent() {
        TextHolder textHolder = new TextHolder();
        textHolder.setValue("close");
        EventBus.getInstance().post(textHolder);
    }

    @Override
    public void bindButterKnife(View view) {

    }

    @Override
    public void releaseView() {

    }
}
