/*
 * Binds the ucvip_portal_member_login layout, whose ConstraintLayout root holds twenty-one named
 * children: text and image views, Space spacers, layout containers and three NumberScrollTextView
 * instances. inflate builds the layout and passes its root to bind. bind looks up every child by
 * ID in the order the fields are declared and constructs the binding only after all twenty-one
 * lookups succeed. The first ID not found ends the lookups with a NullPointerException naming that
 * resource, so a returned binding has every field non-null.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;
import com.platform.usercenter.vip.ui.widget.NumberScrollTextView;

public final class UcvipPortalMemberLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields form three parallel groups of container, NumberScrollTextView title and TextView
   * sub-title: custom, growth and point. Each view is looked up by its own ID under the root
   * rather than inside its container, so moving a view between containers in the layout does not
   * affect this class as long as its ID stays.
   */
  @NonNull
  public final LinearLayout customLl;

  @NonNull
  public final TextView customSubTitle;

  @NonNull
  public final NumberScrollTextView customTitle;

  @NonNull
  public final ImageView dividerOne;

  @NonNull
  public final ImageView dividerTwo;

  @NonNull
  public final TextView growth;

  @NonNull
  public final LinearLayout growthLl;

  @NonNull
  public final TextView growthSubTitle;

  @NonNull
  public final NumberScrollTextView growthTitle;

  @NonNull
  public final TextView growthValueSuffix;

  @NonNull
  public final ImageView icon;

  /**
   * Space fields are bound like any other view, so removing a spacer from the layout makes bind
   * fail even though the spacer displays nothing.
   */
  @NonNull
  public final Space iconSpace;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final TextView level;

  @NonNull
  public final Space levelGrowthSpace;

  @NonNull
  public final Space levelLlSpace;

  /**
   * ll is a ConstraintLayout nested under the root, not the root itself; getRoot returns rootView,
   * and the layout must still contain a separate child with the ID ll.
   */
  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final LinearLayout pointLl;

  @NonNull
  public final TextView pointSubTitle;

  @NonNull
  public final NumberScrollTextView pointTitle;

  @NonNull
  public final TextView username;

  /**
   * Takes twenty-two arguments, the root first and then the children in field order; bind passes
   * them by position, and many share a type such as TextView, so a swapped pair here or in bind
   * would still compile.
   */
  private UcvipPortalMemberLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout customLl, @NonNull TextView customSubTitle,
      @NonNull NumberScrollTextView customTitle, @NonNull ImageView dividerOne,
      @NonNull ImageView dividerTwo, @NonNull TextView growth, @NonNull LinearLayout growthLl,
      @NonNull TextView growthSubTitle, @NonNull NumberScrollTextView growthTitle,
      @NonNull TextView growthValueSuffix, @NonNull ImageView icon, @NonNull Space iconSpace,
      @NonNull ImageView iconTop, @NonNull TextView level, @NonNull Space levelGrowthSpace,
      @NonNull Space levelLlSpace, @NonNull ConstraintLayout ll, @NonNull LinearLayout pointLl,
      @NonNull TextView pointSubTitle, @NonNull NumberScrollTextView pointTitle,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.customLl = customLl;
    this.customSubTitle = customSubTitle;
    this.customTitle = customTitle;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.growth = growth;
    this.growthLl = growthLl;
    this.growthSubTitle = growthSubTitle;
    this.growthTitle = growthTitle;
    this.growthValueSuffix = growthValueSuffix;
    this.icon = icon;
    this.iconSpace = iconSpace;
    this.iconTop = iconTop;
    this.level = level;
    this.levelGrowthSpace = levelGrowthSpace;
    this.levelLlSpace = levelLlSpace;
    this.ll = ll;
    this.pointLl = pointLl;
    this.pointSubTitle = pointSubTitle;
    this.pointTitle = pointTitle;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMemberLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMemberLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get matching layout params and attaches only when asked;
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.ucvip_portal_member_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMemberLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Example: if the layout lacked both icon_space and username, the lookups stop at
      // icon_space, the twelfth check, and the message names it; username is never looked up.
      id = R.id.custom_ll;
      LinearLayout customLl = ViewBindings.findChildViewById(rootView, id);
      if (customLl == null) {
        break missingId;
      }

      id = R.id.custom_subTitle;
      TextView customSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (customSubTitle == null) {
        break missingId;
      }

      id = R.id.custom_title;
      NumberScrollTextView customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
        break missingId;
      }

      id = R.id.divider_one;
      ImageView dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      ImageView dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.growth;
      TextView growth = ViewBindings.findChildViewById(rootView, id);
      if (growth == null) {
        break missingId;
      }

      id = R.id.growth_ll;
      LinearLayout growthLl = ViewBindings.findChildViewById(rootView, id);
      if (growthLl == null) {
        break missingId;
      }

      id = R.id.growth_subTitle;
      TextView growthSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (growthSubTitle == null) {
        break missingId;
      }

      id = R.id.growth_title;
      NumberScrollTextView growthTitle = ViewBindings.findChildViewById(rootView, id);
      if (growthTitle == null) {
        break missingId;
      }

      id = R.id.growth_value_suffix;
      TextView growthValueSuffix = ViewBindings.findChildViewById(rootView, id);
      if (growthValueSuffix == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_space;
      Space iconSpace = ViewBindings.findChildViewById(rootView, id);
      if (iconSpace == null) {
        break missingId;
      }

      id = R.id.icon_top;
      ImageView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_growth_space;
      Space levelGrowthSpace = ViewBindings.findChildViewById(rootView, id);
      if (levelGrowthSpace == null) {
        break missingId;
      }

      id = R.id.level_ll_space;
      Space levelLlSpace = ViewBindings.findChildViewById(rootView, id);
      if (levelLlSpace == null) {
        break missingId;
      }

      id = R.id.ll;
      ConstraintLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.point_ll;
      LinearLayout pointLl = ViewBindings.findChildViewById(rootView, id);
      if (pointLl == null) {
        break missingId;
      }

      id = R.id.point_subTitle;
      TextView pointSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointSubTitle == null) {
        break missingId;
      }

      id = R.id.point_title;
      NumberScrollTextView pointTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointTitle == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even after all lookups have passed.
      return new UcvipPortalMemberLoginBinding((ConstraintLayout) rootView, customLl, customSubTitle,
          customTitle, dividerOne, dividerTwo, growth, growthLl, growthSubTitle, growthTitle,
          growthValueSuffix, icon, iconSpace, iconTop, level, levelGrowthSpace, levelLlSpace, ll,
          pointLl, pointSubTitle, pointTitle, username);
    }
    // id still holds the resource whose lookup failed, and getResourceName turns it into its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
