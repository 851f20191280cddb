/*
 * Wraps the feature task section layout, a LinearLayout holding a card title and a task list, in a
 * typed holder. inflate loads the layout and passes the root to bind. bind looks up the list first
 * and then the title, and throws naming whichever is absent first.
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

public final class UcvipPortalFeatureTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is kept; no adapter is attached here.
   */
  @NonNull
  public final COUIRecyclerView rvTask;

  @NonNull
  public final VipCardTitleView title;

  private UcvipPortalFeatureTaskBinding(@NonNull LinearLayout rootView,
      @NonNull COUIRecyclerView rvTask, @NonNull VipCardTitleView title) {
    this.rootView = rootView;
    this.rvTask = rvTask;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalFeatureTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalFeatureTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters; whether the view is added to it depends on
    // attachToParent.
    View root = inflater.inflate(R.layout.ucvip_portal_feature_task, parent, false);
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalFeatureTaskBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked before the title. If both are missing, the list ID is the one reported.
    missingId: {
      id = R.id.rv_task;
      COUIRecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      // The search is limited to this root's children, so the same title ID used in another layout
      // does not clash.
      id = R.id.title;
      VipCardTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new UcvipPortalFeatureTaskBinding((LinearLayout) rootView, rvTask, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
