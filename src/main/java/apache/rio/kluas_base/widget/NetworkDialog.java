/*
 * Builds a non-cancelable dialog from the dialog_network_lyt layout, with a single button that
 * carries the caller's text and listener. The Builder only collects the text and the listener.
 * create() sets the layout, wires the button and returns the dialog without showing it.
 */
package apache.rio.kluas_base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import apache.rio.kluas_base.R;

/**
 * Says that the network is unavailable, with one button.
 */
public class NetworkDialog extends Dialog {

    public NetworkDialog(Context context) {
        super(context);
    }

    public static class Builder {

        public Context context;
        public String positiveText;
        public View.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public NetworkDialog create() {
            NetworkDialog dialog = new NetworkDialog(context);
            dialog.setContentView(R.layout.dialog_network_lyt);
            // Back presses and outside taps cannot close it, so the button is the only way out.
            dialog.setCancelable(false);
            TextView button = dialog.findViewById(R.id.dialog_network_btn);
            // Without setPositiveButton the text is null and the button shows no text.
            button.setText(positiveText);
            button.setOnClickListener(v -> {
                // Dismisses before the listener runs, so the listener sees the dialog already
                // closed; with a null listener the tap only closes it.
                dialog.dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            });
            return dialog;
        }
    }
}
