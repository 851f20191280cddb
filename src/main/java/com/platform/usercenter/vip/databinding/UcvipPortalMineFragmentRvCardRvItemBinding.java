/*
 * Binds a card item layout whose ConstraintLayout root holds a background image, an icon, a
 * subtitle and a title. Either inflate overload inflates the layout detached, adds it to the
 * parent if asked, and hands the root to bind. bind finds the four children in a fixed order and
 * throws on the first one missing. The fifth field needs no lookup because it is the root itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalMineFragmentRvCardRvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ucvipPortalMineFragmentRvCardRvItemBg;

  @NonNull
  public final ImageView ucvipPortalMineFragmentRvCardRvItemIcon;

  @NonNull
  public final TextView ucvipPortalMineFragmentRvCardRvItemSubtitle;

  @NonNull
  public final TextView ucvipPortalMineFragmentRvCardRvItemTitle;

  /**
   * Same object as rootView and as the result of getRoot(); bind assigns it by casting the root,
   * not by finding it by id.
   */
  @NonNull
  public final ConstraintLayout ucvipPortalVipMineFragmentRvCardRvItem;

  private UcvipPortalMineFragmentRvCardRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ucvipPortalMineFragmentRvCardRvItemBg,
      @NonNull ImageView ucvipPortalMineFragmentRvCardRvItemIcon,
      @NonNull TextView ucvipPortalMineFragmentRvCardRvItemSubtitle,
      @NonNull TextView ucvipPortalMineFragmentRvCardRvItemTitle,
      @NonNull ConstraintLayout ucvipPortalVipMineFragmentRvCardRvItem) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentRvCardRvItemBg = ucvipPortalMineFragmentRvCardRvItemBg;
    this.ucvipPortalMineFragmentRvCardRvItemIcon = ucvipPortalMineFragmentRvCardRvItemIcon;
    this.ucvipPortalMineFragmentRvCardRvItemSubtitle = ucvipPortalMineFragmentRvCardRvItemSubtitle;
    this.ucvipPortalMineFragmentRvCardRvItemTitle = ucvipPortalMineFragmentRvCardRvItemTitle;
    this.ucvipPortalVipMineFragmentRvCardRvItem = ucvipPortalVipMineFragmentRvCardRvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMineFragmentRvCardRvItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvCardRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the item root as the returned view; the parent, when given, still
    // supplies layout params, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_card_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvCardRvItemBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with its id, which is then reported as missing.
    int id;
    // Because id is reassigned before each lookup, a missing subtitle with the bg and icon present
    // reports ucvip_portal_mine_fragment_rv_card_rv_item_subtitle, and the title is never checked.
    missingId: {
      id = R.id.ucvip_portal_mine_fragment_rv_card_rv_item_bg;
      // The result is cast to the declared ImageView type on assignment, so a view of another
      // class under this id raises ClassCastException instead of the missing-id error.
      ImageView ucvipPortalMineFragmentRvCardRvItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvCardRvItemBg == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_rv_card_rv_item_icon;
      ImageView ucvipPortalMineFragmentRvCardRvItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvCardRvItemIcon == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_rv_card_rv_item_subtitle;
      TextView ucvipPortalMineFragmentRvCardRvItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvCardRvItemSubtitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_rv_card_rv_item_title;
      TextView ucvipPortalMineFragmentRvCardRvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvCardRvItemTitle == null) {
        break missingId;
      }

      // This step has no lookup and no null check: the root is reused as the item container, and a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout ucvipPortalVipMineFragmentRvCardRvItem = (ConstraintLayout) rootView;

      return new UcvipPortalMineFragmentRvCardRvItemBinding((ConstraintLayout) rootView,
          ucvipPortalMineFragmentRvCardRvItemBg, ucvipPortalMineFragmentRvCardRvItemIcon,
          ucvipPortalMineFragmentRvCardRvItemSubtitle, ucvipPortalMineFragmentRvCardRvItemTitle,
          ucvipPortalVipMineFragmentRvCardRvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
