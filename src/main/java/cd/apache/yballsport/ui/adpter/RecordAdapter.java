/*
 * Shows RecordBean rows in the item_record layout with a title, a time and an image. Every row
 * downloads its image, with no placeholder check, and crops it to the middle three fifths before
 * display. No click handler is attached during binding. appendItems adds to the held list and
 * replaceItems swaps its contents in place. Neither one notifies the RecyclerView. getSize returns
 * 0 when the list is null.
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
import cd.apache.yballsport.net.bean.RecordBean;
import cd.apache.yballsport.widget.circle.CircleView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseAdapter<RecordBean, RecordAdapter.RecordViewHolder> {

    public static final String TAG = "RecordAdapter";

    /**
     * Stored by setListener and returned by getListener, but binding attaches no click handler, so
     * it is not called from this class.
     */
    public OnRecordClickListener listener;

    public RecordAdapter(List<RecordBean> items, Context context) {
        super(items, context);
    }

    @Override
    public RecordViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_record, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  RecordViewHolder holder, int position) {
        RecordBean recordBean = items.get(position);
        holder.titleView.setText(recordBean.getTitle());
        // Building a String keeps setText on its text overload whatever type getTime returns. An
        // int passed to setText would be read as a resource id.
        holder.timeView.setText(""+recordBean.getTime());
        // Loading into a target tied to holder.imageView makes Glide drop any earlier load for the
        // same view, so a recycled row does not show an older picture.
        Glide.with(context)
                .asBitmap()
                .load(recordBean.getImagePath())
                .into(new BitmapImageViewTarget(holder.imageView){
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Example: a height of 250 gives a crop starting at row 50 that is 150
                        // rows tall. Integer division rounds both numbers down.
                        int height = resource.getHeight();
                        // keep the middle three fifths of the image
                        Bitmap bitmap = Bitmap.createBitmap(resource,0,1*height/5,resource.getWidth(),3*height/5);
                        // Only the cropped copy is put into the view, because the default handling
                        // that would show the full resource is not called.
                        holder.imageView.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Finds the image, title and time views of one row once, when the holder is created.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {

        public CircleView imageView;
        public TextView titleView;
        public TextView timeView;


        @SuppressLint("ClickableViewAccessibility")

        public RecordViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);

        }


    }

    public void setListener(OnRecordClickListener listener){
        this.listener = listener;
    }

    /**
     * Appends in place. A null argument is replaced by an empty list, so nothing is added.
     */
    public void appendItems(List<RecordBean> newItems) {
        if(null == newItems){
            newItems = new ArrayList<>();
        }

        items.addAll(newItems);
    }

    public void replaceItems(List<RecordBean> newItems) {
        // Clearing comes first, so a null argument leaves the list empty rather than unchanged.
        // The list object itself is kept, so any outside reference to it sees the new contents.
        items.clear();
        if(null == newItems){
            newItems = new ArrayList<>();
        }
        items.addAll(newItems);
    }

    public int getSize() {
        // Returns 0 for a null list, where getItemCount would dereference it.
        return null ==items? 0: items.size();
    }

    public OnRecordClickListener getListener() {
        return listener;
    }

    public interface OnRecordClickListener{
        void onClick(RecordBean bean);
    }

}
