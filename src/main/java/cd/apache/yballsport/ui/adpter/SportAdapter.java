/*
 * Shows SportBean rows in the item_homepage_data layout: the title, the address in priceView, and
 * a picture. The picture is either the bundled placeholder or a downloaded bitmap cropped to its
 * middle band. Each bind makes the whole row clickable and passes the bean to the listener set
 * through setListener. appendItems grows the held list in place and does not notify the
 * RecyclerView.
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

public class SportAdapter extends BaseAdapter<SportBean, SportAdapter.SportViewHolder> {

    public static final String TAG = "SportAdapter";

    /**
     * Read when a row is tapped, not when it is bound, so rows on screen pick up a listener set
     * later.
     */
    public OnSportClickListener listener;

    public SportAdapter(List<SportBean> items, Context context) {
        super(items, context);
    }

    @Override
    public SportViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_homepage_data, parent, false);
        return new SportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SportViewHolder holder, int position) {
        SportBean sportBean = items.get(position);
        holder.titleView.setText(sportBean.getF_Title());
        // The address text is what fills the view named priceView.
        holder.priceView.setText(sportBean.getF_Address());



        String path = sportBean.getF_Showpic();

        // A path containing the default image path is treated as having no picture: the
        // placeholder is shown and nothing is downloaded.
        if(path.contains("imagesnew/default.jpg")){
            // A load still running for this row is cancelled, so it can't replace the placeholder.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.img_small);
        }else{

        Glide.with(context)
                .asBitmap()
                .load(path)
                .into(new BitmapImageViewTarget(holder.imageView){
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Example: a 400-pixel-high image is cut from row 80 with a height of 240,
                        // keeping rows 80 to 319. Both values are rounded down by integer
                        // division.
                        int height = resource.getHeight();
                        // keep the middle three fifths of the image
                        Bitmap bitmap = Bitmap.createBitmap(resource,0,1*height/5,resource.getWidth(),3*height/5);
                        // Only the cropped copy reaches the view, because the target's default
                        // handling, which would show the whole resource, is not called.
                        holder.imageView.setImageBitmap(bitmap);
                    }
                });
    }
        // The whole row is the click area. Each bind replaces the handler from the holder's
        // previous row, so a tap reports the bean that is currently shown.
        holder.itemView.setOnClickListener(view -> {
            listener.onClick(sportBean);
        });
    }

    /**
     * Inner class that looks up the row's image, title and price views once, when the holder is
     * created.
     */
    public class SportViewHolder extends RecyclerView.ViewHolder {

        public CircleView imageView;
        public TextView titleView;
        public TextView priceView;


        @SuppressLint("ClickableViewAccessibility")

        public SportViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.is_tv_image);
            titleView = itemView.findViewById(R.id.is_tv_title);
            priceView = itemView.findViewById(R.id.is_tv_price);
        }


    }

    public void setListener(OnSportClickListener listener){
        this.listener = listener;
    }

    /**
     * Appends to the existing list in place. A null argument becomes an empty list, so nothing is
     * added.
     */
    public void appendItems(List<SportBean> newItems) {
        if(null == newItems){
            newItems = new ArrayList<>();
        }

        items.addAll(newItems);
    }

    public OnSportClickListener getListener() {
        return listener;
    }

    /**
     * Callback for a tap anywhere on a row, given that row's SportBean.
     */
    public interface OnSportClickListener{
        void onClick(SportBean bean);
    }

}
