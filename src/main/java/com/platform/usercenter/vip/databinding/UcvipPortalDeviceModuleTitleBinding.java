/*
 * Wraps the device module title layout, a LinearLayout holding one TextView, in a typed holder.
 * inflate loads the layout and hands the root to bind. bind requires the title text and throws,
 * naming its ID, if it is not there.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalDeviceModuleTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Guaranteed non-null, because bind throws instead of building a holder without it.
   */
  @NonNull
  public final TextView ucvipPortalDeviceModuleTitle;

  private UcvipPortalDeviceModuleTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ucvipPortalDeviceModuleTitle) {
    this.rootView = rootView;
    this.ucvipPortalDeviceModuleTitle = ucvipPortalDeviceModuleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalDeviceModuleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalDeviceModuleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout parameters; whether it is attached is decided by the
    // flag checked below.
    View root = inflater.inflate(R.layout.ucvip_portal_device_module_title, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalDeviceModuleTitleBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so any failure reports the title's ID.
    missingId: {
      id = R.id.ucvip_portal_device_module_title;
      TextView ucvipPortalDeviceModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceModuleTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new UcvipPortalDeviceModuleTitleBinding((LinearLayout) rootView,
          ucvipPortalDeviceModuleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
