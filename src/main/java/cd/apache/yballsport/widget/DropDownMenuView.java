package cd.apache.yballsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the filter panels (its children) above the result list. It starts closed: open() shows
 * it, close() hides it.
 */
public class DropDownMenuView extends FrameLayout {

    public DropDownMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void open() {
        setVisibility(VISIBLE);
    }

    public void close() {
        setVisibility(GONE);
    }

    public boolean isOpen() {
        return getVisibility() == VISIBLE;
    }
}
