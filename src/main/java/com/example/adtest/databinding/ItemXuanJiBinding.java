/*
 * Wraps item_xuan_ji, a RelativeLayout cell with a RoundedImageView, a cover view, a lock
 * ImageView and two TextViews. Both inflate overloads end in bind, which resolves the five
 * children in order and builds the binding, or throws a NullPointerException naming the first
 * child it cannot find. The fields are final and set once, so a binding always refers to one
 * inflated tree.
 */
package com.example.adtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.adtest.R;
import com.example.adtest.view.RoundedImageView;

public final class ItemXuanJiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  /**
   * Declared as plain View, so whatever widget type the layout uses for iv_cover is accepted
   * without a cast.
   */
  @NonNull
  public final View ivCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvPlayFlag;

  private ItemXuanJiBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView imageView,
      @NonNull View ivCover, @NonNull ImageView ivLock, @NonNull TextView textView,
      @NonNull TextView tvPlayFlag) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.textView = textView;
    this.tvPlayFlag = tvPlayFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXuanJiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXuanJiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so that root stays the RelativeLayout that bind casts;
    // a true attach flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_xuan_ji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXuanJiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order matters only for the error: with iv_lock and text_view both missing, id holds
    // iv_lock when control breaks out.
    missingId: {
      id = R.id.image_view;
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      View ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_play_flag;
      TextView tvPlayFlag = rootView.findViewById(id);
      if (tvPlayFlag == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even after every child
      // was found.
      return new ItemXuanJiBinding((RelativeLayout) rootView, imageView, ivCover, ivLock, textView,
          tvPlayFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
