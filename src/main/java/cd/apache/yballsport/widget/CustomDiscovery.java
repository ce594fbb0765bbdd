/*
 * A RelativeLayout that inflates a title and a select icon into itself and sets the title from the
 * CustomDiscovery title attribute in XML. setSelect and setDisSelect change the selected state of
 * both child views together, so selector resources on them switch as one.
 */
package cd.apache.yballsport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cd.apache.yballsport.R;

public class CustomDiscovery extends RelativeLayout {
    public static final String TAG = "CustomSettingItem";

    public ImageView selectView;
    public TextView  titleView;

    public CustomDiscovery(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated layout to this view, so findViewById on
        // the result finds the children.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.widget_custom_discovery, this);
        titleView = view.findViewById(R.id.cd_tv_title);
        selectView = view.findViewById(R.id.cd_iv_select);
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        // If the title attribute is absent, getString gives null and the title shows empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CustomDiscovery);
        String title = typedArray.getString(R.styleable.CustomDiscovery_title);
        // Recycled right after the read, because a TypedArray must be returned once it is no
        // longer needed.
        typedArray.recycle();
        titleView.setText(title);
    }

    public void setDisSelect() {
        titleView.setSelected(false);
        selectView.setSelected(false);
    }

    public void setSelect() {
        titleView.setSelected(true);
        selectView.setSelected(true);
    }
}
