/*
 * Wraps item_category_menu, a layout whose root is itself the title TextView, so the binding holds
 * one view under two names. inflate creates it and bind casts it, with no child lookup.
 */
package com.example.adtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.adtest.R;

public final class ItemCategoryMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemCategoryMenuBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryMenuBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the missing-id path used by the other bindings, since no
    // child lookup happens here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and tvTitle are the same object; a root that is not a TextView throws
    // ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new ItemCategoryMenuBinding((TextView) rootView, tvTitle);
  }
}
