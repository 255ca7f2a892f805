/*
 * Shows a list of category names as tappable rows and keeps one row highlighted. selectedPos holds
 * the highlighted index. Binding colours that row orange and bold, and every other row black and
 * normal. A tap moves selectedPos, rebinds only the old and new rows, then hands the tapped index
 * to the listener given at construction.
 */
package com.example.adtest.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adtest.R;
import com.example.adtest.response.DJListResponseBean;

import java.util.List;

public class CategoryMenuAdapter extends RecyclerView.Adapter<CategoryMenuAdapter.TitleViewHolder> {

    // 数据列表
    private List<DJListResponseBean.Category> titleList;
    // 选中位置
    private int selectedPos = 0;
    // 点击监听器
    private OnItemClickListener listener;

    // 点击事件接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // 构造方法
    public CategoryMenuAdapter(List<DJListResponseBean.Category> titleList, OnItemClickListener listener) {
        // Neither argument is checked. getItemCount and binding read the list directly, and the
        // listener is called on every tap without a null check, so both must be non-null.
        this.titleList = titleList;
        this.listener = listener;
    }

    // 更新数据
    public void updateData(List<DJListResponseBean.Category> newList) {
        // Replaces the list wholesale and redraws every row. selectedPos starts at 0 and is not
        // reset here, so the same index stays highlighted in the new list.
        this.titleList = newList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_menu, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        // Both branches set colour and typeface because holders are recycled. Setting only the
        // selected style would leave orange bold text on reused rows.
        holder.tvTitle.setText(titleList.get(position).name);
        // 设置选中状态样式
        if (position == selectedPos) {
            holder.tvTitle.setTextColor(Color.parseColor("#FA7705"));
            holder.tvTitle.setTypeface(null, Typeface.BOLD);
        } else {
            holder.tvTitle.setTextColor(Color.BLACK);
            holder.tvTitle.setTypeface(null, Typeface.NORMAL);
        }
        // 点击事件
        holder.tvTitle.setOnClickListener(v -> {
            // 更新选中位置
            int oldPos = selectedPos;
            selectedPos = position;
            // Only the previous and new selections are rebound, e.g. moving from 0 to 3 redraws
            // rows 0 and 3. Tapping the already selected row notifies the same index twice.
            notifyItemChanged(oldPos);
            notifyItemChanged(selectedPos);
            // 回调点击事件
            listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return titleList.size();
    }

    // ViewHolder
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            // The click handler is set on this TextView, so the tap target is the text view, not
            // the whole row.
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
