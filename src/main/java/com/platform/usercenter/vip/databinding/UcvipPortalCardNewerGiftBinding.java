/*
 * Wraps the card layout that has a receive button, an image, a title, a subtitle and a timer stub
 * in a typed holder of those views. Both inflate overloads load the layout and pass its root to
 * bind. bind looks up each required child by ID and either builds the holder or throws, naming the
 * first view it could not find. Every reference is final, so the holder's views are fixed once
 * bind returns.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalCardNewerGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ucvipPortalBtnGameReceive;

  @NonNull
  public final ImageView ucvipPortalIvGame;

  @NonNull
  public final TextView ucvipPortalTvGameSubtitle;

  @NonNull
  public final TextView ucvipPortalTvGameTitle;

  /**
   * Holds the unexpanded stub. Once a ViewStub is inflated it replaces itself in its parent, so
   * after that this reference no longer points at anything on screen.
   */
  @NonNull
  public final ViewStub vsTimer;

  private UcvipPortalCardNewerGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ucvipPortalBtnGameReceive, @NonNull ImageView ucvipPortalIvGame,
      @NonNull TextView ucvipPortalTvGameSubtitle, @NonNull TextView ucvipPortalTvGameTitle,
      @NonNull ViewStub vsTimer) {
    this.rootView = rootView;
    this.ucvipPortalBtnGameReceive = ucvipPortalBtnGameReceive;
    this.ucvipPortalIvGame = ucvipPortalIvGame;
    this.ucvipPortalTvGameSubtitle = ucvipPortalTvGameSubtitle;
    this.ucvipPortalTvGameTitle = ucvipPortalTvGameTitle;
    this.vsTimer = vsTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalCardNewerGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalCardNewerGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but passing false lets the inflater build layout parameters suited to that
    // parent, while the adding itself is left to the step below.
    View root = inflater.inflate(R.layout.ucvip_portal_card_newer_gift, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalCardNewerGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the absent view. For example, if only the title is missing, the first three lookups
    // pass and id holds the title ID.
    missingId: {
      id = R.id.ucvip_portal_btn_game_receive;
      TextView ucvipPortalBtnGameReceive = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalBtnGameReceive == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_iv_game;
      ImageView ucvipPortalIvGame = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalIvGame == null) {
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

      id = R.id.vs_timer;
      ViewStub vsTimer = ViewBindings.findChildViewById(rootView, id);
      if (vsTimer == null) {
        break missingId;
      }

      // Only reached when all five views were found. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new UcvipPortalCardNewerGiftBinding((ConstraintLayout) rootView,
          ucvipPortalBtnGameReceive, ucvipPortalIvGame, ucvipPortalTvGameSubtitle,
          ucvipPortalTvGameTitle, vsTimer);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
