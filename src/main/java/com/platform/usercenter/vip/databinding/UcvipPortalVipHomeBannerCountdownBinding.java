/*
 * Binds the ucvip_portal_vip_home_banner_countdown layout, a RelativeLayout root around a single
 * countdown TextView. Unlike the text view, rlCountDown is not looked up by ID but taken from the
 * root, so rootView and rlCountDown always reference the same object. bind therefore needs only
 * one lookup and throws if that text view is missing.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalVipHomeBannerCountdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, exposed under its own name for callers.
   */
  @NonNull
  public final RelativeLayout rlCountDown;

  @NonNull
  public final TextView ucvipPortalVipHomeBannerCountdown;

  private UcvipPortalVipHomeBannerCountdownBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlCountDown, @NonNull TextView ucvipPortalVipHomeBannerCountdown) {
    this.rootView = rootView;
    this.rlCountDown = rlCountDown;
    this.ucvipPortalVipHomeBannerCountdown = ucvipPortalVipHomeBannerCountdown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipHomeBannerCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipHomeBannerCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached; when attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_home_banner_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipHomeBannerCountdownBinding bind(@NonNull View rootView) {
    // The root view itself is the countdown container.
    RelativeLayout rlCountDown = (RelativeLayout) rootView;

    // Because the cast above runs first, a root of another class fails with ClassCastException
    // before the countdown text view is searched for.
    int id;
    missingId: {
      id = R.id.ucvip_portal_vip_home_banner_countdown;
      TextView ucvipPortalVipHomeBannerCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVipHomeBannerCountdown == null) {
        break missingId;
      }

      return new UcvipPortalVipHomeBannerCountdownBinding((RelativeLayout) rootView, rlCountDown,
          ucvipPortalVipHomeBannerCountdown);
    }
    // Only one ID is checked, so this message can only name
    // ucvip_portal_vip_home_banner_countdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
