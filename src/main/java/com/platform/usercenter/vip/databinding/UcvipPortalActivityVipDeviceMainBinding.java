/*
 * Binds a layout whose root is itself a FragmentContainerView, with no child views to find. The
 * inflate overloads build the tree and call bind. bind rejects a null root explicitly, casts it,
 * and stores the same object as both the root and the host field.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.heytap.member.R;

public final class UcvipPortalActivityVipDeviceMainBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same instance as rootView; callers can use either to reach the fragment container.
   */
  @NonNull
  public final FragmentContainerView ucvipPortalActivityVipDeviceMainHost;

  private UcvipPortalActivityVipDeviceMainBinding(
      @NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView ucvipPortalActivityVipDeviceMainHost) {
    this.rootView = rootView;
    this.ucvipPortalActivityVipDeviceMainHost = ucvipPortalActivityVipDeviceMainHost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalActivityVipDeviceMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static UcvipPortalActivityVipDeviceMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_activity_vip_device_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalActivityVipDeviceMainBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this explicit check is what turns a null root into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException; nothing else in the layout is
    // checked.
    FragmentContainerView ucvipPortalActivityVipDeviceMainHost = (FragmentContainerView) rootView;

    return new UcvipPortalActivityVipDeviceMainBinding((FragmentContainerView) rootView,
        ucvipPortalActivityVipDeviceMainHost);
  }
}
