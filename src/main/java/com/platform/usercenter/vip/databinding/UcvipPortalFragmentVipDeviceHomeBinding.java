/*
 * Wraps a layout with a RelativeLayout root that holds a toolbar row with a back icon and an icon
 * group, a divider, a recycler list and an included loading block. inflate reads the layout
 * unattached, adds it to parent only when asked, and calls bind. bind looks up six children in a
 * fixed order and stops at the first one it cannot find. It turns the included loading view into
 * its own nested binding, so callers reach that block's image and animation through the nested
 * object.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalFragmentVipDeviceHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutTollbarIcon;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final View ucvipPortalFragmentVipDeviceHomeDivider;

  /**
   * Holds a nested binding rather than a view; its getRoot returns the root of the included
   * loading layout.
   */
  @NonNull
  public final UcvipPortalIncludeVipDeviceLoadingBinding ucvipPortalFragmentVipDeviceHomeLoading;

  @NonNull
  public final COUIRecyclerView ucvipPortalFragmentVipDeviceHomeRv;

  @NonNull
  public final LinearLayout ucvipPortalFragmentVipDeviceHomeToolbar;

  private UcvipPortalFragmentVipDeviceHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutTollbarIcon, @NonNull ImageView toolbarBack,
      @NonNull View ucvipPortalFragmentVipDeviceHomeDivider,
      @NonNull UcvipPortalIncludeVipDeviceLoadingBinding ucvipPortalFragmentVipDeviceHomeLoading,
      @NonNull COUIRecyclerView ucvipPortalFragmentVipDeviceHomeRv,
      @NonNull LinearLayout ucvipPortalFragmentVipDeviceHomeToolbar) {
    this.rootView = rootView;
    this.layoutTollbarIcon = layoutTollbarIcon;
    this.toolbarBack = toolbarBack;
    this.ucvipPortalFragmentVipDeviceHomeDivider = ucvipPortalFragmentVipDeviceHomeDivider;
    this.ucvipPortalFragmentVipDeviceHomeLoading = ucvipPortalFragmentVipDeviceHomeLoading;
    this.ucvipPortalFragmentVipDeviceHomeRv = ucvipPortalFragmentVipDeviceHomeRv;
    this.ucvipPortalFragmentVipDeviceHomeToolbar = ucvipPortalFragmentVipDeviceHomeToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalFragmentVipDeviceHomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalFragmentVipDeviceHomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent only shaping its layout params. Attaching
    // happens below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_fragment_vip_device_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalFragmentVipDeviceHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the listed order and each assigns id first, so the exception names the
    // earliest missing child. For example, if layout_tollbar_icon and toolbar_back are present but
    // the divider is absent, the message names the divider id.
    missingId: {
      id = R.id.layout_tollbar_icon;
      LinearLayout layoutTollbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutTollbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_fragment_vip_device_home_divider;
      View ucvipPortalFragmentVipDeviceHomeDivider = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalFragmentVipDeviceHomeDivider == null) {
        break missingId;
      }

      // The included block is first found as a plain view under this id; only after that check is
      // it handed to the nested binding.
      id = R.id.ucvip_portal_fragment_vip_device_home_loading;
      View ucvipPortalFragmentVipDeviceHomeLoading = ViewBindings.findChildViewById(rootView, id);
      UcvipPortalIncludeVipDeviceLoadingBinding ucvipPortalFragmentVipDeviceHomeLoadingBinding;
      if (ucvipPortalFragmentVipDeviceHomeLoading == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws its own exception naming its missing
      // child, so a failure there leaves this method without using id.
      ucvipPortalFragmentVipDeviceHomeLoadingBinding = UcvipPortalIncludeVipDeviceLoadingBinding.bind(ucvipPortalFragmentVipDeviceHomeLoading);

      id = R.id.ucvip_portal_fragment_vip_device_home_rv;
      COUIRecyclerView ucvipPortalFragmentVipDeviceHomeRv = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalFragmentVipDeviceHomeRv == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_fragment_vip_device_home_toolbar;
      LinearLayout ucvipPortalFragmentVipDeviceHomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalFragmentVipDeviceHomeToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. The nested
      // binding, not the raw included view, is what gets stored.
      return new UcvipPortalFragmentVipDeviceHomeBinding((RelativeLayout) rootView,
          layoutTollbarIcon, toolbarBack, ucvipPortalFragmentVipDeviceHomeDivider,
          ucvipPortalFragmentVipDeviceHomeLoadingBinding, ucvipPortalFragmentVipDeviceHomeRv,
          ucvipPortalFragmentVipDeviceHomeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
