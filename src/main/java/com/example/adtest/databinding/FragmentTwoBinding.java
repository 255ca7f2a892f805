/*
 * Wraps the fragment_two layout, a RelativeLayout root with a loading TextView and a WebView. Both
 * inflate overloads end in bind, which finds tv_loading and then web_two beneath the root and
 * builds the binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.example.adtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.adtest.R;

public final class FragmentTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final WebView webTwo;

  private FragmentTwoBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvLoading,
      @NonNull WebView webTwo) {
    this.rootView = rootView;
    this.tvLoading = tvLoading;
    this.webTwo = webTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching waits for the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.web_two;
      WebView webTwo = rootView.findViewById(id);
      if (webTwo == null) {
        break missingId;
      }

      // Both lookups succeeded; the root itself must be a RelativeLayout or this cast throws.
      return new FragmentTwoBinding((RelativeLayout) rootView, tvLoading, webTwo);
    }
    // id still holds the lookup that failed, for example web_two when only the WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
