/*
 * Generic RecyclerView adapter base that holds a list of items and a context, and reduces holder
 * creation to one abstract createViewHolder call. Subclasses bind rows from items. The list
 * helpers change items in place and do not notify the RecyclerView.
 */
package cd.apache.yballsport.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Context context;
    public List<T> items;

    public BaseAdapter(List<T> items,Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is not passed on, so every row gets the same kind of holder.
        return createViewHolder(parent);
    }

    public abstract VH createViewHolder(@NonNull ViewGroup parent);

    public void clearItems() {
        if(null != items){
            items.clear();
        }
    }

    public void addItems(List<T> addItems) {
        if(null == items){
            items = new ArrayList<>();
        }
        items.addAll(addItems);
    }

    public void setData(List<T> items) {
        // Keeps a reference to the caller's list rather than a copy, so later edits to that list
        // show up in the adapter.
        this.items = items;
    }

    public boolean isEmpty() {
        return null ==items || items.size() ==0;
    }

    @Override
    public int getItemCount() {
        return  items.size();
    }
}
