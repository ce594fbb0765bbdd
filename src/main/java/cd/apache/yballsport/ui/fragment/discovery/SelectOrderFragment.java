/*
 * Lists three sort choices and, on a tap, sets the sort and order fields of the shared query
 * parameters in SportSession, stores them and posts a "close" text event on the EventBus. Like the
 * city and type pickers, it updates the session params in place, so their other filters survive.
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

public class SelectOrderFragment extends BaseFragment {
    public static final String TAG = SelectOrderFragment.class.getSimpleName();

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
        // Positions index into this list, and the switch below matches on the same literal text,
        // so a renamed entry matches no case and leaves the params unchanged.
        List<String> orderList = new ArrayList<String>();
        orderList.add("综合排序");
        orderList.add("推荐度低到高");
        orderList.add("推荐度从高到低");
         SimpleTextAdapter adapter = new SimpleTextAdapter(orderList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setListener((position, text)->{
            adapter.setSelectedPosition(position);
            QuerySportParams params = SportSession.getQueryParams();
            String option = orderList.get(position);
            switch (option){
                case "综合排序": {
                    params.setSort("");
                    params.setOrder("");
                }
                break;
                case "默认排序": {
                    params.setSort("");
                    params.setOrder("");
                }
                break;
                // For the descending choice, sort takes the direction "DESC" and order takes the
                // field name "suggest"; the ascending case below differs only in "ASC".
                case "推荐度从高到低": {
                    params.setSort("DESC");
                    params.setOrder("suggest");
                }
                break;
                case "推荐度低到高": {
                    params.setSort("ASC");
                    params.setOrder("suggest");
                }
                break;
            }
            // Stored even when no case matched, which keeps the earlier sort and order.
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
