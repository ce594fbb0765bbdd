/*
 * Shows BrowserBean rows in the item_discovery layout: the title and address as text, and a
 * picture. The picture is either a bundled placeholder or a downloaded bitmap cropped to its
 * middle band. Each bind attaches a click handler to the row's dandanView, which hands that row's
 * bean to the listener set through setListener. appendItems grows the shared items list without
 * notifying the RecyclerView.
 */
package cd.apache.yballsport.ui.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cd.apache.yballsport.R;
import cd.apache.yballsport.net.bean.BrowserBean;
import cd.apache.yballsport.widget.circle.CircleView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class BrowserAdapter extends BaseAdapter<BrowserBean, BrowserAdapter.BrowserViewHolder> {

    public static final String TAG = "BrowserAdapter";

    /**
     * Read when a click happens, not when a row is bound, so a listener set after binding still
     * receives clicks from rows already on screen.
     */
    public OnBrowserClickListener listener;


    public BrowserAdapter(List<BrowserBean> items, Context context) {
        super(items, context);
    }

    @Override
    public BrowserViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_discovery, parent, false);
        return new BrowserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  BrowserViewHolder holder, int position) {
        BrowserBean browserBean = items.get(position);
        Log.d(TAG, "house price :" + browserBean.getF_Title());
        holder.nameView.setText(browserBean.getF_Title());
        holder.typeView.setText(browserBean.getF_Address());
        // A Showpic path containing the default image path counts as having no picture, so the
        // bundled placeholder is shown instead of a download.
        if(browserBean.getF_Showpic().contains("imagesnew/default.jpg")){
            // A load still running for this row is cancelled, so it can't replace the placeholder.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.img_small);
        }else{
            // The bitmap goes to a target tied to the row's view (a new bind cancels this load), not
            // straight into the view, so it can be cropped before it is shown.
            Glide.with(context)
                    .asBitmap()
                    .load(browserBean.getF_Showpic())
                    .into(new BitmapImageViewTarget(holder.imageView){
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // For a bitmap 500 pixels high, the crop starts at row 100 and is 300
                            // rows tall, dropping 100 rows at the top and 100 at the bottom.
                            // Integer division rounds both values down, so a 7-pixel height gives
                            // start 1 and height 4.
                            int height = resource.getHeight();
                            // keep the middle three fifths of the image
                            Bitmap bitmap = Bitmap.createBitmap(resource,0,1*height/5,resource.getWidth(),3*height/5);
                            // The cropped bitmap is set directly and the target's default handling
                            // is not called, so the full-size resource is not displayed.
                            holder.imageView.setImageBitmap(bitmap);
                        }
                    });
        }
        // Runs on every bind and replaces the handler left by the holder's previous row, so a
        // recycled view reports the bean it now shows.
        holder.bindClick(browserBean);
    }

    /**
     * An inner class rather than a nested one, so bindClick can read the adapter's listener field.
     * It finds the four views of one row once, when the holder is created.
     */
    public class BrowserViewHolder extends RecyclerView.ViewHolder {

        public CircleView imageView;
        public TextView typeView;
        public TextView nameView;
        public TextView dandanView;

        @SuppressLint("ClickableViewAccessibility")

        public BrowserViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.id_iv_image);
            typeView = itemView.findViewById(R.id.id_tv_type);
            nameView = itemView.findViewById(R.id.id_tv_xq_name);
            dandanView = itemView.findViewById(R.id.id_dandan_tv);
        }

        public void bindClick(BrowserBean bean){
            dandanView.setOnClickListener( (v)->{
                listener.onClick(bean);
            });
        }

    }

    public void setListener(OnBrowserClickListener listener){
        this.listener = listener;
    }

    /**
     * Appends in place to the list the adapter already holds. A null argument becomes an empty
     * list, so nothing is added.
     */
    public void appendItems(List<BrowserBean> newItems) {
        if(null == newItems){
            newItems = new ArrayList<>();
        }

        items.addAll(newItems);
    }

    public OnBrowserClickListener getListener() {
        return listener;
    }

    /**
     * Callback for taps on a row's dandanView. It receives the bean of the row that was tapped.
     */
    public interface OnBrowserClickListener{
        void onClick(BrowserBean bean);
    }

}
