/*
 * Wraps the dialog_more layout: a LinearLayout root and five TextViews found by id. inflate builds
 * the tree and delegates to bind, which checks each id in field order and throws with the resource
 * name of the first one missing. Callers show getRoot() and attach listeners to the five fields.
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

public final class DialogMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.speed_1_0; each field's digits follow its id with the underscores dropped, so
   * speed125 comes from speed_1_2_5.
   */
  @NonNull
  public final TextView speed10;

  @NonNull
  public final TextView speed125;

  @NonNull
  public final TextView speed15;

  @NonNull
  public final TextView speed20;

  @NonNull
  public final TextView speed30;

  private DialogMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView speed10,
      @NonNull TextView speed125, @NonNull TextView speed15, @NonNull TextView speed20,
      @NonNull TextView speed30) {
    this.rootView = rootView;
    this.speed10 = speed10;
    this.speed125 = speed125;
    this.speed15 = speed15;
    this.speed20 = speed20;
    this.speed30 = speed30;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the layout params; the separate addView below
    // attaches it on request.
    View root = inflater.inflate(R.layout.dialog_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Example: with speed_1_5 missing, speed10 and speed125 resolve, the search breaks at
    // speed_1_5, and speed_2_0 and speed_3_0 are never looked up.
    missingId: {
      id = R.id.speed_1_0;
      TextView speed10 = rootView.findViewById(id);
      if (speed10 == null) {
        break missingId;
      }

      id = R.id.speed_1_2_5;
      TextView speed125 = rootView.findViewById(id);
      if (speed125 == null) {
        break missingId;
      }

      id = R.id.speed_1_5;
      TextView speed15 = rootView.findViewById(id);
      if (speed15 == null) {
        break missingId;
      }

      id = R.id.speed_2_0;
      TextView speed20 = rootView.findViewById(id);
      if (speed20 == null) {
        break missingId;
      }

      id = R.id.speed_3_0;
      TextView speed30 = rootView.findViewById(id);
      if (speed30 == null) {
        break missingId;
      }

      // Cast happens only after all five lookups succeed; a root of another type then fails with
      // ClassCastException.
      return new DialogMoreBinding((LinearLayout) rootView, speed10, speed125, speed15, speed20,
          speed30);
    }
    // id still holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
