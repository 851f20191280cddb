/*
 * Holds typed references to the home fragment layout: a ConstraintLayout root, two view stubs, a
 * background image and the portal list. inflate builds the layout and passes it to bind. bind
 * looks up each child by id in a fixed order and fails on the first one it cannot find. The stubs
 * are returned as stubs, so nothing here inflates their content.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;
import com.platform.usercenter.support.widget.recyclerview.VipPortalRecyclerView;

public final class UcvipPortalVipHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub ucvipPortalVsHomeLoading;

  @NonNull
  public final ViewStub ucvipPortalVsToolbar;

  @NonNull
  public final ImageView vipHomeDeviceBg;

  @NonNull
  public final VipPortalRecyclerView vipHomeFragmentRv;

  private UcvipPortalVipHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub ucvipPortalVsHomeLoading, @NonNull ViewStub ucvipPortalVsToolbar,
      @NonNull ImageView vipHomeDeviceBg, @NonNull VipPortalRecyclerView vipHomeFragmentRv) {
    this.rootView = rootView;
    this.ucvipPortalVsHomeLoading = ucvipPortalVsHomeLoading;
    this.ucvipPortalVsToolbar = ucvipPortalVsToolbar;
    this.vipHomeDeviceBg = vipHomeDeviceBg;
    this.vipHomeFragmentRv = vipHomeFragmentRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without adding it. addView follows only when attachToParent is true, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipHomeFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup. When a lookup returns null and breaks out of the block, this still
    // holds the id that was missing.
    int id;
    missingId: {
      id = R.id.ucvip_portal_vs_home_loading;
      ViewStub ucvipPortalVsHomeLoading = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVsHomeLoading == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_vs_toolbar;
      ViewStub ucvipPortalVsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVsToolbar == null) {
        break missingId;
      }

      id = R.id.vip_home_device_bg;
      ImageView vipHomeDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeDeviceBg == null) {
        break missingId;
      }

      id = R.id.vip_home_fragment_rv;
      VipPortalRecyclerView vipHomeFragmentRv = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeFragmentRv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new UcvipPortalVipHomeFragmentBinding((ConstraintLayout) rootView,
          ucvipPortalVsHomeLoading, ucvipPortalVsToolbar, vipHomeDeviceBg, vipHomeFragmentRv);
    }
    // For example, if the toolbar stub is absent, the message ends with its full resource name,
    // ending in id/ucvip_portal_vs_toolbar, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
