/*
 * Binds the layout ucvip_portal_item_device_usage_battery_traffic_up_down. The steps match the
 * left_right class above: each included sub-layout's root is found by id and bound by its own
 * class, in the order battery, traffic, usage. The two layouts must therefore use the same three
 * ids and a ConstraintLayout root for these binds to succeed. The holder keeps the nested bindings
 * as final fields, and getRoot returns the outer view.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalItemDeviceUsageBatteryTrafficUpDownBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UcvipPortalItemDeviceBatteryBinding ucvipPortalItemDeviceBattery;

  @NonNull
  public final UcvipPortalItemDeviceTrafficBinding ucvipPortalItemDeviceTraffic;

  @NonNull
  public final UcvipPortalItemDeviceUsageBinding ucvipPortalItemDeviceUsage;

  /**
   * The constructor is private and takes the three nested bindings after bind has built them.
   */
  private UcvipPortalItemDeviceUsageBatteryTrafficUpDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull UcvipPortalItemDeviceBatteryBinding ucvipPortalItemDeviceBattery,
      @NonNull UcvipPortalItemDeviceTrafficBinding ucvipPortalItemDeviceTraffic,
      @NonNull UcvipPortalItemDeviceUsageBinding ucvipPortalItemDeviceUsage) {
    this.rootView = rootView;
    this.ucvipPortalItemDeviceBattery = ucvipPortalItemDeviceBattery;
    this.ucvipPortalItemDeviceTraffic = ucvipPortalItemDeviceTraffic;
    this.ucvipPortalItemDeviceUsage = ucvipPortalItemDeviceUsage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDeviceUsageBatteryTrafficUpDownBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceUsageBatteryTrafficUpDownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, comes back because attaching is left to the addView below.
    // That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_usage_battery_traffic_up_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceUsageBatteryTrafficUpDownBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Only a failed lookup breaks out; an exception thrown inside a nested bind passes straight
    // through. For example, a missing traffic title escapes from the traffic bind naming that
    // title's id.
    missingId: {
      id = R.id.ucvip_portal_item_device_battery;
      View ucvipPortalItemDeviceBattery = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceBattery == null) {
        break missingId;
      }
      UcvipPortalItemDeviceBatteryBinding binding_ucvipPortalItemDeviceBattery = UcvipPortalItemDeviceBatteryBinding.bind(ucvipPortalItemDeviceBattery);

      id = R.id.ucvip_portal_item_device_traffic;
      View ucvipPortalItemDeviceTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceTraffic == null) {
        break missingId;
      }
      // This sub-layout must itself be a RelativeLayout, because the traffic bind casts it.
      UcvipPortalItemDeviceTrafficBinding binding_ucvipPortalItemDeviceTraffic = UcvipPortalItemDeviceTrafficBinding.bind(ucvipPortalItemDeviceTraffic);

      id = R.id.ucvip_portal_item_device_usage;
      View ucvipPortalItemDeviceUsage = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceUsage == null) {
        break missingId;
      }
      UcvipPortalItemDeviceUsageBinding binding_ucvipPortalItemDeviceUsage = UcvipPortalItemDeviceUsageBinding.bind(ucvipPortalItemDeviceUsage);

      // The cast requires the outer root to be a ConstraintLayout.
      return new UcvipPortalItemDeviceUsageBatteryTrafficUpDownBinding((ConstraintLayout) rootView,
          binding_ucvipPortalItemDeviceBattery, binding_ucvipPortalItemDeviceTraffic,
          binding_ucvipPortalItemDeviceUsage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
