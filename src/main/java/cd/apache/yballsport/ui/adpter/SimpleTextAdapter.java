/*
 * Lists plain strings in item_text rows and marks one of them as selected through the text view's
 * selected state. A tap reports the row's index and text to the listener. setSelectedPosition
 * stores the new index and then rebinds every row, so both the old and the new selection are
 * redrawn.
 */
package cd.apache.yballsport.ui.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cd.apache.yballsport.R;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * desc:简单文本
 */

public class SimpleTextAdapter extends RecyclerView.Adapter<SimpleTextAdapter.TextViewHolder> {

    /**
     * Null until the first holder is created, because it is taken from the parent in
     * onCreateViewHolder rather than passed to the constructor.
     */
    public Context context;
    public OnTextItemClickListener listener;

    public List<String> items;
    /**
     * Starts at 0, so the first row appears selected until setSelectedPosition is called. An index
     * outside the list leaves no row selected.
     */
    public int selectedPosition;

    public SimpleTextAdapter(List<String> items) {
        this.items = items;
    }


    public OnTextItemClickListener getListener() {
        return listener;
    }

    /**
     * Returns the adapter so the call can be chained onto construction.
     */
    public SimpleTextAdapter setListener(OnTextItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, final int position) {
        final String text = items.get(position);
        holder.textView.setText(text);
        holder.textView.setSelected(position == selectedPosition);
        // The index reported is the position captured when the row was bound. The listener itself
        // is read only when the tap happens.
        holder.itemView.setOnClickListener(v->{
            listener.onItemClick(position, text);
        });
    }

    public void setSelectedPosition(int index) {
        selectedPosition = index;
        // A full rebind, rather than updating just two rows, repaints both the previous and the
        // new selected row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_text, parent, false);
        return new TextViewHolder(view);
    }


    public class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        @SuppressLint("ClickableViewAccessibility")
        public TextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.it_tv_text);

        }
    }

    public interface OnTextItemClickListener {
        void onItemClick(int index, String item);
    }

}
