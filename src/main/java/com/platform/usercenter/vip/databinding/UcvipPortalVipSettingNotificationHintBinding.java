/*
 * Gives typed access to the views of the notification hint layout. Both inflate overloads create
 * the view tree and pass it to bind, which looks up the one required child and fails at once if it
 * is absent. Otherwise bind wraps the root and that child in a binding that keeps them for its
 * whole life.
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

/**
 * Binds ucvip_portal_vip_setting_notification_hint: a LinearLayout root holding the hint text
 * and the button that opens the system notification settings.
 */
public final class UcvipPortalVipSettingNotificationHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ucvipPortalVipSettingNotificationHintMessageButton;

  private UcvipPortalVipSettingNotificationHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ucvipPortalVipSettingNotificationHintMessageButton) {
    this.rootView = rootView;
    this.ucvipPortalVipSettingNotificationHintMessageButton = ucvipPortalVipSettingNotificationHintMessageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipSettingNotificationHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipSettingNotificationHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies the root's layout params. Attaching is
    // done below by hand, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_setting_notification_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipSettingNotificationHintBinding bind(@NonNull View rootView) {
    int id = R.id.ucvip_portal_vip_setting_notification_hint_message_button;
    TextView button = ViewBindings.findChildViewById(rootView, id);
    // getResourceName turns the int id into its package:type/entry name, so the error names the
    // missing view.
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's root is a LinearLayout; any other root type would throw
    // ClassCastException here.
    return new UcvipPortalVipSettingNotificationHintBinding((LinearLayout) rootView, button);
  }
}
