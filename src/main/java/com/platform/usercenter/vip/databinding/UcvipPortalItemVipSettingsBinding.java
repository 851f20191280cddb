/*
 * Holds typed references to the views of the ucvip_portal_item_vip_settings layout, whose root is
 * a COUICardListSelectedItemLayout holding one ImageView and three TextViews. Callers get an
 * instance from inflate, which builds the layout from resources and hands the new root to bind, or
 * from bind directly when the layout already exists. bind looks up the four child IDs in a fixed
 * order and constructs the binding only once all are found, so every public field is non-null
 * afterwards. A missing child stops binding with a NullPointerException naming that ID, rather
 * than returning a partial binding.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.heytap.member.R;

public final class UcvipPortalItemVipSettingsBinding implements ViewBinding {
  @NonNull
  private final COUICardListSelectedItemLayout rootView;

  @NonNull
  public final ImageView ucvipPortalItemVipSettingsArrow;

  @NonNull
  public final TextView ucvipPortalItemVipSettingsSubtitle;

  @NonNull
  public final TextView ucvipPortalItemVipSettingsThirdTitle;

  @NonNull
  public final TextView ucvipPortalItemVipSettingsTitle;

  private UcvipPortalItemVipSettingsBinding(@NonNull COUICardListSelectedItemLayout rootView,
      @NonNull ImageView ucvipPortalItemVipSettingsArrow,
      @NonNull TextView ucvipPortalItemVipSettingsSubtitle,
      @NonNull TextView ucvipPortalItemVipSettingsThirdTitle,
      @NonNull TextView ucvipPortalItemVipSettingsTitle) {
    this.rootView = rootView;
    this.ucvipPortalItemVipSettingsArrow = ucvipPortalItemVipSettingsArrow;
    this.ucvipPortalItemVipSettingsSubtitle = ucvipPortalItemVipSettingsSubtitle;
    this.ucvipPortalItemVipSettingsThirdTitle = ucvipPortalItemVipSettingsThirdTitle;
    this.ucvipPortalItemVipSettingsTitle = ucvipPortalItemVipSettingsTitle;
  }

  @Override
  @NonNull
  public COUICardListSelectedItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemVipSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; a parent that
    // later adds it without params gives it that parent's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemVipSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent, while the attach, if requested, happens separately below; with attachToParent true
    // the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ucvip_portal_item_vip_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemVipSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run arrow, subtitle, third title, then title; if both subtitle and title were
      // absent, the message would name the subtitle ID, because the first failed lookup ends the
      // block.
      id = R.id.ucvip_portal_item_vip_settings_arrow;
      ImageView ucvipPortalItemVipSettingsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipSettingsArrow == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_vip_settings_subtitle;
      TextView ucvipPortalItemVipSettingsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipSettingsSubtitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_vip_settings_third_title;
      TextView ucvipPortalItemVipSettingsThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipSettingsThirdTitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_vip_settings_title;
      TextView ucvipPortalItemVipSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipSettingsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a root that is not a
      // COUICardListSelectedItemLayout, even if all four children were found.
      return new UcvipPortalItemVipSettingsBinding((COUICardListSelectedItemLayout) rootView,
          ucvipPortalItemVipSettingsArrow, ucvipPortalItemVipSettingsSubtitle,
          ucvipPortalItemVipSettingsThirdTitle, ucvipPortalItemVipSettingsTitle);
    }
    // Reached only through break, so id still holds the resource whose lookup failed;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
