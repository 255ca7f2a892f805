/*
 * Wraps the bottom_panel_layout layout: a LinearLayout root that also serves as tabRoot, plus four
 * TextViews found by id. inflate passes the tree to bind, which fills the fields in declaration
 * order and throws with the resource name of the first id it cannot find. Through tabRoot and
 * getRoot, callers get the same container object.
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

public final class BottomPanelLayoutBinding implements ViewBinding {
  /**
   * Same object as tabRoot, since bind passes the root view for both constructor arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabMy;

  /**
   * Never looked up by id: bind assigns the root view itself, so this and getRoot() are identical
   * references.
   */
  @NonNull
  public final LinearLayout tabRoot;

  @NonNull
  public final TextView tabShopping;

  @NonNull
  public final TextView tabTheater;

  @NonNull
  public final TextView tabVip;

  private BottomPanelLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tabMy,
      @NonNull LinearLayout tabRoot, @NonNull TextView tabShopping, @NonNull TextView tabTheater,
      @NonNull TextView tabVip) {
    this.rootView = rootView;
    this.tabMy = tabMy;
    this.tabRoot = tabRoot;
    this.tabShopping = tabShopping;
    this.tabTheater = tabTheater;
    this.tabVip = tabVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given, while attaching is left to the check below,
    // so bind always sees the panel's own root.
    View root = inflater.inflate(R.layout.bottom_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPanelLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Example: if tab_theater is missing, tab_my and tab_shopping resolve, the break happens at
    // tab_theater, and tab_vip is never searched.
    missingId: {
      id = R.id.tab_my;
      TextView tabMy = rootView.findViewById(id);
      if (tabMy == null) {
        break missingId;
      }

      // The root is used directly, so this step has no null check and cannot take the break; a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout tabRoot = (LinearLayout) rootView;

      id = R.id.tab_shopping;
      TextView tabShopping = rootView.findViewById(id);
      if (tabShopping == null) {
        break missingId;
      }

      id = R.id.tab_theater;
      TextView tabTheater = rootView.findViewById(id);
      if (tabTheater == null) {
        break missingId;
      }

      id = R.id.tab_vip;
      TextView tabVip = rootView.findViewById(id);
      if (tabVip == null) {
        break missingId;
      }

      return new BottomPanelLayoutBinding((LinearLayout) rootView, tabMy, tabRoot, tabShopping,
          tabTheater, tabVip);
    }
    // id still holds the failed lookup's id, since each step sets it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
