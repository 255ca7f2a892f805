/*
 * Wraps the dialog_custom layout: a ConstraintLayout root that also serves as dialogRoot, plus an
 * ImageView, three TextViews and a CircleCountDownView found by id. inflate builds the tree and
 * calls bind, which resolves the children in field order and throws with the first missing id's
 * resource name, so a returned binding has all fields set. Callers show getRoot() in a dialog and
 * fill the children through the fields.
 */
package com.example.adtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.adtest.R;
import com.example.adtest.view.CircleCountDownView;

public final class DialogCustomBinding implements ViewBinding {
  /**
   * Same reference as dialogRoot; bind passes one view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brief;

  /**
   * Taken from the root view rather than found by id, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView price;

  /**
   * Found with the same id lookup as the other children; the element with id ring_countdown must
   * be a CircleCountDownView, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final CircleCountDownView ringCountdown;

  @NonNull
  public final TextView title;

  private DialogCustomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView brief,
      @NonNull ConstraintLayout dialogRoot, @NonNull ImageView imageView, @NonNull TextView price,
      @NonNull CircleCountDownView ringCountdown, @NonNull TextView title) {
    this.rootView = rootView;
    this.brief = brief;
    this.dialogRoot = dialogRoot;
    this.imageView = imageView;
    this.price = price;
    this.ringCountdown = ringCountdown;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params for that
    // parent without attaching it; the optional add follows.
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.brief;
      TextView brief = rootView.findViewById(id);
      if (brief == null) {
        break missingId;
      }

      // No lookup or null check here; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.ring_countdown;
      CircleCountDownView ringCountdown = rootView.findViewById(id);
      if (ringCountdown == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogCustomBinding((ConstraintLayout) rootView, brief, dialogRoot, imageView,
          price, ringCountdown, title);
    }
    // Only reached through break, with id still naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
