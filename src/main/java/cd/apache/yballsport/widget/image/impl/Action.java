package cd.apache.yballsport.widget.image.impl;

import androidx.annotation.NonNull;

/**
 * Receives the outcome of a picker or camera call: the chosen images, a photo's path, or the
 * cancel.
 */
public interface Action<T> {

    void onAction(@NonNull T result);
}
