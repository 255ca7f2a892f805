/*
 * Inflates or wraps the activity_splash layout and keeps typed references to six of its child
 * views plus the RelativeLayout root. Both inflate overloads end in bind, which looks up each
 * child by id and throws with the id's resource name as soon as one is absent, so a returned
 * binding has every field set. Callers inflate once, hand getRoot() to the host, and then reach
 * the children through the public final fields.
 */
package com.example.adtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.adtest.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The exact view bind received, cast to RelativeLayout; getRoot returns this same instance
   * rather than a copy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final Button loginGoIn;

  @NonNull
  public final Button loginGoOut;

  @NonNull
  public final LinearLayout rootPrivacy;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView tvUserPrivacy;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbPrivacy,
      @NonNull Button loginGoIn, @NonNull Button loginGoOut, @NonNull LinearLayout rootPrivacy,
      @NonNull FrameLayout splashContainer, @NonNull TextView tvUserPrivacy) {
    this.rootView = rootView;
    this.cbPrivacy = cbPrivacy;
    this.loginGoIn = loginGoIn;
    this.loginGoOut = loginGoOut;
    this.rootPrivacy = rootPrivacy;
    this.splashContainer = splashContainer;
    this.tvUserPrivacy = tvUserPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater cannot build layout params from a container, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for the parent's type
    // without adding it, so inflate returns the layout's own root for bind instead of the parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // When this flag is true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first null: with cb_privacy present but
    // login_goIn missing, the message names login_goIn and the later views are never searched.
    missingId: {
      id = R.id.cb_privacy;
      CheckBox cbPrivacy = rootView.findViewById(id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.login_goIn;
      Button loginGoIn = rootView.findViewById(id);
      if (loginGoIn == null) {
        break missingId;
      }

      id = R.id.login_goOut;
      Button loginGoOut = rootView.findViewById(id);
      if (loginGoOut == null) {
        break missingId;
      }

      id = R.id.root_privacy;
      LinearLayout rootPrivacy = rootView.findViewById(id);
      if (rootPrivacy == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = rootView.findViewById(id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy;
      TextView tvUserPrivacy = rootView.findViewById(id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails here with ClassCastException,
      // not with the missing-view message.
      return new ActivitySplashBinding((RelativeLayout) rootView, cbPrivacy, loginGoIn, loginGoOut,
          rootPrivacy, splashContainer, tvUserPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
