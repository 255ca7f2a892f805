/*
 * Plays a drama's episodes as a vertically paging list of videos that share one ExoPlayer, which
 * is handed to VideoAdapter. onCreate reads the drama from the Intent, initView builds the player,
 * adapter, snap helper and scroll listener, and loadData then builds one URL per episode and plays
 * the starting one. Three paths lead on to playPos: a scroll settling on a page, the player ending
 * an episode, and a pick in the episode grid dialog. playPos reports the view, records it and
 * counts plays toward an interstitial ad. After the last episode, playNextDrama fetches the next
 * drama, overwrites the drama fields and reruns loadData.
 */
package com.example.adtest;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.adtest.databinding.ActivityPlayDetailBinding;
import com.example.adtest.model.VideoItem;
import com.example.adtest.response.VideoInfoBean;
import com.example.adtest.util.HttpHelper;
import com.example.adtest.view.CustomerView;
import com.example.adtest.view.SingleSnapHelper;
import com.example.adtest.view.VideoAdapter;
import com.example.adtest.view.XuanjiAdapter;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener given to VideoAdapter, so taps inside episode pages arrive at onClick
 * below.
 */
public class PlayDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "PlayDetailActivity";
    private Handler mHandler = new Handler();
    private LinearLayoutManager layoutManager;
    private VideoAdapter detailAdapter;
    private RecyclerView recyclerView;
    private LinearSnapHelper snapHelper;
    ActivityPlayDetailBinding mBinding;
    private ExoPlayer exoPlayer;
    String djId;
    /**
     * Number of episodes; loadData creates exactly this many list items, so 0 gives an empty list.
     */
    int djCount;//集数
    /**
     * 1-based episode number in most paths, while adapter and RecyclerView positions are 0-based;
     * the STATE_ENDED handler briefly stores a 0-based position here.
     */
    private int current_ji = 1;
    String coverUrl;
    String titleStr;
    String detailStr;
    String path;
    List<VideoItem> videoList = new ArrayList<>();
    /**
     * Plays counted since the last interstitial ad; playPos resets it to 0 when an ad is shown.
     */
    int playCount = 0;
    private Dialog bottomDialog;
    TextView tab_dis;
    TextView tab_xuan_ji;
    View root_dis;
    View root_xuan_ji;
    Dialog moreDialog;//更多按钮弹窗：底部入场；倍速
    /**
     * Only ever assigned the five literals in onSpeedClick, which is why updateSpeedView can
     * compare it with ==.
     */
    private double videoSpeed = 1.0;//默认正常播放速度为1.0
    CustomerView adDialog;
    String beian;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityPlayDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        Intent intent = getIntent();
        if (intent != null) {
            // A missing id defaults to -1, which becomes the drama id string "-1".
            int id = intent.getIntExtra("id", -1);
            djId = "" + id;
            djCount = intent.getIntExtra("key_count", 0);
            coverUrl = intent.getStringExtra("key_cover_url");
            titleStr = intent.getStringExtra("key_title");
            path = intent.getStringExtra("key_path");
            detailStr = intent.getStringExtra("key_detail");
            // key_play_pos is 0-based and current_ji is 1-based, so a missing extra (0) starts at
            // episode 1.
            current_ji = intent.getIntExtra("key_play_pos", 0) + 1;
            beian = intent.getStringExtra("key_biean");
            //更新当前剧的id
            UserApplication.setCurrentDramaId(djId);
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 显示全屏，让内容绘制在状态栏下方
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // 设置状态栏为透明，允许内容显示在它后面
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK); // 可选，设置状态栏颜色
        // initView must run before loadData, because loadData uses recyclerView and detailAdapter,
        // which initView creates.
        initView();
        hideNavigationBar();
        //加载数据
        loadData();
    }

    private void loadData() {
        // Episode files are numbered from 1, e.g. path ".../abc" with djCount 3 gives
        // .../abc/1.mp4, 2.mp4 and 3.mp4; the cover URL is reused as each item's image.
        for (int i = 1; i <= djCount; i++) {
            String videoUrl = this.path + "/" + i + ".mp4";
            VideoItem item = new VideoItem(videoUrl);
            item.imgUrl = this.coverUrl;
            // Appends to the existing list, so callers that switch drama must clear videoList
            // first, as startPlayNextDrama does.
            videoList.add(item);
        }
        if (detailAdapter != null) {
            detailAdapter.updateData(videoList, this.titleStr, this.detailStr);
        }
        //定位到指定集数
        recyclerView.scrollToPosition(current_ji - 1);
        //延时任务 播放该集数
        recyclerView.post(() -> {
            // Runs after the pending scroll has been laid out, so the adapter can find the target
            // page when playPos calls playAt.
            playPos(current_ji - 1);
        });
    }

    private void hideNavigationBar() {
        // 隐藏导航栏
        View decorView = getWindow().getDecorView();
        // Adds to the visibility value set in onCreate, so the layout flags stay.
        int uiOptions;
        // IMMERSIVE_STICKY needs API 19 or newer, so older devices only hide the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);
    }


    private void initView() {
        //更多
        mBinding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog();
            }
        });
        exoPlayer = new ExoPlayer.Builder(this).build();
        // Drives the loading indicator from the player state and moves on to the next episode or
        // drama when one ends.
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                switch (state) {
                    case Player.STATE_BUFFERING:
                        mBinding.videoLoading.setVisibility(View.VISIBLE);
                        //开始利用缓存，正在加载数据
                        break;
                    case Player.STATE_READY:
                        mBinding.videoLoading.setVisibility(View.GONE);
                        //准备完成
                        break;
                    case Player.STATE_ENDED:
                        //播放结束
                        mBinding.videoLoading.setVisibility(View.GONE);
                        // Returns -1 when no item is fully visible, such as mid-scroll; the episode
                        // that was playing is used then.
                        int visible = layoutManager.findFirstCompletelyVisibleItemPosition();
                        current_ji = visible != -1 ? visible : current_ji - 1;
                        if (current_ji + 1 < detailAdapter.getItemCount()) {
                            recyclerView.smoothScrollToPosition(current_ji + 1);
                        } else {
                            //到最后一集了，需要从网络上获取下一部短剧的相关信息
                            String nextDramaId = ((UserApplication) getApplication()).getNextDramaId(djId);
                            // Unlike the scroll listener, this path passes the id on without
                            // checking it for null or for equality with djId.
                            playNextDrama(nextDramaId);
                        }
                        break;
                    case Player.STATE_IDLE:
                        //空闲状态，没有初始化完成
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView = mBinding.recyclerView;
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        List<VideoItem> list = new ArrayList<>();
        // Starts with an empty list; loadData fills it later through updateData.
        detailAdapter = new VideoAdapter(getApplicationContext(), list, exoPlayer, this.titleStr, this.detailStr,beian);
        recyclerView.setAdapter(detailAdapter);
        detailAdapter.setonItemClickListener(this);
        // The adapter reports 0-based positions, which updateCurrentJi stores as 1-based episode
        // numbers.
        detailAdapter.setItemChangeListener(pos -> updateCurrentJi(pos));
        // Snaps each fling to a single page, so findSnapView below yields the one page to play.
        snapHelper = new SingleSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Acts only once scrolling has fully stopped, so each settled page is played once
                // rather than on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        int pos = layoutManager.getPosition(snapView);
                        Log.e(TAG, "onScrollStateChanged,pos= " + pos);
                        if (pos < detailAdapter.getItemCount()) {
                            playPos(pos);
                        }
                        // A next drama is requested only for a snapped position beyond the last
                        // item, and only if its id is non-null and differs from the current drama.
                        if(pos > detailAdapter.getItemCount() - 1){//已经到最后一集
                            Log.d(TAG, "已经到最后一集，准备播放下一部短剧");
                            String nextDramaId = ((UserApplication) getApplication()).getNextDramaId(djId);
                            if(nextDramaId != null && !nextDramaId.equals(djId)){
                                playNextDrama(nextDramaId);
                            }
                        }
                    }
                }
            }
        });
        // Starts the self-rescheduling progress loop, which needs exoPlayer and detailAdapter
        // already built. onDestroy stops it.
        mHandler.post(updateProgressAction);
    }

    private void playNextDrama(String nextDramaId) {
        //从接口上获取下一部短剧的相关信息
        HttpHelper.get("https://app.drama.example/getVideosinfo?token=" + UserApplication.TOKEN + "&id=" + nextDramaId, new HttpHelper.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //利用fastjson解析返回数据
                try {
                    VideoInfoBean videoInfoBean = JSON.parseObject(result, VideoInfoBean.class);

                    // Also updates the application's VIP level and ad list, which playPos later
                    // reads for its ad decision.
                    int userLevel = videoInfoBean.getUser().getUser_level();
                    //更新用户的vip状态
                    UserApplication.setUserLevel(userLevel);
                    Log.d(TAG, "userLevel=" + userLevel);
                    //更新广告列表
                    UserApplication.updateAdList(videoInfoBean.getAd());
                    String base_path = videoInfoBean.getBase_path();
                    String pathName = videoInfoBean.getInfo().getPath_name();
                    djId = nextDramaId;
                    UserApplication.setCurrentDramaId(djId);
                    djCount = videoInfoBean.getInfo().getTotal_collection();
                    // The cover is always file 0.jpg in the drama folder, and episodes are 1.mp4
                    // onward under the same folder, matching the URLs loadData builds.
                    coverUrl = base_path + "/" + pathName + "/0.jpg";
                    titleStr = videoInfoBean.getInfo().getTitle();
                    path = base_path + "/" + pathName;
                    detailStr = videoInfoBean.getInfo().getDetail();
                    current_ji = 0;//从第一集开始播放
                    startPlayNextDrama();
                } catch (Exception e) {
                    // Any parse failure, such as a missing info or user object, is only printed,
                    // and playback stays on the current drama.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void startPlayNextDrama() {
        // Sets the start to episode 1, so loadData scrolls to and plays position 0.
        this.current_ji = 1;
        // Without clearing, loadData would append the new episodes after the previous drama's.
        this.videoList.clear();
        //继续加载数据
        loadData();
    }


    private void playPos(int pos) {
        String token = UserApplication.TOKEN;
        if (!TextUtils.isEmpty(token)) {
            // The view is reported only when a token exists.
            reportView(token, djId, pos);
        }
        //更新最近播放
        UserApplication.updateViewRecord(djId, pos);
        if (detailAdapter != null && recyclerView != null) {
            detailAdapter.playAt(pos, recyclerView);
        }
        VideoInfoBean.Ad radonAd = UserApplication.getRadonAd();
        if (!UserApplication.isVIP()) {
            // Example for a non-VIP user: the first six calls raise playCount from 0 to 6, and the
            // seventh shows the ad if one is available and the drama is not unlocked, then resets
            // the count.
            if (playCount < 6 || radonAd == null || UserApplication.isDramaUnlocked(djId)) {
                playCount++;
            } else {
                if (exoPlayer != null) {
                    exoPlayer.pause();
                    adDialog = new CustomerView(this, radonAd);
                    // Playback resumes only when the ad view is dismissed.
                    adDialog.setOnViewDismissListener(() -> exoPlayer.play());
                    adDialog.show();
                    playCount = 0;
                }
            }
        } else {
            playCount++;//vip也累加
        }
    }

    private void reportView(String token, String id, int pos) {
        // The server takes 1-based episode numbers, so position 0 is sent as episode 1.
        int episode = pos + 1;
        Log.d(TAG, "reportView,token=" + token + ",id=" + id + ",pos=" + episode);
        // Results are only logged and errors ignored, so a failed report never affects playback.
        HttpHelper.get("https://app.drama.example/apiReportView?token=" + token + "&id=" + id + "&episode=" + episode, new HttpHelper.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "reportView,result=" + result);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void showMoreDialog() {
        // Built anew on each open; moreDialog is kept so onSpeedClick can dismiss it.
        moreDialog = new Dialog(this, R.style.BottomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_more, mBinding.getRoot(), false);

        moreDialog.setContentView(dialogView);

        // 设置弹窗的宽度和位置
        Window window = moreDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度为全屏
            window.setLayout(layoutParams.width, WindowManager.LayoutParams.WRAP_CONTENT); // 高度为 WRAP_CONTENT
            window.setGravity(Gravity.BOTTOM); // 设置窗口位于底部
        }
        TextView tv_3_0 = dialogView.findViewById(R.id.speed_3_0);
        // All five speed buttons share onSpeedClick, which tells them apart by view id.
        tv_3_0.setOnClickListener(view -> onSpeedClick(view));
        TextView tv_2_0 = dialogView.findViewById(R.id.speed_2_0);
        tv_2_0.setOnClickListener(view -> onSpeedClick(view));
        TextView tv_1_5 = dialogView.findViewById(R.id.speed_1_5);
        tv_1_5.setOnClickListener(view -> onSpeedClick(view));
        TextView tv_1_25 = dialogView.findViewById(R.id.speed_1_2_5);
        tv_1_25.setOnClickListener(view -> onSpeedClick(view));
        TextView tv_1_0 = dialogView.findViewById(R.id.speed_1_0);
        tv_1_0.setOnClickListener(view -> onSpeedClick(view));

        // 点击弹窗外部关闭弹窗
        moreDialog.setCanceledOnTouchOutside(true);
        moreDialog.show();

        // Marks the current speed each time the dialog opens, since the dialog is built fresh.
        updateSpeedView(dialogView);
    }

    private void updateSpeedView(View dialogView) {
        TextView tv_3_0 = dialogView.findViewById(R.id.speed_3_0);
        TextView tv_2_0 = dialogView.findViewById(R.id.speed_2_0);
        TextView tv_1_5 = dialogView.findViewById(R.id.speed_1_5);
        TextView tv_1_25 = dialogView.findViewById(R.id.speed_1_2_5);
        TextView tv_1_0 = dialogView.findViewById(R.id.speed_1_0);
        // Every option is cleared first, so at most one ends up selected with the check drawable.
        tv_3_0.setSelected(false);
        tv_2_0.setSelected(false);
        tv_1_5.setSelected(false);
        tv_1_25.setSelected(false);
        tv_1_0.setSelected(false);

        tv_3_0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv_2_0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv_1_5.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv_1_25.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv_1_0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        if (videoSpeed == 3.0) {
            tv_3_0.setSelected(true);
            tv_3_0.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.speed_select), null);

        } else if (videoSpeed == 2.0) {
            tv_2_0.setSelected(true);
            tv_2_0.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.speed_select), null);

        } else if (videoSpeed == 1.50) {
            tv_1_5.setSelected(true);
            tv_1_5.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.speed_select), null);

        } else if (videoSpeed == 1.25) {
            tv_1_25.setSelected(true);
            tv_1_25.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.speed_select), null);

        } else if (videoSpeed == 1.0) {
            tv_1_0.setSelected(true);
            tv_1_0.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.speed_select), null);

        }
    }

    /**
     * An id that matches none of the five buttons leaves the speed unchanged, though the dialog is
     * still dismissed and the speed reapplied.
     */
    private void onSpeedClick(View view) {
        //点击更多里面的倍速按钮
        int id = view.getId();
        if (id == R.id.speed_3_0) {
            this.videoSpeed = 3.0;
        } else if (id == R.id.speed_2_0) {
            this.videoSpeed = 2.0;
        } else if (id == R.id.speed_1_5) {
            this.videoSpeed = 1.50;
        } else if (id == R.id.speed_1_2_5) {
            this.videoSpeed = 1.25;
        } else if (id == R.id.speed_1_0) {
            this.videoSpeed = 1.0;
        }
        if (moreDialog != null) {
            moreDialog.dismiss();
        }
        if (exoPlayer != null) {
            // ExoPlayer takes a float speed, so the stored double is narrowed here.
            exoPlayer.setPlaybackSpeed((float) videoSpeed);
        }
    }

    Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            if (exoPlayer != null && exoPlayer.isPlaying()) {
                // Percent of the episode played, e.g. 30000 ms of 120000 ms gives 25; it runs only
                // while playing, so a paused player leaves the bar where it was.
                int progress = (int) (exoPlayer.getCurrentPosition() * 100 / exoPlayer.getDuration());
                detailAdapter.updateSeekBar(progress);
            }
            // Reposts itself every 500 ms whether or not playback is running, until onDestroy.
            mHandler.postDelayed(this, 500);
        }
    };

    private void updateCurrentJi(int pos) {
        // Converts the adapter's 0-based position to the 1-based episode number used by the grid
        // dialog.
        current_ji = pos + 1;
        Log.d(TAG, "updateCurrentJi,pos=" + pos);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the shared player that onPause paused.
        if (exoPlayer != null && !exoPlayer.isPlaying()) {
            exoPlayer.play();
        }
        // -1 means no episode picked from the grid is waiting to be played.
        if (tmpPos != -1) {
            playSelectJi(tmpPos);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(updateProgressAction);
        // Releases whatever the adapter holds after stopping the progress loop, which uses
        // detailAdapter.
        detailAdapter.release();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The ids come from views inside the adapter's pages: the current-episode label closes the
        // screen, the episode label opens the grid and the player surface toggles playback.
        if (id == R.id.tv_video_current_ji) {
            finish();
        } else if (id == R.id.tv_video_xuanji) {
            showBottomGridDialog();
        } else if (id == R.id.playerView) {
            pauseOrPlayVideo();
        }
    }

    private void pauseOrPlayVideo() {
        if (exoPlayer != null && exoPlayer.isPlaying()) {
            exoPlayer.pause();
            // The play icon is visible exactly while paused by this toggle.
            mBinding.ivPlayIcon.setVisibility(View.VISIBLE);
        } else {
            exoPlayer.play();
            mBinding.ivPlayIcon.setVisibility(View.GONE);
        }
    }

    private void showBottomGridDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_grid_bottom, mBinding.getRoot(), false);
        bottomDialog.setContentView(dialogView);
        root_dis = dialogView.findViewById(R.id.root_dis);
        root_xuan_ji = dialogView.findViewById(R.id.recyclerViewGrid);
        // 设置弹窗的宽度和位置
        Window window = bottomDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度为全屏
            window.setLayout(layoutParams.width, WindowManager.LayoutParams.WRAP_CONTENT); // 高度为 WRAP_CONTENT
            window.setGravity(Gravity.BOTTOM); // 设置窗口位于底部
        }
        // 点击弹窗外部关闭弹窗
        bottomDialog.setCanceledOnTouchOutside(true);
        //选集
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerViewGrid);
        // Three columns of episodes built from the same videoList the pager uses.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        xuanjiAdapter = new XuanjiAdapter(this, this.videoList);
        // Receives the 1-based current_ji to highlight the episode now playing.
        xuanjiAdapter.setCurrentJi(this.current_ji, recyclerView);
        // A pick in the grid dismisses the dialog and plays through playSelectJi.
        xuanjiAdapter.setItemChangeListener(this::playSelectJi);
        recyclerView.setAdapter(xuanjiAdapter);
        bottomDialog.show();
        updateDisView(dialogView);
    }

    XuanjiAdapter xuanjiAdapter;

    private void updateDisView(View view) {
        ImageView imageView = view.findViewById(R.id.image_view);
        // 使用 Glide 加载封面
        Glide.with(getApplicationContext()).load(coverUrl).placeholder(R.drawable.rounded_gray) // 占位符
                .into(imageView);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(this.titleStr);
        TextView tvDatail = view.findViewById(R.id.tv_dis);
        tvDatail.setText(this.detailStr);
        TextView tvTotalJi = view.findViewById(R.id.tv_total_ji);
        // The total shown is the number of list items, which loadData makes equal to djCount.
        tvTotalJi.setText("已经完结,共" + this.videoList.size() + "集");
        tab_dis = view.findViewById(R.id.tab_dis);
        tab_dis.setOnClickListener(v -> onTabClick(v));
        // The description tab starts selected.
        tab_dis.setSelected(true);
        tab_xuan_ji = view.findViewById(R.id.tab_xuan_ji);
        tab_xuan_ji.setOnClickListener(v -> onTabClick(v));
    }

    private void onTabClick(View view) {
        // Both tabs are cleared first so only the tapped one ends up selected, and the matching
        // panel is shown while the other is hidden.
        tab_dis.setSelected(false);
        tab_xuan_ji.setSelected(false);
        int id = view.getId();
        if (id == R.id.tab_dis) {
            tab_dis.setSelected(true);
            root_dis.setVisibility(View.VISIBLE);
            root_xuan_ji.setVisibility(View.GONE);

        } else if (id == R.id.tab_xuan_ji) {
            tab_xuan_ji.setSelected(true);
            root_dis.setVisibility(View.GONE);
            root_xuan_ji.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Episode position picked from the grid dialog until it has been played; -1 otherwise.
     */
    private int tmpPos = -1;

    public void playSelectJi(int pos) {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        //播放选择的集数
        tmpPos = pos;
        current_ji = pos + 1;
        recyclerView.scrollToPosition(pos);
        //延时任务
        recyclerView.post(() -> {
            // Posted so the scroll to pos is laid out before playPos asks the adapter to play that
            // page.
            playPos(pos);
            tmpPos = -1;
        });
    }
}
