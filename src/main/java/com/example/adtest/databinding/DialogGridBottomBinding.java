/*
 * Wraps the dialog_grid_bottom layout and holds eight children found by id under a LinearLayout
 * root: a RoundedImageView, a RecyclerView, a LinearLayout and five TextViews. inflate creates the
 * tree and hands it to bind, which resolves the children in field order and stops at the first one
 * that is missing, throwing with that id's resource name. So every field of a returned binding is
 * non-null, and the RecyclerView still needs its adapter and layout manager from the caller.
 */
package com.example.adtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.adtest.R;
import com.example.adtest.view.RoundedImageView;

public final class DialogGridBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  /**
   * Found by id only; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewGrid;

  /**
   * A nested container found by id, separate from the root returned by getRoot().
   */
  @NonNull
  public final LinearLayout rootDis;

  @NonNull
  public final TextView tabDis;

  @NonNull
  public final TextView tabXuanJi;

  @NonNull
  public final TextView tvDis;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalJi;

  private DialogGridBottomBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageView, @NonNull RecyclerView recyclerViewGrid,
      @NonNull LinearLayout rootDis, @NonNull TextView tabDis, @NonNull TextView tabXuanJi,
      @NonNull TextView tvDis, @NonNull TextView tvTitle, @NonNull TextView tvTotalJi) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerViewGrid = recyclerViewGrid;
    this.rootDis = rootDis;
    this.tabDis = tabDis;
    this.tabXuanJi = tabXuanJi;
    this.tvDis = tvDis;
    this.tvTitle = tvTitle;
    this.tvTotalJi = tvTotalJi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the view is added to it separately when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_grid_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Eight sequential lookups; if only tv_total_ji is missing, the first seven succeed and the
    // error names tv_total_ji, while a missing image_view stops the search at once.
    missingId: {
      id = R.id.image_view;
      // The element with id image_view must be a RoundedImageView; a plain ImageView there fails
      // with ClassCastException rather than the missing-view error.
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerViewGrid;
      RecyclerView recyclerViewGrid = rootView.findViewById(id);
      if (recyclerViewGrid == null) {
        break missingId;
      }

      id = R.id.root_dis;
      LinearLayout rootDis = rootView.findViewById(id);
      if (rootDis == null) {
        break missingId;
      }

      id = R.id.tab_dis;
      TextView tabDis = rootView.findViewById(id);
      if (tabDis == null) {
        break missingId;
      }

      id = R.id.tab_xuan_ji;
      TextView tabXuanJi = rootView.findViewById(id);
      if (tabXuanJi == null) {
        break missingId;
      }

      id = R.id.tv_dis;
      TextView tvDis = rootView.findViewById(id);
      if (tvDis == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_ji;
      TextView tvTotalJi = rootView.findViewById(id);
      if (tvTotalJi == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing child is reported
      // before a wrong root type.
      return new DialogGridBottomBinding((LinearLayout) rootView, imageView, recyclerViewGrid,
          rootDis, tabDis, tabXuanJi, tvDis, tvTitle, tvTotalJi);
    }
    // getResourceName turns the integer id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
