/*
 * Binds a RelativeLayout-rooted list item with three required children: a RoundCornerImageView, a
 * LinearLayout and a COUIButton. The inflate overloads create the view tree from one layout
 * resource and always finish in bind. bind resolves the children in a fixed order and stops at the
 * first one that is absent. On success the private constructor stores the root and children in
 * final fields; on failure a NullPointerException carries the resource name of the missing id.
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
import com.platform.usercenter.support.widget.RoundCornerImageView;

public final class UcvipPortalItemDeviceFindPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind assigns whatever view has this id to this type, so a view of another class under that id
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ucvipPortalDeviceFindPhoneBack;

  @NonNull
  public final LinearLayout ucvipPortalDeviceFindPhoneTitleLayout;

  @NonNull
  public final COUIButton ucvipPortalFindPhoneJump;

  private UcvipPortalItemDeviceFindPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView ucvipPortalDeviceFindPhoneBack,
      @NonNull LinearLayout ucvipPortalDeviceFindPhoneTitleLayout,
      @NonNull COUIButton ucvipPortalFindPhoneJump) {
    this.rootView = rootView;
    this.ucvipPortalDeviceFindPhoneBack = ucvipPortalDeviceFindPhoneBack;
    this.ucvipPortalDeviceFindPhoneTitleLayout = ucvipPortalDeviceFindPhoneTitleLayout;
    this.ucvipPortalFindPhoneJump = ucvipPortalFindPhoneJump;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDeviceFindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceFindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params here. Adding the view to it happens
    // below, and fails with a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_find_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceFindPhoneBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run back image, title layout, then jump button. If the back image is missing, the
      // later two are never searched and the error names this id.
      id = R.id.ucvip_portal_device_find_phone_back;
      RoundCornerImageView ucvipPortalDeviceFindPhoneBack = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceFindPhoneBack == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_device_find_phone_title_layout;
      LinearLayout ucvipPortalDeviceFindPhoneTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceFindPhoneTitleLayout == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_find_phone_jump;
      COUIButton ucvipPortalFindPhoneJump = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalFindPhoneJump == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a RelativeLayout.
      return new UcvipPortalItemDeviceFindPhoneBinding((RelativeLayout) rootView,
          ucvipPortalDeviceFindPhoneBack, ucvipPortalDeviceFindPhoneTitleLayout,
          ucvipPortalFindPhoneJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
