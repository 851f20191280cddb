/*
 * Wraps the carousel section layout, which holds an auto-playing pager, a page indicator and a
 * card title, in a typed holder. inflate loads the layout and gives the root to bind. bind
 * resolves the three children in a fixed order, pager first, then indicator, then title, and
 * throws naming the first one it cannot find.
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
import com.heytap.member.R;
import com.platform.usercenter.vip.ui.widget.VipCardTitleView;
import com.platform.usercenter.vip.ui.widget.viewpager.AutoPlayViewPager;

public final class UcvipPortalCarouselViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoPlayViewPager autoPlayViewpager;

  /**
   * The indicator is a separate view from the pager. This holder only exposes the two views and
   * does not connect them.
   */
  @NonNull
  public final COUIPageIndicator pageIndicator;

  @NonNull
  public final VipCardTitleView title;

  private UcvipPortalCarouselViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoPlayViewPager autoPlayViewpager, @NonNull COUIPageIndicator pageIndicator,
      @NonNull VipCardTitleView title) {
    this.rootView = rootView;
    this.autoPlayViewpager = autoPlayViewpager;
    this.pageIndicator = pageIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalCarouselViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalCarouselViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; adding the view happens below, and only
    // on request.
    View root = inflater.inflate(R.layout.ucvip_portal_carousel_view_pager, parent, false);
    // A null parent together with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalCarouselViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so whichever lookup breaks out leaves id naming the view
    // that is missing.
    missingId: {
      id = R.id.auto_play_viewpager;
      AutoPlayViewPager autoPlayViewpager = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayViewpager == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      COUIPageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // The search covers only this root's children, so another layout that uses the same title ID
      // does not interfere.
      id = R.id.title;
      VipCardTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three views resolved. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new UcvipPortalCarouselViewPagerBinding((ConstraintLayout) rootView, autoPlayViewpager,
          pageIndicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
