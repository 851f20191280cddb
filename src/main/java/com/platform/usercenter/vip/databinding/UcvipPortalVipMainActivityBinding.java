/*
 * Wraps the main activity layout, whose only view is a FragmentContainerView serving as both the
 * root and the container field. Either inflate overload creates it and calls bind. bind needs no
 * child lookup, so it can fail only on a null or wrongly typed root.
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

public final class UcvipPortalVipMainActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView ucvipPortalVipSplashActivityContainerView;

  private UcvipPortalVipMainActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView ucvipPortalVipSplashActivityContainerView) {
    this.rootView = rootView;
    this.ucvipPortalVipSplashActivityContainerView = ucvipPortalVipSplashActivityContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only shapes layout params. Adding to the parent is
    // a separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipMainActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself; a root of another type throws ClassCastException here.
    FragmentContainerView ucvipPortalVipSplashActivityContainerView = (FragmentContainerView) rootView;

    return new UcvipPortalVipMainActivityBinding((FragmentContainerView) rootView, ucvipPortalVipSplashActivityContainerView
        );
  }
}
