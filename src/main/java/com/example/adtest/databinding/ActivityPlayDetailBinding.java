/*
 * Binds the play-detail layout under a RelativeLayout root: a TextView, a play icon, a
 * RecyclerView and a loading ProgressBar. inflate builds the view and passes it to bind. bind
 * checks the four ids in order and throws with the name of the first one missing.
 */
package com.example.adtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.adtest.R;

public final class ActivityPlayDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, matching its lookup in bind.
   */
  @NonNull
  public final TextView ivMore;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar videoLoading;

  private ActivityPlayDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivMore,
      @NonNull ImageView ivPlayIcon, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar videoLoading) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivPlayIcon = ivPlayIcon;
    this.recyclerView = recyclerView;
    this.videoLoading = videoLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually when asked, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_play_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayDetailBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out early, with id still set to that view's id.
    missingId: {
      id = R.id.iv_more;
      TextView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = rootView.findViewById(id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.video_loading;
      ProgressBar videoLoading = rootView.findViewById(id);
      if (videoLoading == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ActivityPlayDetailBinding((RelativeLayout) rootView, ivMore, ivPlayIcon,
          recyclerView, videoLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
