/*
 * Wraps the device service module layout, a LinearLayout holding one COUIRecyclerView, in a typed
 * holder. inflate loads the layout and passes the root to bind. bind requires the list and throws,
 * naming its ID, when the list is missing.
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

public final class UcvipPortalDeviceServiceModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is held here; no adapter or layout manager is set in this code.
   */
  @NonNull
  public final COUIRecyclerView ucvipPortalDeviceModuleServiceRv;

  private UcvipPortalDeviceServiceModuleBinding(@NonNull LinearLayout rootView,
      @NonNull COUIRecyclerView ucvipPortalDeviceModuleServiceRv) {
    this.rootView = rootView;
    this.ucvipPortalDeviceModuleServiceRv = ucvipPortalDeviceModuleServiceRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalDeviceServiceModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalDeviceServiceModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching is controlled by the flag.
    View root = inflater.inflate(R.layout.ucvip_portal_device_service_module, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalDeviceServiceModuleBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always means the recycler view ID was not found.
    missingId: {
      id = R.id.ucvip_portal_device_module_service_rv;
      COUIRecyclerView ucvipPortalDeviceModuleServiceRv = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceModuleServiceRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new UcvipPortalDeviceServiceModuleBinding((LinearLayout) rootView,
          ucvipPortalDeviceModuleServiceRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
