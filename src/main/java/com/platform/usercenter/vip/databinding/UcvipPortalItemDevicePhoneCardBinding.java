/*
 * Binds a RelativeLayout-rooted card holding two ImageViews, three TextViews and a LinearLayout,
 * and exposes each as a final public field. inflate builds the card from its layout resource and
 * passes it to bind. bind resolves the six child ids one after another and builds the binding only
 * if all six are found. A failed lookup exits the labelled block, and the id left in the shared
 * local names the missing view in the thrown NullPointerException. Callers can get instances only
 * through inflate or bind, because the constructor is private.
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

import com.heytap.member.R;

public final class UcvipPortalItemDevicePhoneCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The type is not checked at runtime until bind runs: a view of another class under this id
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView ucvipPortalItemVipDeviceHomePhoneCardPhone;

  @NonNull
  public final TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneModel;

  @NonNull
  public final TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneStorage;

  @NonNull
  public final TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneUsedDate;

  /**
   * This layout is separate from the warranty ImageView below; both must exist in the card for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout ucvipPortalPhoneCardWarrantyLayout;

  @NonNull
  public final ImageView ucvipPortalPhoneCardWarrantyOn;

  private UcvipPortalItemDevicePhoneCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ucvipPortalItemVipDeviceHomePhoneCardPhone,
      @NonNull TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneModel,
      @NonNull TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneStorage,
      @NonNull TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneUsedDate,
      @NonNull LinearLayout ucvipPortalPhoneCardWarrantyLayout,
      @NonNull ImageView ucvipPortalPhoneCardWarrantyOn) {
    this.rootView = rootView;
    this.ucvipPortalItemVipDeviceHomePhoneCardPhone = ucvipPortalItemVipDeviceHomePhoneCardPhone;
    this.ucvipPortalItemVipDeviceHomePhoneCardPhoneModel = ucvipPortalItemVipDeviceHomePhoneCardPhoneModel;
    this.ucvipPortalItemVipDeviceHomePhoneCardPhoneStorage = ucvipPortalItemVipDeviceHomePhoneCardPhoneStorage;
    this.ucvipPortalItemVipDeviceHomePhoneCardPhoneUsedDate = ucvipPortalItemVipDeviceHomePhoneCardPhoneUsedDate;
    this.ucvipPortalPhoneCardWarrantyLayout = ucvipPortalPhoneCardWarrantyLayout;
    this.ucvipPortalPhoneCardWarrantyOn = ucvipPortalPhoneCardWarrantyOn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDevicePhoneCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached card with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDevicePhoneCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the card; the explicit addView below does, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_phone_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDevicePhoneCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Order matters only for the message. If both the storage and used-date texts are missing,
      // storage is reported because it is looked up first.
      id = R.id.ucvip_portal_item_vip_device_home_phone_card_phone;
      ImageView ucvipPortalItemVipDeviceHomePhoneCardPhone = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipDeviceHomePhoneCardPhone == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_vip_device_home_phone_card_phone_model;
      TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneModel = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipDeviceHomePhoneCardPhoneModel == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_vip_device_home_phone_card_phone_storage;
      TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneStorage = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipDeviceHomePhoneCardPhoneStorage == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_vip_device_home_phone_card_phone_used_date;
      TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneUsedDate = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipDeviceHomePhoneCardPhoneUsedDate == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_phone_card_warranty_layout;
      LinearLayout ucvipPortalPhoneCardWarrantyLayout = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalPhoneCardWarrantyLayout == null) {
        break missingId;
      }

      // This is the last of six lookups; reaching it means the other five were found.
      id = R.id.ucvip_portal_phone_card_warranty_on;
      ImageView ucvipPortalPhoneCardWarrantyOn = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalPhoneCardWarrantyOn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a top view that is not a RelativeLayout, even
      // after all six children have been found.
      return new UcvipPortalItemDevicePhoneCardBinding((RelativeLayout) rootView,
          ucvipPortalItemVipDeviceHomePhoneCardPhone, ucvipPortalItemVipDeviceHomePhoneCardPhoneModel,
          ucvipPortalItemVipDeviceHomePhoneCardPhoneStorage,
          ucvipPortalItemVipDeviceHomePhoneCardPhoneUsedDate, ucvipPortalPhoneCardWarrantyLayout,
          ucvipPortalPhoneCardWarrantyOn);
    }
    // For example, a card lacking only ucvip_portal_phone_card_warranty_on passes five checks,
    // then breaks with id set to that resource, and its package:id/name form ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
