/*
 * A vertical LinearLayout that holds a RecyclerView and a FrameLayout for status views, and shows
 * one of them: the list for content, or an inflated loading, empty or error layout in the frame. A
 * status is chosen through setStatus, the show methods or toggleEmpty; each sets layoutRes for
 * that status, and then updateStatus inflates it into the frame and hides the list. The adapter
 * and layout manager pass through to the inner RecyclerView, and setAdapter must be called before
 * notifyDataChanged.
 */
package cd.apache.yballsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cd.apache.yballsport.R;

import com.yl.recyclerview.listener.OnScrollListener;

public class OkRecyclerLayout extends LinearLayout {

    /**
     * The four status codes that setStatus accepts; any other value leaves both views as they are.
     */
    public static final int STATUS_LOAD = -1;//加载中
    public static final int STATUS_EMPTY = 1;//空白状态
    public static final int STATUS_ERROR = 2;//错误状态
    public static final int STATUS_CONTENT = 3;//加载成功状态

    public Context context;
    public FrameLayout statusLayout;
    public RecyclerView.Adapter adapter;
    public   RecyclerView recyclerView;
    public   LinearLayout rootLayout;
    public   LayoutInflater inflater;
    /**
     * Layout resource inflated for the next non-content status; it is 0 until a status is set and
     * again after setStatus(STATUS_CONTENT).
     */
    public   int layoutRes = 0;

    public OkRecyclerLayout(Context context) {
        this(context, null);
    }

    public OkRecyclerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        initViews();
    }

    /**
     * A view can have only one parent, so it is detached from any current parent before it is
     * added. The frame's old status view is removed first, so only one status view shows.
     */
    private void setStatusView(View view) {
        statusLayout.removeAllViews();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        statusLayout.addView(view);
    }

    private void updateStatus(int state) {
        switch (state) {
            case STATUS_LOAD:
            case STATUS_EMPTY:
            case STATUS_ERROR:
                inflateStatusView();
                statusLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(GONE);
                break;
            case STATUS_CONTENT:
                statusLayout.removeAllViews();
                statusLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }

    }

    private void mapStatusToLayout(int state) {
        int layout = 0;
        switch (state) {
            case STATUS_CONTENT:
                break;
            case STATUS_LOAD:
                layout = R.layout.item_recycler_load;
                break;
            case STATUS_EMPTY:
                layout = R.layout.item_recycler_empty;
                break;
            case STATUS_ERROR:
                layout = R.layout.item_recycler_error;
                break;
            default:
                return;
        }
        this.layoutRes = layout;
    }

    private void inflateStatusView() {
        // With a null root, the layout params on the inflated layout's root are dropped, and the
        // FrameLayout gives the view default ones on addView.
        View view = inflater.inflate(layoutRes, null, false);
        setStatusView(view);
    }


    private void initViews() {
        inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.widget_item_recycler,
                this);
        recyclerView = rootView.findViewById(R.id.it_rv_data);
        rootLayout = rootView.findViewById(R.id.root_lyt);
        statusLayout = rootView.findViewById(R.id.it_lyt_status);

    }

    public void notifyDataChanged() {
        this.adapter.notifyDataSetChanged();
    }

    /**
     * A count of 0 shows the empty layout; any other value, negative included, shows the list.
     */
    public void toggleEmpty(int totalCount) {
        if (totalCount == 0) {
            showEmpty();
        } else {
            showContent();
        }
    }

    public void addOnScrollListener(OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }


    public void showContent() {
        this.updateStatus(STATUS_CONTENT);

    }

    public void showEmpty() {
        layoutRes = R.layout.item_recycler_empty;
        this.updateStatus(STATUS_EMPTY);
    }

    public void showLoading() {
        layoutRes = R.layout.item_recycler_load;
        this.updateStatus(STATUS_LOAD);
    }

    public void showError() {
        layoutRes = R.layout.item_recycler_error;
        this.updateStatus(STATUS_ERROR);
    }

    public FrameLayout getStatusLayout() {
        return statusLayout;
    }
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        this.recyclerView.setAdapter(this.adapter);
    }

    public void setStatusLayout(FrameLayout statusLayout) {
        this.statusLayout = statusLayout;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.recyclerView.setLayoutManager(layoutManager);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    /**
     * Example: setStatus(STATUS_ERROR) sets layoutRes to the error layout, then updateStatus
     * inflates it into the frame and hides the list, while setStatus(5) returns early in both
     * steps.
     */
    public void setStatus(int state) {
        mapStatusToLayout(state);
        updateStatus(state);
    }
}
