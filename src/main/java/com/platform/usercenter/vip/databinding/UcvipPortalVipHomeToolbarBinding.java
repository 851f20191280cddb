/*
 * Gives typed access to a toolbar layout with a divider line and three numbered slots, each with a
 * RelativeLayout, an ImageView and a RedDotView. inflate creates the layout and delegates to bind.
 * bind resolves all ten children by id and also exposes the ConstraintLayout root as the container
 * field. If any child is missing, bind throws a NullPointerException naming the first missing id
 * in lookup order, so no binding is built with a null field.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;
import com.platform.usercenter.vip.ui.widget.RedDotView;

public final class UcvipPortalVipHomeToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RelativeLayout rlVipHomeToolbar1;

  @NonNull
  public final RelativeLayout rlVipHomeToolbar2;

  @NonNull
  public final RelativeLayout rlVipHomeToolbar3;

  /**
   * Same object as the private root; bind fills it by a cast, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout vipHomeContainerToolbar;

  @NonNull
  public final ImageView vipHomeToolbarIv1;

  @NonNull
  public final ImageView vipHomeToolbarIv2;

  @NonNull
  public final ImageView vipHomeToolbarIv3;

  @NonNull
  public final RedDotView vipHomeToolbarReddot1;

  @NonNull
  public final RedDotView vipHomeToolbarReddot2;

  @NonNull
  public final RedDotView vipHomeToolbarReddot3;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private UcvipPortalVipHomeToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull RelativeLayout rlVipHomeToolbar1,
      @NonNull RelativeLayout rlVipHomeToolbar2, @NonNull RelativeLayout rlVipHomeToolbar3,
      @NonNull ConstraintLayout vipHomeContainerToolbar, @NonNull ImageView vipHomeToolbarIv1,
      @NonNull ImageView vipHomeToolbarIv2, @NonNull ImageView vipHomeToolbarIv3,
      @NonNull RedDotView vipHomeToolbarReddot1, @NonNull RedDotView vipHomeToolbarReddot2,
      @NonNull RedDotView vipHomeToolbarReddot3) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.rlVipHomeToolbar1 = rlVipHomeToolbar1;
    this.rlVipHomeToolbar2 = rlVipHomeToolbar2;
    this.rlVipHomeToolbar3 = rlVipHomeToolbar3;
    this.vipHomeContainerToolbar = vipHomeContainerToolbar;
    this.vipHomeToolbarIv1 = vipHomeToolbarIv1;
    this.vipHomeToolbarIv2 = vipHomeToolbarIv2;
    this.vipHomeToolbarIv3 = vipHomeToolbarIv3;
    this.vipHomeToolbarReddot1 = vipHomeToolbarReddot1;
    this.vipHomeToolbarReddot2 = vipHomeToolbarReddot2;
    this.vipHomeToolbarReddot3 = vipHomeToolbarReddot3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipHomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipHomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. With attachToParent true it must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_home_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipHomeToolbarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. The labeled block breaks out on the first null and
    // leaves this id for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order. If both divider_line and vip_home_toolbar_iv_2 are
      // absent, the error names divider_line.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.rl_vip_home_toolbar_1;
      RelativeLayout rlVipHomeToolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (rlVipHomeToolbar1 == null) {
        break missingId;
      }

      id = R.id.rl_vip_home_toolbar_2;
      RelativeLayout rlVipHomeToolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (rlVipHomeToolbar2 == null) {
        break missingId;
      }

      id = R.id.rl_vip_home_toolbar_3;
      RelativeLayout rlVipHomeToolbar3 = ViewBindings.findChildViewById(rootView, id);
      if (rlVipHomeToolbar3 == null) {
        break missingId;
      }

      // The root doubles as the container. This cast does not touch id, so a root that is not a
      // ConstraintLayout throws ClassCastException here, after the first four lookups have passed,
      // instead of the missing-view error.
      ConstraintLayout vipHomeContainerToolbar = (ConstraintLayout) rootView;

      id = R.id.vip_home_toolbar_iv_1;
      ImageView vipHomeToolbarIv1 = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeToolbarIv1 == null) {
        break missingId;
      }

      id = R.id.vip_home_toolbar_iv_2;
      ImageView vipHomeToolbarIv2 = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeToolbarIv2 == null) {
        break missingId;
      }

      id = R.id.vip_home_toolbar_iv_3;
      ImageView vipHomeToolbarIv3 = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeToolbarIv3 == null) {
        break missingId;
      }

      id = R.id.vip_home_toolbar_reddot_1;
      RedDotView vipHomeToolbarReddot1 = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeToolbarReddot1 == null) {
        break missingId;
      }

      id = R.id.vip_home_toolbar_reddot_2;
      RedDotView vipHomeToolbarReddot2 = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeToolbarReddot2 == null) {
        break missingId;
      }

      id = R.id.vip_home_toolbar_reddot_3;
      RedDotView vipHomeToolbarReddot3 = ViewBindings.findChildViewById(rootView, id);
      if (vipHomeToolbarReddot3 == null) {
        break missingId;
      }

      // The root is passed twice: as the private root and as vipHomeContainerToolbar.
      return new UcvipPortalVipHomeToolbarBinding((ConstraintLayout) rootView, dividerLine,
          rlVipHomeToolbar1, rlVipHomeToolbar2, rlVipHomeToolbar3, vipHomeContainerToolbar,
          vipHomeToolbarIv1, vipHomeToolbarIv2, vipHomeToolbarIv3, vipHomeToolbarReddot1,
          vipHomeToolbarReddot2, vipHomeToolbarReddot3);
    }
    // getResourceName turns the numeric id into its readable resource name before the
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
