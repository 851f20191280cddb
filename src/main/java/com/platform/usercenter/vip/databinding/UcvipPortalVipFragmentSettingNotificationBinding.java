/*
 * Binds the ucvip_portal_vip_fragment_setting_notification layout, a LinearLayout root that
 * includes a notification-hint sub-layout and a COUIRecyclerView. The included hint is exposed as
 * its own UcvipPortalVipSettingNotificationHintBinding rather than a raw View. To build it, bind
 * first finds the include's root by ID and passes it to that binding's bind, then looks up the
 * recycler view.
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

public final class UcvipPortalVipFragmentSettingNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included hint layout; its inner views are reached through this object's
   * fields.
   */
  @NonNull
  public final UcvipPortalVipSettingNotificationHintBinding ucvipPortalVipFragmentSettingNotificationHint;

  @NonNull
  public final COUIRecyclerView ucvipPortalVipFragmentSettingRv;

  private UcvipPortalVipFragmentSettingNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull UcvipPortalVipSettingNotificationHintBinding ucvipPortalVipFragmentSettingNotificationHint,
      @NonNull COUIRecyclerView ucvipPortalVipFragmentSettingRv) {
    this.rootView = rootView;
    this.ucvipPortalVipFragmentSettingNotificationHint = ucvipPortalVipFragmentSettingNotificationHint;
    this.ucvipPortalVipFragmentSettingRv = ucvipPortalVipFragmentSettingRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipFragmentSettingNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipFragmentSettingNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_vip_fragment_setting_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipFragmentSettingNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ucvip_portal_vip_fragment_setting_notification_hint;
      View ucvipPortalVipFragmentSettingNotificationHint = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVipFragmentSettingNotificationHint == null) {
        // A missing include root is reported here under this layout's ID, the same way as any
        // other missing view.
        break missingId;
      }
      // The nested bind runs before the recycler view is checked, so a missing view inside the
      // hint layout throws from the nested binding even if ucvip_portal_vip_fragment_setting_rv is
      // also absent.
      UcvipPortalVipSettingNotificationHintBinding binding_ucvipPortalVipFragmentSettingNotificationHint = UcvipPortalVipSettingNotificationHintBinding.bind(ucvipPortalVipFragmentSettingNotificationHint);

      id = R.id.ucvip_portal_vip_fragment_setting_rv;
      COUIRecyclerView ucvipPortalVipFragmentSettingRv = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVipFragmentSettingRv == null) {
        break missingId;
      }

      return new UcvipPortalVipFragmentSettingNotificationBinding((LinearLayout) rootView,
          binding_ucvipPortalVipFragmentSettingNotificationHint, ucvipPortalVipFragmentSettingRv);
    }
    // Only IDs looked up at this level reach this point; failures inside the hint layout have
    // already thrown from the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
