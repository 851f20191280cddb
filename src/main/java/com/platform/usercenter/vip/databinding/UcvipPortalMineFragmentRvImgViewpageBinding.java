/*
 * Binds a RelativeLayout root that holds a page indicator and an auto-playing view pager, and
 * exposes the root a second time as the container field. inflate creates the layout and bind
 * resolves the two children by ID in order. The first missing child stops binding with a
 * NullPointerException that names it. The container is taken from the root by cast rather than
 * looked up, so the root's own ID is never checked.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;
import com.platform.usercenter.vip.ui.home.dynamic.indicator.PageIndicator;
import com.platform.usercenter.vip.ui.widget.viewpager.AutoPlayViewPager;

@SuppressWarnings("all")
public final class UcvipPortalMineFragmentRvImgViewpageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout ucvipPortalMineFragmentRvImgContainer;

  @NonNull
  public final PageIndicator ucvipPortalMineFragmentRvImgIndicator;

  @NonNull
  public final AutoPlayViewPager ucvipPortalMineFragmentRvImgViewpage;

  private UcvipPortalMineFragmentRvImgViewpageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ucvipPortalMineFragmentRvImgContainer,
      @NonNull PageIndicator ucvipPortalMineFragmentRvImgIndicator,
      @NonNull AutoPlayViewPager ucvipPortalMineFragmentRvImgViewpage) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentRvImgContainer = ucvipPortalMineFragmentRvImgContainer;
    this.ucvipPortalMineFragmentRvImgIndicator = ucvipPortalMineFragmentRvImgIndicator;
    this.ucvipPortalMineFragmentRvImgViewpage = ucvipPortalMineFragmentRvImgViewpage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMineFragmentRvImgViewpageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvImgViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is returned; the parent, if any, only
    // supplies LayoutParams until addView attaches the root below.
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_img_viewpage, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvImgViewpageBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The root is the container itself, so it is cast instead of searched for; findChildViewById
      // looks only below the root and would not return it. A root that is not a RelativeLayout
      // fails here with ClassCastException before any child lookup.
      RelativeLayout ucvipPortalMineFragmentRvImgContainer = (RelativeLayout) rootView;

      id = R.id.ucvip_portal_mine_fragment_rv_img_indicator;
      PageIndicator ucvipPortalMineFragmentRvImgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvImgIndicator == null) {
        break missingId;
      }

      // If the indicator was found but the pager is missing, id now holds the pager's ID, so the
      // message names the pager.
      id = R.id.ucvip_portal_mine_fragment_rv_img_viewpage;
      AutoPlayViewPager ucvipPortalMineFragmentRvImgViewpage = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvImgViewpage == null) {
        break missingId;
      }

      return new UcvipPortalMineFragmentRvImgViewpageBinding((RelativeLayout) rootView,
          ucvipPortalMineFragmentRvImgContainer, ucvipPortalMineFragmentRvImgIndicator,
          ucvipPortalMineFragmentRvImgViewpage);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
