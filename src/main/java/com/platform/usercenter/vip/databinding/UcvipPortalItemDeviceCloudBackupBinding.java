/*
 * Binds a RelativeLayout-rooted list item holding a COUIButton and a LinearLayout, and gives
 * callers typed, final references to both. Both inflate overloads build the view tree and pass it
 * to bind. bind looks each child up by id and either returns a new binding or throws a
 * NullPointerException naming the first missing id. The constructor is private and only stores
 * what bind found, so every instance comes from bind.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.button.COUIButton;
import com.heytap.member.R;

public final class UcvipPortalItemDeviceCloudBackupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final COUIButton ucvipPortalCloudBackupJump;

  @NonNull
  public final LinearLayout ucvipPortalDeviceCloudBackupTitleLayout;

  private UcvipPortalItemDeviceCloudBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull COUIButton ucvipPortalCloudBackupJump,
      @NonNull LinearLayout ucvipPortalDeviceCloudBackupTitleLayout) {
    this.rootView = rootView;
    this.ucvipPortalCloudBackupJump = ucvipPortalCloudBackupJump;
    this.ucvipPortalDeviceCloudBackupTitleLayout = ucvipPortalDeviceCloudBackupTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDeviceCloudBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceCloudBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true the code adds it itself,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_cloud_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceCloudBackupBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ucvip_portal_cloud_backup_jump;
      COUIButton ucvipPortalCloudBackupJump = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalCloudBackupJump == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_device_cloud_backup_title_layout;
      LinearLayout ucvipPortalDeviceCloudBackupTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceCloudBackupTitleLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // RelativeLayout.
      return new UcvipPortalItemDeviceCloudBackupBinding((RelativeLayout) rootView,
          ucvipPortalCloudBackupJump, ucvipPortalDeviceCloudBackupTitleLayout);
    }
    // id holds the failed lookup. With the button present but the title layout absent, the message
    // names ucvip_portal_device_cloud_backup_title_layout in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
