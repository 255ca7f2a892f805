/*
 * Wraps item_dj_list, a LinearLayout row holding a RoundedImageView, a cover view and two
 * TextViews for detail and visit count. inflate creates the row, optionally attaching it, and bind
 * resolves the four children in order into final public fields. An absent child aborts binding
 * with a NullPointerException that gives its resource name, not its field name.
 */
package com.example.adtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.adtest.R;
import com.example.adtest.view.RoundedImageView;

public final class ItemDjListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  /**
   * Typed as plain View, so the layout may use any widget for iv_cover without changing this
   * class.
   */
  @NonNull
  public final View ivCover;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvVisitCount;

  private ItemDjListBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView imageView,
      @NonNull View ivCover, @NonNull TextView tvDetail, @NonNull TextView tvVisitCount) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivCover = ivCover;
    this.tvDetail = tvDetail;
    this.tvVisitCount = tvVisitCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDjListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDjListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach off still lets the row take the parent's layout parameters
    // while leaving it unattached.
    View root = inflater.inflate(R.layout.item_dj_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDjListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves id at its own resource, so a row missing both tv_detail and
    // tv_visit_count reports only tv_detail, the first one checked.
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

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_visit_count;
      TextView tvVisitCount = rootView.findViewById(id);
      if (tvVisitCount == null) {
        break missingId;
      }

      return new ItemDjListBinding((LinearLayout) rootView, imageView, ivCover, tvDetail,
          tvVisitCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
