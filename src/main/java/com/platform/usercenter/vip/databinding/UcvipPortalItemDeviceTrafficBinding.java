/*
 * Binds the layout ucvip_portal_item_device_traffic, a RelativeLayout holding two text views.
 * inflate passes the root to bind, which finds the title and then the value by id and stores both
 * in the holder. The traffic section of both combined layouts later in this document reuses this
 * bind.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalItemDeviceTrafficBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ucvipPortalItemDeviceTrafficTitle;

  @NonNull
  public final TextView ucvipPortalItemDeviceTrafficValue;

  /**
   * The constructor is private and reached only from bind, once both lookups have succeeded.
   */
  private UcvipPortalItemDeviceTrafficBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ucvipPortalItemDeviceTrafficTitle,
      @NonNull TextView ucvipPortalItemDeviceTrafficValue) {
    this.rootView = rootView;
    this.ucvipPortalItemDeviceTrafficTitle = ucvipPortalItemDeviceTrafficTitle;
    this.ucvipPortalItemDeviceTrafficValue = ucvipPortalItemDeviceTrafficValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDeviceTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not letting the inflater attach keeps the return value the inflated root rather than parent.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceTrafficBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // If rootView is not a ViewGroup, findChildViewById returns null, so the title id is the one
    // reported.
    missingId: {
      id = R.id.ucvip_portal_item_device_traffic_title;
      TextView ucvipPortalItemDeviceTrafficTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceTrafficTitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_device_traffic_value;
      TextView ucvipPortalItemDeviceTrafficValue = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceTrafficValue == null) {
        break missingId;
      }

      // Reached only with both views found; the cast requires the root to be a RelativeLayout.
      return new UcvipPortalItemDeviceTrafficBinding((RelativeLayout) rootView,
          ucvipPortalItemDeviceTrafficTitle, ucvipPortalItemDeviceTrafficValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
