/*
 * Wraps an inflated row whose root is a LinearLayout, exposing that one view both as the binding
 * root and as itemLayout. The inflate overloads produce the view and hand it to bind, which casts
 * it and builds the instance.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.heytap.member.R;

/**
 * View binding for the layout @layout/vip_item_mine_empty.
 */
public final class VipItemMineEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  private VipItemMineEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipItemMineEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipItemMineEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself, so root is the inflated layout rather
    // than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_item_mine_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipItemMineEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the item layout
    LinearLayout itemLayout = (LinearLayout) rootView;

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new VipItemMineEmptyBinding((LinearLayout) rootView, itemLayout);
  }
}
