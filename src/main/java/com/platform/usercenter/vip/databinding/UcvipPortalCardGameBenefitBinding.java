/*
 * Binds a ConstraintLayout card with six required views: a guideline, a button, an image and three
 * text views. The inflate overloads create the tree from the layout resource and pass it to bind.
 * bind finds each child by id in a fixed sequence. The first child that is not found ends the
 * sequence with a NullPointerException that reports its resource name; otherwise bind casts the
 * root and returns an instance holding every reference in a final field.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.button.COUIButton;
import com.heytap.member.R;

public final class UcvipPortalCardGameBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a view in the tree, so bind finds and checks it like the other children.
   */
  @NonNull
  public final Guideline glContentBottom;

  /**
   * Typed as the library button class, so the id must be on a view of that class or the lookup's
   * implicit cast fails.
   */
  @NonNull
  public final COUIButton ucvipPortalBtnGameReceive;

  @NonNull
  public final ImageView ucvipPortalIvGame;

  @NonNull
  public final TextView ucvipPortalTvGameLabel;

  @NonNull
  public final TextView ucvipPortalTvGameSubtitle;

  @NonNull
  public final TextView ucvipPortalTvGameTitle;

  /**
   * Private; bind is the only caller, and it passes only non-null references it has already
   * checked.
   */
  private UcvipPortalCardGameBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glContentBottom, @NonNull COUIButton ucvipPortalBtnGameReceive,
      @NonNull ImageView ucvipPortalIvGame, @NonNull TextView ucvipPortalTvGameLabel,
      @NonNull TextView ucvipPortalTvGameSubtitle, @NonNull TextView ucvipPortalTvGameTitle) {
    this.rootView = rootView;
    this.glContentBottom = glContentBottom;
    this.ucvipPortalBtnGameReceive = ucvipPortalBtnGameReceive;
    this.ucvipPortalIvGame = ucvipPortalIvGame;
    this.ucvipPortalTvGameLabel = ucvipPortalTvGameLabel;
    this.ucvipPortalTvGameSubtitle = ucvipPortalTvGameSubtitle;
    this.ucvipPortalTvGameTitle = ucvipPortalTvGameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalCardGameBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only shapes layout params, then calls addView when attachToParent
   * is true; passing true with a null parent is not supported.
   */
  @NonNull
  public static UcvipPortalCardGameBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_card_game_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalCardGameBenefitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error: the guideline is checked first, then the button, image,
      // label, subtitle and title. For example, if the guideline and button are found but
      // ucvip_portal_iv_game is not, id holds that image id and the three text views are never
      // searched.
      id = R.id.gl_content_bottom;
      Guideline glContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (glContentBottom == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_btn_game_receive;
      // The generic lookup casts to the declared type, so a mismatched view class gives
      // ClassCastException instead of a null.
      COUIButton ucvipPortalBtnGameReceive = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalBtnGameReceive == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_iv_game;
      ImageView ucvipPortalIvGame = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalIvGame == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_tv_game_label;
      TextView ucvipPortalTvGameLabel = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalTvGameLabel == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_tv_game_subtitle;
      TextView ucvipPortalTvGameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalTvGameSubtitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_tv_game_title;
      TextView ucvipPortalTvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalTvGameTitle == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root of the wrong class with
      // every child present fails here.
      return new UcvipPortalCardGameBenefitBinding((ConstraintLayout) rootView, glContentBottom,
          ucvipPortalBtnGameReceive, ucvipPortalIvGame, ucvipPortalTvGameLabel,
          ucvipPortalTvGameSubtitle, ucvipPortalTvGameTitle);
    }
    // id is the value set just before the failed lookup, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
