/*
 * A LinearLayout that inflates an icon and a label into itself and fills them from the
 * CustomImageButton text and icon XML attributes. After construction, the setters replace the
 * icon, text or text size directly on those child views.
 */
package cd.apache.yballsport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cd.apache.yballsport.R;

public class CustomImageButton extends LinearLayout {
    public ImageView iconView = null;
    public TextView textView = null;
    public Context context;

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true must come before the findViewById calls, or they would
        // find nothing.
        LayoutInflater.from(context).inflate(R.layout.widget_image_text_btn, this, true);
        this.context = context;
        iconView = findViewById(R.id.img);
        textView = findViewById(R.id.text);
       applyAttributes(context,attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CustomImageButton);
        // Without an icon attribute, the launcher icon is shown.
        String text = typedArray.getString(R.styleable.CustomImageButton_text);
        int iconRes = typedArray.getResourceId(R.styleable.CustomImageButton_icon,
                R.mipmap.ic_launcher);
        typedArray.recycle();
        iconView = findViewById(R.id.img);
        textView = findViewById(R.id.text);

        iconView.setImageResource(iconRes);
        textView.setText(text);
    }
    public void setImageResource(int resId){
        iconView.setImageResource(resId);
    }

    public void setText(String text){
        textView.setText(text);
    }

    /**
     * TextView.setTextSize with one argument takes scaled pixels, so 14 gives 14sp.
     */
    public void setTextSize(float size){
        textView.setTextSize(size);
    }
}
