/*
 * Shows a list of episode rows, each with a PlayerView, an episode label, a seek bar and text
 * views, and attaches only one row at a time to the single ExoPlayer passed in. onBindViewHolder
 * only detaches the player and sets the label. playAt does the real work: it notifies the
 * ItemChangeListener, finds the laid-out holder for the position, moves the player from the
 * previous PlayerView to the new one, fills the texts, wires the seek bar and loads the item's
 * url. playPos and currentPlayerView carry state between playAt calls, and updateData resets
 * playPos so a swapped list can start again at any index.
 */
package com.example.adtest.view;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adtest.R;
import com.example.adtest.model.VideoItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

/**
 * 短剧播放列表适配器
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    private static final String TAG = "VideoAdapter";
    /**
     * The adapter holds the same player it was given and never makes another; release() frees it.
     */
    private ExoPlayer player;
    private PlayerView currentPlayerView;  // 当前播放的 PlayerView
    private int playPos = -1;              // 当前播放的位置
    private List<VideoItem> videos;        // 视频列表
    private View.OnClickListener listener;
    private RecyclerView recyclerView;
    private ItemChangeListener itemChangeListener;
    /**
     * Points at the seek bar of the row last chosen by playAt, so updateSeekBar only works after
     * playAt has found a row; before that the field is null.
     */
    SeekBar seekBar;
    private Context ctx;

    private String DJTitle; //短剧的名字
    private String DJDetail; //短剧的描述

    private String beian; //备案号

    public VideoAdapter(Context context, List<VideoItem> videoItems,
                        ExoPlayer player, String DJTitle, String DJDetail, String beian) {
        this.videos = videoItems;
        this.player = player;
        this.DJTitle = DJTitle;
        this.DJDetail = DJDetail;
        this.beian = beian;
        this.ctx = context;

    }

    /**
     * The listener set in playAt reads progress as a percentage of the duration, so callers should
     * pass values on the same scale.
     */
    public void updateSeekBar(int progress) {
        // 更新 SeekBar 的进度
        seekBar.setProgress(progress);
    }

    // 设置点击监听器
    public void setonItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    // 更新数据的方法
    public void updateData(List<VideoItem> newVideos, String DJTitle, String DJDetail) {
        // A null list is ignored, leaving the old list, titles and play position in place.
        if (newVideos != null) {
            this.videos = newVideos;
            this.DJTitle = DJTitle;
            this.DJDetail = DJDetail;
            // Without this reset, playAt for the index that was playing in the old list would hit
            // its early return and load nothing.
            this.playPos = -1;  // 新列表还没有播放
            notifyDataSetChanged();  // 刷新列表
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_video, viewGroup, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder videoViewHolder, int i) {
        // A recycled holder may still show the player from its previous position; clearing it
        // leaves playAt as the only place that attaches the player.
        videoViewHolder.playerView.setPlayer(null);
        videoViewHolder.currentJi.setText("第" + (i + 1) + "集");
        Log.d(TAG, "onBindViewHolder,position=" + i);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void playAt(int position, RecyclerView rv) {
        // The listener fires before the duplicate and lookup checks, so it also runs when nothing
        // new is played.
        if (itemChangeListener != null) {
            itemChangeListener.onItemChange(position);
        }

        recyclerView = rv; //记录当前的 RecyclerView

        // Repeated calls for the playing index, such as from scroll callbacks, do not restart the
        // video.
        if (position == this.playPos) {
            Log.e(TAG, "playAt,position is same to playpos");
            return;
        }
        // This returns null for a row that is not laid out; the instanceof check then fails,
        // playPos stays unchanged and a later call can retry.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof VideoAdapter.VideoViewHolder) {
            this.playPos = position;
            // Detaching the old view first stops two PlayerViews from rendering the one player.
            if (currentPlayerView != null) {
                currentPlayerView.setPlayer(null);
            }

            VideoItem videoItem = videos.get(position);
            VideoAdapter.VideoViewHolder videoViewHolder = (VideoAdapter.VideoViewHolder) viewHolder;
            this.currentPlayerView = videoViewHolder.playerView;
            this.currentPlayerView.setOnClickListener(this.listener);
            videoViewHolder.currentJi.setText("第" + (position + 1) + "集");
            videoViewHolder.currentJi.setOnClickListener(this.listener);
            videoViewHolder.tv_title.setText(DJTitle + " >");
            videoViewHolder.tv_detail.setText("第" + (position + 1) + "集" + " | " + DJDetail);
            videoViewHolder.tv_xuan_ji.setText(" 展开");
            videoViewHolder.tv_xuan_ji.setOnClickListener(this.listener);


            // Only the first episode shows the beian text, hidden again after 5000 ms on the
            // looper of the calling thread.
            if(position == 0){
                videoViewHolder.tv_beian.setVisibility(View.VISIBLE);
                videoViewHolder.tv_beian.setText(beian);
                new Handler().postDelayed(() -> videoViewHolder.tv_beian.setVisibility(View.GONE), 5000);
            }

            // 设置进度条的拖动事件
            seekBar = videoViewHolder.seekBar;
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser && player != null) {
                        // 根据用户拖动的进度设置视频的播放位置
                        long duration = player.getDuration();
                        // progress is an int and duration a long, so the product is a long; e.g.
                        // progress 25 with a duration of 120000 ms seeks to 30000 ms.
                        long newPosition = (progress * duration) / 100;  // 进度百分比
                        player.seekTo(newPosition);  // 跳转到指定位置
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // 开始拖动时调用
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // 停止拖动时调用
                }
            });


            Log.d(TAG, "playAt,position=" + position + ",url=" + videoItem.url);
            // setMediaItem replaces whatever the player had; prepare and play follow, and the view
            // is attached last.
            MediaItem mediaItem = MediaItem.fromUri(videoItem.url);
            player.setMediaItem(mediaItem);
            player.prepare();
            player.play();
            videoViewHolder.playerView.setPlayer(player);
        }
    }

    // 释放播放器的资源
    public void release() {
        // The player is not usable afterwards, and playAt does not check for this.
        player.release();
    }

    /**
     * Caches the row's views once per holder; the built-in controller is turned off because the
     * row has its own seek bar.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        PlayerView playerView;
        TextView tv_title;
        TextView tv_xuan_ji;

        TextView tv_detail;

        TextView currentJi;

        SeekBar seekBar;

        TextView tv_beian;

        public VideoViewHolder(View itemView) {
            super(itemView);
            playerView = itemView.findViewById(R.id.playerView);
            playerView.setUseController(false);
            seekBar = itemView.findViewById(R.id.custom_seekbar);
            currentJi = itemView.findViewById(R.id.tv_video_current_ji);
            tv_title = itemView.findViewById(R.id.tv_video_title);
            tv_xuan_ji = itemView.findViewById(R.id.tv_video_xuanji);
            tv_detail = itemView.findViewById(R.id.tv_video_detail);
            tv_beian = itemView.findViewById(R.id.tv_beian);
        }
    }

    // 选集列表监听
    public void setItemChangeListener(ItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    /**
     * Receives a 0-based position, both from playAt and from clicks in XuanjiAdapter.
     */
    public interface ItemChangeListener {
        void onItemChange(int position);
    }
}
