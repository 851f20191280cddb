/*
 * Gives typed access to every view of the welfare card layout. inflate builds the tree and hands
 * it to bind, which looks up each required view in a fixed order inside one labelled block. The
 * first absent view breaks out of the block, and the id left in the shared variable goes into the
 * error message; finding all of them builds the binding instead. Fields are final and set only by
 * the constructor, so a binding never changes which views it points at.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

/**
 * Binds ucvip_portal_welfare_card: a ConstraintLayout root with the card title and two slots,
 * each with an "in" and an "out" item (image, title, rewards text) that swap while the card
 * rolls; the second slot sits in item2_layout. Every view must be present for bind() to succeed.
 */
public final class UcvipPortalWelfareCardBinding implements ViewBinding {
  /**
   * Held for getRoot; it is the same object bind received, cast to the layout's root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout item1LayoutIn;

  @NonNull
  public final LinearLayout item1LayoutOut;

  @NonNull
  public final FrameLayout item2Layout;

  @NonNull
  public final LinearLayout item2LayoutIn;

  @NonNull
  public final LinearLayout item2LayoutOut;

  @NonNull
  public final ImageView image1In;

  @NonNull
  public final ImageView image1Out;

  @NonNull
  public final ImageView image2In;

  @NonNull
  public final ImageView image2Out;

  @NonNull
  public final TextView title1In;

  @NonNull
  public final TextView title1Out;

  @NonNull
  public final TextView title2In;

  @NonNull
  public final TextView title2Out;

  @NonNull
  public final TextView rewardsAndPrice1In;

  @NonNull
  public final TextView rewardsAndPrice1Out;

  @NonNull
  public final TextView rewardsAndPrice2In;

  @NonNull
  public final TextView rewardsAndPrice2Out;

  /**
   * Private, so instances come only from bind, after every view has been found; no field is ever
   * null.
   */
  private UcvipPortalWelfareCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull LinearLayout item1LayoutIn, @NonNull LinearLayout item1LayoutOut, @NonNull FrameLayout item2Layout, @NonNull LinearLayout item2LayoutIn, @NonNull LinearLayout item2LayoutOut, @NonNull ImageView image1In, @NonNull ImageView image1Out, @NonNull ImageView image2In, @NonNull ImageView image2Out, @NonNull TextView title1In, @NonNull TextView title1Out, @NonNull TextView title2In, @NonNull TextView title2Out, @NonNull TextView rewardsAndPrice1In, @NonNull TextView rewardsAndPrice1Out, @NonNull TextView rewardsAndPrice2In, @NonNull TextView rewardsAndPrice2Out) {
    this.rootView = rootView;
    this.title = title;
    this.item1LayoutIn = item1LayoutIn;
    this.item1LayoutOut = item1LayoutOut;
    this.item2Layout = item2Layout;
    this.item2LayoutIn = item2LayoutIn;
    this.item2LayoutOut = item2LayoutOut;
    this.image1In = image1In;
    this.image1Out = image1Out;
    this.image2In = image2In;
    this.image2Out = image2Out;
    this.title1In = title1In;
    this.title1Out = title1Out;
    this.title2In = title2In;
    this.title2Out = title2Out;
    this.rewardsAndPrice1In = rewardsAndPrice1In;
    this.rewardsAndPrice1Out = rewardsAndPrice1Out;
    this.rewardsAndPrice2In = rewardsAndPrice2In;
    this.rewardsAndPrice2Out = rewardsAndPrice2Out;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalWelfareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalWelfareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ucvip_portal_welfare_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static UcvipPortalWelfareCardBinding bind(@NonNull View rootView) {
    // Declared outside the block, so after a break it still holds the id of the lookup that
    // failed.
    int id;
    // A labelled block stands in for nested ifs: each failed lookup breaks to the throw below, and
    // only the return inside the block skips it.
    missingId: {
      // Lookups run in field order and stop at the first gap, so the error reports only the
      // earliest missing view even if several are absent.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.item1_layout_in;
      LinearLayout item1LayoutIn = ViewBindings.findChildViewById(rootView, id);
      if (item1LayoutIn == null) {
        break missingId;
      }

      id = R.id.item1_layout_out;
      LinearLayout item1LayoutOut = ViewBindings.findChildViewById(rootView, id);
      if (item1LayoutOut == null) {
        break missingId;
      }

      id = R.id.item2_layout;
      // The local's type acts as a cast target. A view with this id that is not a FrameLayout
      // throws ClassCastException rather than being reported as missing.
      FrameLayout item2Layout = ViewBindings.findChildViewById(rootView, id);
      if (item2Layout == null) {
        break missingId;
      }

      id = R.id.item2_layout_in;
      LinearLayout item2LayoutIn = ViewBindings.findChildViewById(rootView, id);
      if (item2LayoutIn == null) {
        break missingId;
      }

      id = R.id.item2_layout_out;
      LinearLayout item2LayoutOut = ViewBindings.findChildViewById(rootView, id);
      if (item2LayoutOut == null) {
        break missingId;
      }

      id = R.id.image1_in;
      ImageView image1In = ViewBindings.findChildViewById(rootView, id);
      if (image1In == null) {
        break missingId;
      }

      id = R.id.image1_out;
      ImageView image1Out = ViewBindings.findChildViewById(rootView, id);
      if (image1Out == null) {
        break missingId;
      }

      id = R.id.image2_in;
      ImageView image2In = ViewBindings.findChildViewById(rootView, id);
      if (image2In == null) {
        break missingId;
      }

      // Example: if image2_out is absent, the nine earlier lookups succeed, id is left as
      // R.id.image2_out, and the exception message ends with that id's resource name.
      id = R.id.image2_out;
      ImageView image2Out = ViewBindings.findChildViewById(rootView, id);
      if (image2Out == null) {
        break missingId;
      }

      id = R.id.title1_in;
      TextView title1In = ViewBindings.findChildViewById(rootView, id);
      if (title1In == null) {
        break missingId;
      }

      id = R.id.title1_out;
      TextView title1Out = ViewBindings.findChildViewById(rootView, id);
      if (title1Out == null) {
        break missingId;
      }

      id = R.id.title2_in;
      TextView title2In = ViewBindings.findChildViewById(rootView, id);
      if (title2In == null) {
        break missingId;
      }

      id = R.id.title2_out;
      TextView title2Out = ViewBindings.findChildViewById(rootView, id);
      if (title2Out == null) {
        break missingId;
      }

      id = R.id.rewards_and_price1_in;
      TextView rewardsAndPrice1In = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAndPrice1In == null) {
        break missingId;
      }

      id = R.id.rewards_and_price1_out;
      TextView rewardsAndPrice1Out = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAndPrice1Out == null) {
        break missingId;
      }

      id = R.id.rewards_and_price2_in;
      TextView rewardsAndPrice2In = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAndPrice2In == null) {
        break missingId;
      }

      id = R.id.rewards_and_price2_out;
      TextView rewardsAndPrice2Out = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAndPrice2Out == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root cast assumes a ConstraintLayout
      // root.
      return new UcvipPortalWelfareCardBinding((ConstraintLayout) rootView, title, item1LayoutIn, item1LayoutOut, item2Layout, item2LayoutIn, item2LayoutOut, image1In, image1Out, image2In, image2Out, title1In, title1Out, title2In, title2Out, rewardsAndPrice1In, rewardsAndPrice1Out, rewardsAndPrice2In, rewardsAndPrice2Out);
    }
    // Reached only through a break; getResourceName turns the stored id into package:type/entry
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
