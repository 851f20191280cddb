/*
 * Binds the ucvip_portal_vip_fragment_mine layout, whose RelativeLayout root carries a toolbar
 * with a divider line, menu and settings icons, start and end LinearLayouts, a MwsLoadingErrorView
 * and a COUIRecyclerView. The constructor is private, so instances come only from inflate or bind,
 * and each public field is set once there. bind resolves eight IDs in declaration order. Each one
 * must be present, so a layout lacking any of them cannot be bound at all.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;

public final class UcvipPortalVipFragmentMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All view fields are final and assigned only in the constructor, so after the layout is
   * inflated again a new binding must be created rather than reused.
   */
  @NonNull
  public final ConstraintLayout ucvipPortalMineFragmentToolbar;

  @NonNull
  public final View ucvipPortalMineFragmentToolbarLine;

  @NonNull
  public final ImageView ucvipPortalMineFragmentToolbarMenu;

  @NonNull
  public final ImageView ucvipPortalMineFragmentToolbarSettings;

  @NonNull
  public final LinearLayout ucvipPortalVipFragmentMineEnd;

  @NonNull
  public final MwsLoadingErrorView ucvipPortalVipFragmentMineServicesAbnormal;

  @NonNull
  public final COUIRecyclerView ucvipPortalVipFragmentMineServicesRv;

  @NonNull
  public final LinearLayout ucvipPortalVipFragmentMineStart;

  private UcvipPortalVipFragmentMineBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout ucvipPortalMineFragmentToolbar,
      @NonNull View ucvipPortalMineFragmentToolbarLine,
      @NonNull ImageView ucvipPortalMineFragmentToolbarMenu,
      @NonNull ImageView ucvipPortalMineFragmentToolbarSettings,
      @NonNull LinearLayout ucvipPortalVipFragmentMineEnd,
      @NonNull MwsLoadingErrorView ucvipPortalVipFragmentMineServicesAbnormal,
      @NonNull COUIRecyclerView ucvipPortalVipFragmentMineServicesRv,
      @NonNull LinearLayout ucvipPortalVipFragmentMineStart) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentToolbar = ucvipPortalMineFragmentToolbar;
    this.ucvipPortalMineFragmentToolbarLine = ucvipPortalMineFragmentToolbarLine;
    this.ucvipPortalMineFragmentToolbarMenu = ucvipPortalMineFragmentToolbarMenu;
    this.ucvipPortalMineFragmentToolbarSettings = ucvipPortalMineFragmentToolbarSettings;
    this.ucvipPortalVipFragmentMineEnd = ucvipPortalVipFragmentMineEnd;
    this.ucvipPortalVipFragmentMineServicesAbnormal = ucvipPortalVipFragmentMineServicesAbnormal;
    this.ucvipPortalVipFragmentMineServicesRv = ucvipPortalVipFragmentMineServicesRv;
    this.ucvipPortalVipFragmentMineStart = ucvipPortalVipFragmentMineStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root view comes
    // back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater apply parent-specific layout params while keeping
    // the returned view the layout root, not parent.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_fragment_mine, parent, false);
    // Attaching is done by hand after inflation; with a null parent this branch throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipFragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order the fields are declared; the first null sends control past the
    // block with id naming that view.
    missingId: {
      id = R.id.ucvip_portal_mine_fragment_toolbar;
      ConstraintLayout ucvipPortalMineFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_toolbar_line;
      View ucvipPortalMineFragmentToolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentToolbarLine == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_toolbar_menu;
      ImageView ucvipPortalMineFragmentToolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentToolbarMenu == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_toolbar_settings;
      ImageView ucvipPortalMineFragmentToolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentToolbarSettings == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_vip_fragment_mine_end;
      LinearLayout ucvipPortalVipFragmentMineEnd = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVipFragmentMineEnd == null) {
        break missingId;
      }

      // Like every other lookup here, this one is mandatory: if it is absent, binding stops before
      // the recycler view and the start container are checked.
      id = R.id.ucvip_portal_vip_fragment_mine_services_abnormal;
      MwsLoadingErrorView ucvipPortalVipFragmentMineServicesAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVipFragmentMineServicesAbnormal == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_vip_fragment_mine_services_rv;
      COUIRecyclerView ucvipPortalVipFragmentMineServicesRv = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVipFragmentMineServicesRv == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_vip_fragment_mine_start;
      LinearLayout ucvipPortalVipFragmentMineStart = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVipFragmentMineStart == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once all eight children are found, so a wrong root
      // type surfaces as ClassCastException, and only for layouts that are otherwise complete.
      return new UcvipPortalVipFragmentMineBinding((RelativeLayout) rootView,
          ucvipPortalMineFragmentToolbar, ucvipPortalMineFragmentToolbarLine,
          ucvipPortalMineFragmentToolbarMenu, ucvipPortalMineFragmentToolbarSettings,
          ucvipPortalVipFragmentMineEnd, ucvipPortalVipFragmentMineServicesAbnormal,
          ucvipPortalVipFragmentMineServicesRv, ucvipPortalVipFragmentMineStart);
    }
    // Example: if only ucvip_portal_vip_fragment_mine_end is absent, the first four lookups
    // succeed, id is left at that ID, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
