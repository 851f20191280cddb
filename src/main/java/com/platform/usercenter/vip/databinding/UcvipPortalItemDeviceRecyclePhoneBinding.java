/*
 * Binds a RelativeLayout-rooted item with an ImageView, three TextViews, a LinearLayout and a
 * COUIButton, each held in a final public field. Both inflate overloads produce the view tree and
 * delegate to bind. bind searches for the six ids in sequence and returns a binding only when
 * every one resolves. The first unresolved id ends the search and is reported by resource name in
 * a NullPointerException.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.button.COUIButton;
import com.heytap.member.R;

public final class UcvipPortalItemDeviceRecyclePhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ucvipPortalDeviceRecyclePhoneImage;

  /**
   * Price and title are separate TextViews with separate ids, and the title layout below is
   * another distinct child.
   */
  @NonNull
  public final TextView ucvipPortalDeviceRecyclePhonePrice;

  @NonNull
  public final TextView ucvipPortalDeviceRecyclePhoneTitle;

  @NonNull
  public final LinearLayout ucvipPortalDeviceRecyclePhoneTitleLayout;

  @NonNull
  public final TextView ucvipPortalItemVipDeviceRecyclePhoneDes;

  /**
   * This is the only COUIButton here; bind rejects a layout whose view under this id is of another
   * class by throwing ClassCastException.
   */
  @NonNull
  public final COUIButton ucvipPortalRecyclePhoneJump;

  private UcvipPortalItemDeviceRecyclePhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ucvipPortalDeviceRecyclePhoneImage,
      @NonNull TextView ucvipPortalDeviceRecyclePhonePrice,
      @NonNull TextView ucvipPortalDeviceRecyclePhoneTitle,
      @NonNull LinearLayout ucvipPortalDeviceRecyclePhoneTitleLayout,
      @NonNull TextView ucvipPortalItemVipDeviceRecyclePhoneDes,
      @NonNull COUIButton ucvipPortalRecyclePhoneJump) {
    this.rootView = rootView;
    this.ucvipPortalDeviceRecyclePhoneImage = ucvipPortalDeviceRecyclePhoneImage;
    this.ucvipPortalDeviceRecyclePhonePrice = ucvipPortalDeviceRecyclePhonePrice;
    this.ucvipPortalDeviceRecyclePhoneTitle = ucvipPortalDeviceRecyclePhoneTitle;
    this.ucvipPortalDeviceRecyclePhoneTitleLayout = ucvipPortalDeviceRecyclePhoneTitleLayout;
    this.ucvipPortalItemVipDeviceRecyclePhoneDes = ucvipPortalItemVipDeviceRecyclePhoneDes;
    this.ucvipPortalRecyclePhoneJump = ucvipPortalRecyclePhoneJump;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDeviceRecyclePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceRecyclePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater regardless; attachToParent is honoured by addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_recycle_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceRecyclePhoneBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // The shared id local is overwritten before each lookup so that, after a break, it
      // identifies the one that failed.
      id = R.id.ucvip_portal_device_recycle_phone_image;
      ImageView ucvipPortalDeviceRecyclePhoneImage = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceRecyclePhoneImage == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_device_recycle_phone_price;
      TextView ucvipPortalDeviceRecyclePhonePrice = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceRecyclePhonePrice == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_device_recycle_phone_title;
      TextView ucvipPortalDeviceRecyclePhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceRecyclePhoneTitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_device_recycle_phone_title_layout;
      LinearLayout ucvipPortalDeviceRecyclePhoneTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceRecyclePhoneTitleLayout == null) {
        break missingId;
      }

      // This id uses a different prefix from its neighbours but is still required; a missing
      // description text aborts the bind like any other child.
      id = R.id.ucvip_portal_item_vip_device_recycle_phone_des;
      TextView ucvipPortalItemVipDeviceRecyclePhoneDes = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipDeviceRecyclePhoneDes == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_recycle_phone_jump;
      COUIButton ucvipPortalRecyclePhoneJump = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalRecyclePhoneJump == null) {
        break missingId;
      }

      // This line is reached only when all six children were found, but the root cast still throws
      // if the top view is not a RelativeLayout.
      return new UcvipPortalItemDeviceRecyclePhoneBinding((RelativeLayout) rootView,
          ucvipPortalDeviceRecyclePhoneImage, ucvipPortalDeviceRecyclePhonePrice,
          ucvipPortalDeviceRecyclePhoneTitle, ucvipPortalDeviceRecyclePhoneTitleLayout,
          ucvipPortalItemVipDeviceRecyclePhoneDes, ucvipPortalRecyclePhoneJump);
    }
    // Example: with the image present and the price missing, id holds
    // ucvip_portal_device_recycle_phone_price, and the message names it in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
