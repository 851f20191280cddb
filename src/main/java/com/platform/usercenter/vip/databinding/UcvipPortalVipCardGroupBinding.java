/*
 * Binds the ucvip_portal_vip_card_group layout, whose ConstraintLayout root holds a background
 * view, a text label, a VipCardTitleView, a COUIRecyclerView and a VipSlideIndicator. Callers get
 * an instance through inflate, which inflates the layout and delegates to bind, or call bind
 * directly on a root that is already inflated. bind resolves the five IDs in turn and stops at the
 * first absent one, so later views are not looked up once an earlier one is missing.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;
import com.platform.usercenter.support.widget.VipSlideIndicator;
import com.platform.usercenter.vip.ui.widget.VipCardTitleView;

public final class UcvipPortalVipCardGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final TextView specialAreaOneName;

  @NonNull
  public final VipCardTitleView title;

  @NonNull
  public final COUIRecyclerView vipCardGroupRecycleview;

  @NonNull
  public final VipSlideIndicator vipCardGroupSlideIndicator;

  private UcvipPortalVipCardGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBg, @NonNull TextView specialAreaOneName,
      @NonNull VipCardTitleView title, @NonNull COUIRecyclerView vipCardGroupRecycleview,
      @NonNull VipSlideIndicator vipCardGroupSlideIndicator) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.specialAreaOneName = specialAreaOneName;
    this.title = title;
    this.vipCardGroupRecycleview = vipCardGroupRecycleview;
    this.vipCardGroupSlideIndicator = vipCardGroupSlideIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipCardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_vip_card_group, parent, false);
    // A true attachToParent needs a non-null parent; the single-argument overload always passes
    // false, so its null parent is never dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipCardGroupBinding bind(@NonNull View rootView) {
    int id;
    // The generic lookups take their target type from the variable, so a view with the right ID
    // but a different class fails with a ClassCastException rather than the missing-view error.
    missingId: {
      id = R.id.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.special_area_one_name;
      TextView specialAreaOneName = ViewBindings.findChildViewById(rootView, id);
      if (specialAreaOneName == null) {
        break missingId;
      }

      id = R.id.title;
      VipCardTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip_card_group_recycleview;
      COUIRecyclerView vipCardGroupRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (vipCardGroupRecycleview == null) {
        break missingId;
      }

      id = R.id.vip_card_group_slide_indicator;
      VipSlideIndicator vipCardGroupSlideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vipCardGroupSlideIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children were found; a root of
      // another class throws ClassCastException.
      return new UcvipPortalVipCardGroupBinding((ConstraintLayout) rootView, bottomBg,
          specialAreaOneName, title, vipCardGroupRecycleview, vipCardGroupSlideIndicator);
    }
    // getResourceName yields the package-qualified type/entry name, so a missing bottom_bg is
    // reported by its full resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
