/*
 * Binds a list item rooted in a COUICardListSelectedItemLayout, exposing a divider view, a
 * RelativeLayout container, two TextViews and two ImageViews. Inflation goes through one layout
 * resource and always ends in bind. bind looks up the six ids in order and builds the binding once
 * all are present. Any absent id stops the lookups, and its resource name goes into a
 * NullPointerException message.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.heytap.member.R;

public final class UcvipPortalItemDeviceServiceItemBinding implements ViewBinding {
  @NonNull
  private final COUICardListSelectedItemLayout rootView;

  /**
   * Typed as View, so any view class under this id satisfies bind; the other children must match
   * their declared classes or bind throws ClassCastException.
   */
  @NonNull
  public final View dividerLine;

  /**
   * A RelativeLayout child, separate from the root, which is a COUICardListSelectedItemLayout.
   */
  @NonNull
  public final RelativeLayout ucvipPortalItemDeviceListCommonContainer;

  @NonNull
  public final TextView ucvipPortalItemDeviceServiceItemDes;

  @NonNull
  public final ImageView ucvipPortalItemDeviceServiceItemImage;

  @NonNull
  public final TextView ucvipPortalItemDeviceServiceItemTitle;

  @NonNull
  public final ImageView ucvipPortalItemDeviceServiceMoreArrow;

  private UcvipPortalItemDeviceServiceItemBinding(@NonNull COUICardListSelectedItemLayout rootView,
      @NonNull View dividerLine, @NonNull RelativeLayout ucvipPortalItemDeviceListCommonContainer,
      @NonNull TextView ucvipPortalItemDeviceServiceItemDes,
      @NonNull ImageView ucvipPortalItemDeviceServiceItemImage,
      @NonNull TextView ucvipPortalItemDeviceServiceItemTitle,
      @NonNull ImageView ucvipPortalItemDeviceServiceMoreArrow) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ucvipPortalItemDeviceListCommonContainer = ucvipPortalItemDeviceListCommonContainer;
    this.ucvipPortalItemDeviceServiceItemDes = ucvipPortalItemDeviceServiceItemDes;
    this.ucvipPortalItemDeviceServiceItemImage = ucvipPortalItemDeviceServiceItemImage;
    this.ucvipPortalItemDeviceServiceItemTitle = ucvipPortalItemDeviceServiceItemTitle;
    this.ucvipPortalItemDeviceServiceMoreArrow = ucvipPortalItemDeviceServiceMoreArrow;
  }

  @Override
  @NonNull
  public COUICardListSelectedItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDeviceServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below; a true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceServiceItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // The divider is checked before any content view, so whenever it is among several missing
      // children, divider_line is the one reported.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_device_list_common_container;
      RelativeLayout ucvipPortalItemDeviceListCommonContainer = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceListCommonContainer == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_device_service_item_des;
      TextView ucvipPortalItemDeviceServiceItemDes = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceServiceItemDes == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_device_service_item_image;
      ImageView ucvipPortalItemDeviceServiceItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceServiceItemImage == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_device_service_item_title;
      TextView ucvipPortalItemDeviceServiceItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceServiceItemTitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_device_service_more_arrow;
      ImageView ucvipPortalItemDeviceServiceMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemDeviceServiceMoreArrow == null) {
        break missingId;
      }

      // The cast requires the top view to be a COUICardListSelectedItemLayout; a different class
      // throws ClassCastException here after all lookups succeed.
      return new UcvipPortalItemDeviceServiceItemBinding((COUICardListSelectedItemLayout) rootView,
          dividerLine, ucvipPortalItemDeviceListCommonContainer, ucvipPortalItemDeviceServiceItemDes,
          ucvipPortalItemDeviceServiceItemImage, ucvipPortalItemDeviceServiceItemTitle,
          ucvipPortalItemDeviceServiceMoreArrow);
    }
    // If only the more-arrow image is missing, five lookups pass, id ends as
    // ucvip_portal_item_device_service_more_arrow, and the message ends with its package:id/name
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
