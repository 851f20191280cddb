/*
 * Wraps a card group laid out in a ConstraintLayout: a title view, a pager and a page indicator.
 * inflate builds the root unattached, adds it to parent only when asked, and passes it to bind.
 * bind finds the three children in order and keeps them with the root. The first child not found
 * aborts bind with an exception naming it.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.indicator.COUIPageIndicator;
import com.coui.appcompat.viewpager.COUIViewPager2;
import com.heytap.member.R;
import com.platform.usercenter.vip.ui.widget.VipCardTitleView;

public final class UcvipPortalGameRightCardGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final COUIPageIndicator ucvipPortalPageIndicatorPageTurn;

  @NonNull
  public final COUIViewPager2 ucvipPortalViewpagerPageTurn;

  @NonNull
  public final VipCardTitleView vctvTitle;

  private UcvipPortalGameRightCardGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull COUIPageIndicator ucvipPortalPageIndicatorPageTurn,
      @NonNull COUIViewPager2 ucvipPortalViewpagerPageTurn, @NonNull VipCardTitleView vctvTitle) {
    this.rootView = rootView;
    this.ucvipPortalPageIndicatorPageTurn = ucvipPortalPageIndicatorPageTurn;
    this.ucvipPortalViewpagerPageTurn = ucvipPortalViewpagerPageTurn;
    this.vctvTitle = vctvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalGameRightCardGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalGameRightCardGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets the inflater derive layout params; attaching is left to the
    // flag, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_game_right_card_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalGameRightCardGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each id is set before its lookup. For example, if the indicator and pager are found but
    // vctv_title is not, id still holds R.id.vctv_title when the block breaks, and that name is
    // reported.
    missingId: {
      id = R.id.ucvip_portal_pageIndicator_page_turn;
      COUIPageIndicator ucvipPortalPageIndicatorPageTurn = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalPageIndicatorPageTurn == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_viewpager_page_turn;
      COUIViewPager2 ucvipPortalViewpagerPageTurn = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalViewpagerPageTurn == null) {
        break missingId;
      }

      id = R.id.vctv_title;
      VipCardTitleView vctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (vctvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new UcvipPortalGameRightCardGroupBinding((ConstraintLayout) rootView, ucvipPortalPageIndicatorPageTurn, ucvipPortalViewpagerPageTurn, vctvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
