/*
 * Wraps a layout whose LinearLayout root holds a title view and a recycler list. The inflate
 * overloads read the layout unattached and pass the root to bind. bind checks for the list first
 * and then the title, and fails on the first one it cannot find.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;
import com.platform.usercenter.vip.ui.widget.VipCardTitleView;

public final class UcvipPortalGridRecycleviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUIRecyclerView gridRecycleview;

  @NonNull
  public final VipCardTitleView title;

  private UcvipPortalGridRecycleviewBinding(@NonNull LinearLayout rootView,
      @NonNull COUIRecyclerView gridRecycleview, @NonNull VipCardTitleView title) {
    this.rootView = rootView;
    this.gridRecycleview = gridRecycleview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalGridRecycleviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalGridRecycleviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The view is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_grid_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalGridRecycleviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order matters for the report: if both children are missing, id holds grid_recycleview when
    // the block breaks, so only the list is named.
    missingId: {
      id = R.id.grid_recycleview;
      COUIRecyclerView gridRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (gridRecycleview == null) {
        break missingId;
      }

      id = R.id.title;
      VipCardTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new UcvipPortalGridRecycleviewBinding((LinearLayout) rootView, gridRecycleview,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
