package cd.apache.yballsport.widget.image.impl;

import android.widget.CompoundButton;

/**
 * A tap on an image's check box, after the box has toggled.
 */
public interface OnCheckedClickListener {

    void onCheckedClick(CompoundButton button, int position);
}
