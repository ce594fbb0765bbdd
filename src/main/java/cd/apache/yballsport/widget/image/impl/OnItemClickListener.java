package cd.apache.yballsport.widget.image.impl;

import android.view.View;

/**
 * A tap on a grid tile.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
