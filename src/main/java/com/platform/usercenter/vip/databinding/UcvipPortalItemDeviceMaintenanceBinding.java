/*
 * Binds a layout whose top view is itself a COUIRecyclerView, so there are no child views to look
 * up. bind casts the given view and stores it twice, as the root and as the public list field.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;

import com.heytap.member.R;

public final class UcvipPortalItemDeviceMaintenanceBinding implements ViewBinding {
  @NonNull
  private final COUIRecyclerView rootView;

  @NonNull
  public final COUIRecyclerView ucvipPortalFragmentVipDeviceMaintenanceRv;

  private UcvipPortalItemDeviceMaintenanceBinding(@NonNull COUIRecyclerView rootView,
      @NonNull COUIRecyclerView ucvipPortalFragmentVipDeviceMaintenanceRv) {
    this.rootView = rootView;
    this.ucvipPortalFragmentVipDeviceMaintenanceRv = ucvipPortalFragmentVipDeviceMaintenanceRv;
  }

  @Override
  @NonNull
  public COUIRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDeviceMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the single-argument overload, bind follows, so a layout whose top view is not a
    // COUIRecyclerView fails right after inflation.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceMaintenanceBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this explicit check is the method's only guard against
    // a null view; the message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // getRoot and this field return the same object.
    COUIRecyclerView ucvipPortalFragmentVipDeviceMaintenanceRv = (COUIRecyclerView) rootView;

    return new UcvipPortalItemDeviceMaintenanceBinding((COUIRecyclerView) rootView,
        ucvipPortalFragmentVipDeviceMaintenanceRv);
  }
}
