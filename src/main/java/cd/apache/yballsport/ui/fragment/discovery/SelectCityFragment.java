/*
 * Shows a four-column grid of city names and, when one is tapped, writes that city into the shared
 * query parameters held by SportSession, then posts a "close" text event on the EventBus. initData
 * uses the RecyclerView found in initView, so initView must run first. Each tap reads the current
 * params, changes only the city, and stores them back, so filters set by the other selection
 * fragments are kept.
 */
package cd.apache.yballsport.ui.fragment.discovery;

import app.util.Logger;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apache.rio.kluas_base.base.BaseFragment;

import app.event.EventBus;
import app.event.TextHolder;
import app.util2.SportSession;

import cd.apache.yballsport.R;
import cd.apache.yballsport.net.bean.QuerySportParams;
import cd.apache.yballsport.ui.adpter.SimpleTextAdapter;

import java.util.Arrays;
import java.util.List;

public class SelectCityFragment
        extends BaseFragment {
    public static final String TAG =
            SelectCityFragment.class.getSimpleName();

    public RecyclerView recyclerView;
    public Button cityButton;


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
        // The array index is the adapter position, so entries appear in this order, four per row:
        // 22 entries make five full rows and two on a sixth.
        String[] cities = {"不限",
                "北京", "上海", "天津", "广州", " 深圳", "成都", "大连", "沈阳", "杭州",
                "南京", " 青岛", " 西安", "武汉", "长沙", "济南", "郑州", " 太原",
                " 重庆", " 南通", "南昌", "东莞"};
        List<String> cityList = Arrays.asList(cities);
        SimpleTextAdapter adapter = new SimpleTextAdapter(cityList);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recyclerView.setAdapter(adapter);
        adapter.setListener((position, text) -> {
            // Tells the adapter which row is chosen so it can mark that row.
            adapter.setSelectedPosition(position);
            // Uses the session's current params rather than a new object, so only the city is
            // replaced.
            QuerySportParams params = SportSession.getQueryParams();
            Logger.info(TAG, "QuerySportParams :" + params);
            String city = cityList.get(position).trim();
            // Only the exact text "不限" clears the filter. Any other entry is sent as the city
            // text, without the spaces some entries are shown with.
            switch (city) {
                case "不限":
                    city = "";
                    break;
                default:
                    Logger.info(TAG, "result city :" + city);
                    break;
            }
            params.setCity(city);
            SportSession.setQueryParams(params);
            // Posted after the params are stored, so the session already holds the new city when
            // the event goes out.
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
