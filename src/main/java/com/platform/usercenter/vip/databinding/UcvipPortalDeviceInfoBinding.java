/*
 * Wraps a device row layout, holding an icon, a name, a usage duration and an arrow, in a typed
 * holder. inflate loads the layout and passes its root to bind. bind finds the four children in
 * order and either builds the holder or throws, naming the first absent view.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView usageDuration;

  /**
   * Private, so instances come only from bind, which guarantees that no field is null.
   */
  private UcvipPortalDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView deviceIcon, @NonNull TextView deviceName,
      @NonNull TextView usageDuration) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.usageDuration = usageDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent shape the layout parameters without adding the
    // view yet.
    View root = inflater.inflate(R.layout.ucvip_portal_device_info, parent, false);
    // Callers that pass true must also pass a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalDeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported. If both the arrow and the name are
    // missing, the arrow is reported, because it is searched for first.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.usage_duration;
      TextView usageDuration = ViewBindings.findChildViewById(rootView, id);
      if (usageDuration == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new UcvipPortalDeviceInfoBinding((ConstraintLayout) rootView, arrow, deviceIcon,
          deviceName, usageDuration);
    }
    // Runs only after a break. id still holds the ID of the lookup that returned null, and
    // getResourceName turns it into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
