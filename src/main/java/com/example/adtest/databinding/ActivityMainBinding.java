/*
 * Binds the main layout: a LinearLayout root holding an included bottom panel and a FrameLayout
 * content container. bind checks for both and throws with the missing id's name if either is
 * absent.
 */
package com.example.adtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.adtest.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomPanelLayoutBinding bottomLayout;

  @NonNull
  public final FrameLayout fragmentContent;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomPanelLayoutBinding bottomLayout, @NonNull FrameLayout fragmentContent) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.fragmentContent = fragmentContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_layout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The included panel is wrapped in its own binding, which is built before fragment_content
      // is checked.
      BottomPanelLayoutBinding binding_bottomLayout = BottomPanelLayoutBinding.bind(bottomLayout);

      id = R.id.fragment_content;
      FrameLayout fragmentContent = rootView.findViewById(id);
      if (fragmentContent == null) {
        break missingId;
      }

      // Both views were found here, and the root is cast to LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, binding_bottomLayout, fragmentContent
          );
    }
    // Names whichever of the two ids was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
