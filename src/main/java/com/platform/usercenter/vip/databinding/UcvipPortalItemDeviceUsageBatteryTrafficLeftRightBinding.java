/*
 * Binds the layout ucvip_portal_item_device_usage_battery_traffic_left_right, a ConstraintLayout
 * that contains three sub-layouts bound by their own classes. bind finds each sub-layout's root by
 * id and immediately passes it to that class's bind, so validation goes depth-first: battery, then
 * traffic, then usage. The holder exposes the three nested bindings instead of raw views, and
 * getRoot returns the outer ConstraintLayout.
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

public final class UcvipPortalItemDeviceUsageBatteryTrafficLeftRightBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is built by UcvipPortalItemDeviceBatteryBinding.bind from the view with id
   * ucvip_portal_item_device_battery.
   */
  @NonNull
  public final UcvipPortalItemDeviceBatteryBinding ucvipPortalItemDeviceBattery;

  @NonNull
  public final UcvipPortalItemDeviceTrafficBinding ucvipPortalItemDeviceTraffic;

  @NonNull
  public final UcvipPortalItemDeviceUsageBinding ucvipPortalItemDeviceUsage;

  /**
   * The constructor is private and receives bindings that are already built, not views.
   */
  private UcvipPortalItemDeviceUsageBatteryTrafficLeftRightBinding(
      @NonNull ConstraintLayout rootView,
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
  public static UcvipPortalItemDeviceUsageBatteryTrafficLeftRightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceUsageBatteryTrafficLeftRightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so it returns the ConstraintLayout root rather than
    // parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_usage_battery_traffic_left_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceUsageBatteryTrafficLeftRightBinding bind(
      @NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ucvip_portal_item_device_battery;
      // The sub-layout root is held as a plain View, because only the nested bind below inspects
      // its type and children.
      View ucvipPortalItemDeviceBattery = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceBattery == null) {
        break missingId;
      }
      // The nested bind runs before traffic is looked up, so any exception it throws propagates
      // from here and the later ids are never checked.
      UcvipPortalItemDeviceBatteryBinding binding_ucvipPortalItemDeviceBattery = UcvipPortalItemDeviceBatteryBinding.bind(ucvipPortalItemDeviceBattery);

      id = R.id.ucvip_portal_item_device_traffic;
      View ucvipPortalItemDeviceTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceTraffic == null) {
        break missingId;
      }
      // The traffic bind casts this view to RelativeLayout and needs its title and value children.
      // A missing child is reported by that child's id, not by ucvip_portal_item_device_traffic.
      UcvipPortalItemDeviceTrafficBinding binding_ucvipPortalItemDeviceTraffic = UcvipPortalItemDeviceTrafficBinding.bind(ucvipPortalItemDeviceTraffic);

      id = R.id.ucvip_portal_item_device_usage;
      View ucvipPortalItemDeviceUsage = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceUsage == null) {
        break missingId;
      }
      UcvipPortalItemDeviceUsageBinding binding_ucvipPortalItemDeviceUsage = UcvipPortalItemDeviceUsageBinding.bind(ucvipPortalItemDeviceUsage);

      // Reached only after all three nested binds have returned; the outer root must be a
      // ConstraintLayout.
      return new UcvipPortalItemDeviceUsageBatteryTrafficLeftRightBinding((ConstraintLayout) rootView,
          binding_ucvipPortalItemDeviceBattery, binding_ucvipPortalItemDeviceTraffic,
          binding_ucvipPortalItemDeviceUsage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
