/*
 * Shows an episode picker where each cell loads its thumbnail with Glide, shows an episode label
 * and highlights the current episode. setCurrentJi takes a 1-based episode number, stores it as a
 * 0-based index, rebinds every cell and scrolls the given list to that cell. Clicking a cell
 * passes its 0-based position to the VideoAdapter.ItemChangeListener set through
 * setItemChangeListener, so the player list and the picker use the same index.
 */
package com.example.adtest.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.adtest.R;
import com.example.adtest.model.VideoItem;

import java.util.List;

public class XuanjiAdapter extends RecyclerView.Adapter<XuanjiAdapter.ViewHolder> {

    private static final String TAG = "XuanjiAdapter"; // 定义TAG常量
    private List<VideoItem> items; // 数据列表
    private Context context; // 上下文对象
    /**
     * A 0-based index; it starts at 0, so the first cell is highlighted until setCurrentJi is
     * called.
     */
    private int currentJi;

    private VideoAdapter.ItemChangeListener itemChangeListener;

    // 构造函数，用于初始化数据列表和上下文对象
    public XuanjiAdapter(Context context, List<VideoItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setCurrentJi(int current_ji, RecyclerView recyclerView) {
        Log.d(TAG, "current_ji=" + current_ji);
        // e.g. current_ji 3 becomes index 2, the third cell, matching onBindViewHolder's position.
        this.currentJi = (current_ji - 1);
        notifyDataSetChanged();
        if (recyclerView != null) {
            // Posting runs the scroll after the layout pass requested by notifyDataSetChanged; a
            // null list skips scrolling but still rebinds.
            recyclerView.post(() -> {
                recyclerView.scrollToPosition(currentJi);
            });
        }
    }

    // 静态内部类，用于持有列表项的视图组件
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView; // 图片视图
        TextView textView; // 文本视图

        View imgCover;
        View tvPlayState;
        ImageView iv_lock;

        ViewHolder(View itemView) {
            super(itemView);
            // 初始化图片视图和文本视图
            imageView = itemView.findViewById(R.id.image_view);
            imgCover = itemView.findViewById(R.id.iv_cover);
            textView = itemView.findViewById(R.id.text_view);
            tvPlayState = itemView.findViewById(R.id.tv_play_flag);
            iv_lock = itemView.findViewById(R.id.iv_lock);
        }
    }

    // 创建新的列表项视图时调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 使用LayoutInflater加载列表项的布局文件
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_xuan_ji, parent, false);
        return new ViewHolder(view); // 返回新的ViewHolder对象
    }

    // 绑定数据到列表项视图时调用
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String imgUrl = items.get(position).imgUrl; // 获取图片URL
        // 使用Glide加载图片到ImageView中
        Glide.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.rounded_gray) // 设置占位图
                .into(holder.imageView); // 设置图片
        // 设置文本视图的内容
        holder.textView.setText("第" + (position + 1) + "集");
        Log.d(TAG, "onBindViewHolder,currentJi = " + currentJi);

        // Both branches set visibility because a recycled holder keeps the state of the cell it
        // showed before.
        if(currentJi == position){
            holder.imgCover.setVisibility(View.VISIBLE);
            holder.tvPlayState.setVisibility(View.VISIBLE);
        }else{
            holder.imgCover.setVisibility(View.GONE);
            holder.tvPlayState.setVisibility(View.GONE);
        }

        // 设置点击事件监听器
        holder.itemView.setOnClickListener(view -> {
            if (itemChangeListener != null) {
                itemChangeListener.onItemChange(position);
            }
        });
    }

    // 获取列表项的数量
    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemChangeListener(VideoAdapter.ItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    public interface ItemChangeListener {
        void onItemChange(int position);
    }
}
