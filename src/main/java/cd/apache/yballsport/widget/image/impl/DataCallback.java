package cd.apache.yballsport.widget.image.impl;

import android.view.View;
import android.widget.CompoundButton;

/**
 * What the picker screen does for the grid's taps and its send button.
 */
public interface DataCallback {

    /**
     * An image was tapped; location is its index in the image list.
     */
    void tryPreviewItem(int location);

    /**
     * An image's check box was tapped and has already toggled; position is the image's index.
     */
    void tryCheckItem(CompoundButton checkBox, int position);

    void tryPreviewChecked();

    void clickCamera(View view);

    void complete();
}
