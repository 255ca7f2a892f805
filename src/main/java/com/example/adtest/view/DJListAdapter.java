/*
 * Binds a list of DJBean items to rows that show a cover image, a title and a line combining
 * category and visit count. updateData swaps in a new list and redraws everything. Row taps pass
 * the bound position to the listener set through setItemChangeListener. With no listener set, taps
 * do nothing.
 */
package com.example.adtest.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.adtest.R;
import com.example.adtest.response.DJBean;

import java.util.List;

public class DJListAdapter extends RecyclerView.Adapter<DJListAdapter.ViewHolder> {

    private List<DJBean> items;
    private Context context;
    private int currentJi;

    /**
     * getItemCount and binding read the list directly, so it must not be null. Only updateData
     * filters out null.
     */
    public DJListAdapter(Context context, List<DJBean> items) {
        this.context = context;
        this.items = items;
    }

    public void updateData(List<DJBean> newItems) {
        // A null list is ignored, and the old rows stay.
        if (newItems != null) {
            this.items = newItems;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dj_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DJBean item = items.get(position);
        final String coverUrl = item.getCoverUrl();
        // The placeholder shows while the cover loads, so a recycled row does not keep showing the
        // previous item's cover in the meantime.
        Glide.with(context)
                .load(coverUrl)
                .placeholder(R.drawable.rounded_gray)
                .into(holder.iv_cover);
        holder.tv_detail.setText(item.getTitle());

        holder.itemView.setOnClickListener(v -> {
            if (itemChangeListener != null) {
                // Passes the position captured when the row was bound.
                itemChangeListener.onItemChange(position);
            }
        });

        // E.g. category Drama with count 120 shows as "Drama . 120 热度".
        holder.tv_visit_count.setText(item.getCategoryTile() + " . " + items.get(position).getVisitCount() + " 热度");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Declared with VideoAdapter's interface type rather than the nested one below, so callers
     * pass a VideoAdapter.ItemChangeListener.
     */
    private VideoAdapter.ItemChangeListener itemChangeListener;

    public void setItemChangeListener(VideoAdapter.ItemChangeListener listener) {
        itemChangeListener = listener;
    }

    public interface ItemChangeListener {
        void onItemChange(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_detail;
        TextView tv_visit_count;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.image_view);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            tv_visit_count = itemView.findViewById(R.id.tv_visit_count);
        }
    }
}
