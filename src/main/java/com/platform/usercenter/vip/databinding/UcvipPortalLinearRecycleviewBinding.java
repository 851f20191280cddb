/*
 * Binds the ucvip_portal_linear_recycleview layout, a LinearLayout root holding a COUIRecyclerView
 * and a VipCardTitleView, to two public final fields. inflate builds the layout and passes its
 * root to bind. bind resolves both children by ID, list first and then title, and constructs the
 * binding only when both exist, so neither field is null afterwards. A missing child ends binding
 * with a NullPointerException naming its resource.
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

public final class UcvipPortalLinearRecycleviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUIRecyclerView linearRecycleview;

  @NonNull
  public final VipCardTitleView title;

  private UcvipPortalLinearRecycleviewBinding(@NonNull LinearLayout rootView,
      @NonNull COUIRecyclerView linearRecycleview, @NonNull VipCardTitleView title) {
    this.rootView = rootView;
    this.linearRecycleview = linearRecycleview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalLinearRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root carries no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalLinearRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_linear_recycleview, parent, false);
    if (attachToParent) {
      // Relies on parent being non-null whenever attachToParent is true; a null parent here throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalLinearRecycleviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.linear_recycleview;
      COUIRecyclerView linearRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (linearRecycleview == null) {
        break missingId;
      }

      id = R.id.title;
      VipCardTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new UcvipPortalLinearRecycleviewBinding((LinearLayout) rootView, linearRecycleview,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
