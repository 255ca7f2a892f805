/*
 * Wraps item_video, a FrameLayout holding an ExoPlayer PlayerView, a SeekBar and six TextViews.
 * inflate builds the view tree and passes it to bind, which looks up all eight children beneath
 * the root in a fixed order and stops at the first one missing. On success the children go into
 * final public fields alongside the private root. On failure the remembered id is turned into its
 * resource name for the NullPointerException message. getRoot returns the FrameLayout for the
 * caller to display or attach.
 */
package com.example.adtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.adtest.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SeekBar customSeekbar;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvBeian;

  @NonNull
  public final TextView tvVideoCurrentJi;

  @NonNull
  public final TextView tvVideoDetail;

  @NonNull
  public final TextView tvVideoNewFlag;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvVideoXuanji;

  private ItemVideoBinding(@NonNull FrameLayout rootView, @NonNull SeekBar customSeekbar,
      @NonNull PlayerView playerView, @NonNull TextView tvBeian,
      @NonNull TextView tvVideoCurrentJi, @NonNull TextView tvVideoDetail,
      @NonNull TextView tvVideoNewFlag, @NonNull TextView tvVideoTitle,
      @NonNull TextView tvVideoXuanji) {
    this.rootView = rootView;
    this.customSeekbar = customSeekbar;
    this.playerView = playerView;
    this.tvBeian = tvBeian;
    this.tvVideoCurrentJi = tvVideoCurrentJi;
    this.tvVideoDetail = tvVideoDetail;
    this.tvVideoNewFlag = tvVideoNewFlag;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoXuanji = tvVideoXuanji;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only shapes layout parameters, and a separate
    // addView below runs only when asked, so bind always receives the FrameLayout root.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // All eight lookups share one id variable; on the first null the break skips the constructor
    // and id names that view, for example tv_video_detail when the views checked before it exist
    // but it does not.
    missingId: {
      id = R.id.custom_seekbar;
      SeekBar customSeekbar = rootView.findViewById(id);
      if (customSeekbar == null) {
        break missingId;
      }

      // Unlike the other ids, this one is written in camel case, so R.id.playerView must match the
      // layout's id exactly.
      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_beian;
      TextView tvBeian = rootView.findViewById(id);
      if (tvBeian == null) {
        break missingId;
      }

      id = R.id.tv_video_current_ji;
      TextView tvVideoCurrentJi = rootView.findViewById(id);
      if (tvVideoCurrentJi == null) {
        break missingId;
      }

      id = R.id.tv_video_detail;
      TextView tvVideoDetail = rootView.findViewById(id);
      if (tvVideoDetail == null) {
        break missingId;
      }

      id = R.id.tv_video_new_flag;
      TextView tvVideoNewFlag = rootView.findViewById(id);
      if (tvVideoNewFlag == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_xuanji;
      TextView tvVideoXuanji = rootView.findViewById(id);
      if (tvVideoXuanji == null) {
        break missingId;
      }

      return new ItemVideoBinding((FrameLayout) rootView, customSeekbar, playerView, tvBeian,
          tvVideoCurrentJi, tvVideoDetail, tvVideoNewFlag, tvVideoTitle, tvVideoXuanji);
    }
    // getResourceName yields the package-qualified name, so the message identifies the layout
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
