/*
 * Binds a ConstraintLayout item layout holding five required TextViews. The inflate overloads
 * create the tree from the layout resource and call bind. bind finds each text view by id in a
 * fixed order and stops at the first one that is absent. It then either builds an instance with
 * all five references or throws a NullPointerException naming that id.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalCardCouponItemBinding implements ViewBinding {
  /**
   * Cast from the inflated root in bind and returned by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvKekecoin;

  @NonNull
  public final TextView tvLevelTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private UcvipPortalCardCouponItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBtn, @NonNull TextView tvKekecoin, @NonNull TextView tvLevelTag,
      @NonNull TextView tvPrice, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.tvBtn = tvBtn;
    this.tvKekecoin = tvKekecoin;
    this.tvLevelTag = tvLevelTag;
    this.tvPrice = tvPrice;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalCardCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that parent supplies layout params, then adds the view to parent
   * only when attachToParent is true; that case needs parent to be non-null.
   */
  @NonNull
  public static UcvipPortalCardCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_card_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalCardCouponItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order tv_btn, tv_kekecoin, tv_level_tag, tv_price, tv_sub_title. For
      // example, if tv_btn and tv_kekecoin exist but tv_level_tag does not, id is left at
      // tv_level_tag and later views are never searched.
      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_kekecoin;
      TextView tvKekecoin = ViewBindings.findChildViewById(rootView, id);
      if (tvKekecoin == null) {
        break missingId;
      }

      id = R.id.tv_level_tag;
      TextView tvLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a non-ConstraintLayout root with every child
      // present fails with ClassCastException here.
      return new UcvipPortalCardCouponItemBinding((ConstraintLayout) rootView, tvBtn, tvKekecoin,
          tvLevelTag, tvPrice, tvSubTitle);
    }
    // Converts the id left by the last assignment into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
