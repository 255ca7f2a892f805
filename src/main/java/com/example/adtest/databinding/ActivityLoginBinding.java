/*
 * Holds typed references to the views of the login layout, found by id under a LinearLayout root.
 * inflate builds the layout and hands it to bind. bind checks each required view in turn and, if
 * one is absent, fails with that view's resource name. Callers then use the public fields and
 * getRoot.
 */
package com.example.adtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.adtest.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button loginButtonWx;

  @NonNull
  public final LinearLayout rootPrivacy;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvUserPrivacy;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPrivacy,
      @NonNull EditText etPhone, @NonNull EditText etPwd, @NonNull Button loginButton,
      @NonNull Button loginButtonWx, @NonNull LinearLayout rootPrivacy, @NonNull TextView tvBack,
      @NonNull TextView tvRegister, @NonNull TextView tvUserPrivacy) {
    this.rootView = rootView;
    this.cbPrivacy = cbPrivacy;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.loginButton = loginButton;
    this.loginButtonWx = loginButtonWx;
    this.rootPrivacy = rootPrivacy;
    this.tvBack = tvBack;
    this.tvRegister = tvRegister;
    this.tvUserPrivacy = tvUserPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself when attachToParent is
    // true; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the first missing view.
    int id;
    // Each lookup breaks out of this block on null, and the block returns a binding only when all
    // nine views are found.
    missingId: {
      id = R.id.cb_privacy;
      CheckBox cbPrivacy = rootView.findViewById(id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_button_wx;
      Button loginButtonWx = rootView.findViewById(id);
      if (loginButtonWx == null) {
        break missingId;
      }

      id = R.id.root_privacy;
      LinearLayout rootPrivacy = rootView.findViewById(id);
      if (rootPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy;
      TextView tvUserPrivacy = rootView.findViewById(id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, cbPrivacy, etPhone, etPwd,
          loginButton, loginButtonWx, rootPrivacy, tvBack, tvRegister, tvUserPrivacy);
    }
    // Reached only through a break. For example, a missing et_pwd view leaves id at R.id.et_pwd,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
