/*
 * Wraps a RelativeLayout that holds three text views and a progress bar, each found by a
 * battery-related id. The inflate overloads build the root unattached, attach it only when asked,
 * and pass it to bind. bind finds the four children in a fixed order and throws on the first one
 * missing, so a binding is returned only when all four are present.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalItemDeviceBatteryBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so callers of getRoot get layout-specific access without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ucvipPortalDeviceBatteryExpected;

  @NonNull
  public final ProgressBar ucvipPortalDeviceBatteryProgress;

  @NonNull
  public final TextView ucvipPortalItemDeviceBatteryPercent;

  @NonNull
  public final TextView ucvipPortalItemDeviceBatteryTitle;

  private UcvipPortalItemDeviceBatteryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ucvipPortalDeviceBatteryExpected,
      @NonNull ProgressBar ucvipPortalDeviceBatteryProgress,
      @NonNull TextView ucvipPortalItemDeviceBatteryPercent,
      @NonNull TextView ucvipPortalItemDeviceBatteryTitle) {
    this.rootView = rootView;
    this.ucvipPortalDeviceBatteryExpected = ucvipPortalDeviceBatteryExpected;
    this.ucvipPortalDeviceBatteryProgress = ucvipPortalDeviceBatteryProgress;
    this.ucvipPortalItemDeviceBatteryPercent = ucvipPortalItemDeviceBatteryPercent;
    this.ucvipPortalItemDeviceBatteryTitle = ucvipPortalItemDeviceBatteryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDeviceBatteryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceBatteryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent shapes layout params only. A true attachToParent adds the root afterwards and
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceBatteryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The order is expected, progress, percent, title, and id is reassigned before each lookup.
    // For example, if the first two are found but the percent text is missing, the break leaves id
    // at ucvip_portal_item_device_battery_percent, and that resource name ends the message.
    missingId: {
      id = R.id.ucvip_portal_device_battery_expected;
      TextView ucvipPortalDeviceBatteryExpected = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceBatteryExpected == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_device_battery_progress;
      ProgressBar ucvipPortalDeviceBatteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceBatteryProgress == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_device_battery_percent;
      TextView ucvipPortalItemDeviceBatteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceBatteryPercent == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_device_battery_title;
      TextView ucvipPortalItemDeviceBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceBatteryTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new UcvipPortalItemDeviceBatteryBinding((RelativeLayout) rootView,
          ucvipPortalDeviceBatteryExpected, ucvipPortalDeviceBatteryProgress,
          ucvipPortalItemDeviceBatteryPercent, ucvipPortalItemDeviceBatteryTitle);
    }
    // getResourceName turns the numeric id into its full resource name so that the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
