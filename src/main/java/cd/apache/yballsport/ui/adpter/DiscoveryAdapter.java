/*
 * Binds SportBean rows into the same item_discovery layout that the browser list uses. It shows
 * the title and address, and either a placeholder or a remote picture cropped to its middle three
 * fifths. The holder's bindClick wires the dandanView of each row to the adapter-wide listener.
 * appendItems extends the held list in place and does not notify the RecyclerView.
 */
package cd.apache.yballsport.ui.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cd.apache.yballsport.R;
import cd.apache.yballsport.net.bean.SportBean;
import cd.apache.yballsport.widget.circle.CircleView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryAdapter extends BaseAdapter<SportBean, DiscoveryAdapter.DiscoveryViewHolder> {

    public static final String TAG = "DiscoveryAdapter";

    /**
     * Looked up at click time through the enclosing adapter, so replacing it changes where clicks
     * from every bound row go.
     */
    public OnDiscoveryClickListener listener;

    public DiscoveryAdapter(List<SportBean> items, Context context) {
        super(items, context);
    }

    @Override
    public DiscoveryViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_discovery, parent, false);
        return new DiscoveryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  DiscoveryViewHolder holder, int position) {
        SportBean sportBean = items.get(position);
        holder.nameView.setText(sportBean.getF_Title());
        holder.typeView.setText(sportBean.getF_Address());

        // When the path contains the default image path, no download is made and the bundled
        // img_small placeholder is used instead.
        if(sportBean.getF_Showpic().contains("imagesnew/default.jpg")){
            // A load still running for this row is cancelled, so it can't replace the placeholder.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.img_small);
        }else{
            // Glide loads into a target tied to the row's view, so a new bind cancels this load, and
            // the bitmap is cropped before it reaches the view.
            Glide.with(context)
                    .asBitmap()
                    .load(sportBean.getF_Showpic())
                    .into(new BitmapImageViewTarget(holder.imageView){
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Example: a bitmap 1000 pixels high is cut from row 200 with a height
                            // of 600, which removes a fifth at the top and a fifth at the bottom.
                            // Both values come from integer division and round down.
                            int height = resource.getHeight();
                            // keep the middle three fifths of the image
                            Bitmap bitmap = Bitmap.createBitmap(resource,0,1*height/5,resource.getWidth(),3*height/5);
                            // Calling setImageBitmap here, without calling the target's default
                            // handling, means only the cropped copy reaches the view.
                            holder.imageView.setImageBitmap(bitmap);
                        }
                    });
        }
        // Must be called on each bind: the listener it sets replaces the one from the row this
        // recycled holder showed before.
        holder.bindClick(sportBean);
    }

    /**
     * Non-static so that its click lambda can reach the adapter's listener. It looks up the row's
     * views once, at creation.
     */
    public class DiscoveryViewHolder extends RecyclerView.ViewHolder {

        public CircleView imageView;
        public TextView typeView;
        public TextView nameView;
        public TextView dandanView;

        @SuppressLint("ClickableViewAccessibility")

        public DiscoveryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.id_iv_image);
            typeView = itemView.findViewById(R.id.id_tv_type);
            nameView = itemView.findViewById(R.id.id_tv_xq_name);
            dandanView = itemView.findViewById(R.id.id_dandan_tv);
        }

        public void bindClick(SportBean bean){
            dandanView.setOnClickListener( (v)->{
                listener.onClick(bean);
            });
        }

    }

    public void setListener(OnDiscoveryClickListener listener){
        this.listener = listener;
    }

    /**
     * Adds to the current items list in place. A null argument is turned into an empty list, so
     * nothing is added.
     */
    public void appendItems(List<SportBean> newItems) {
        if(null == newItems){
            newItems = new ArrayList<>();
        }

        items.addAll(newItems);
    }

    public OnDiscoveryClickListener getListener() {
        return listener;
    }

    /**
     * Callback for a tap on a row's dandanView, passed the SportBean bound to that row.
     */
    public interface OnDiscoveryClickListener{
        void onClick(SportBean bean);
    }

}
