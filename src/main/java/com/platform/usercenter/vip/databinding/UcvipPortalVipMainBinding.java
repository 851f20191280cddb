/*
 * Binds the main layout: a ConstraintLayout root with a FrameLayout, a TabLayout, a fragment
 * container and a line image found beneath it. inflate creates the layout and passes it to bind.
 * bind resolves the four children by id in order and stops at the first missing one with a
 * NullPointerException naming it. The root is also exposed as parentContainer.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.heytap.member.R;

public final class UcvipPortalVipMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTab;

  /**
   * Same object as the private root; bind sets it by a cast.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FragmentContainerView ucvipPortalVipMainContainerView;

  @NonNull
  public final ImageView ucvipPortalVipMainLine;

  private UcvipPortalVipMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTab, @NonNull ConstraintLayout parentContainer,
      @NonNull TabLayout tabLayout, @NonNull FragmentContainerView ucvipPortalVipMainContainerView,
      @NonNull ImageView ucvipPortalVipMainLine) {
    this.rootView = rootView;
    this.flTab = flTab;
    this.parentContainer = parentContainer;
    this.tabLayout = tabLayout;
    this.ucvipPortalVipMainContainerView = ucvipPortalVipMainContainerView;
    this.ucvipPortalVipMainLine = ucvipPortalVipMainLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below runs when attachToParent is true, and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipMainBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so a break from the labeled block leaves the missing id
    // here.
    int id;
    missingId: {
      id = R.id.fl_tab;
      FrameLayout flTab = ViewBindings.findChildViewById(rootView, id);
      if (flTab == null) {
        break missingId;
      }

      // The cast happens after fl_tab is found and does not change id. A root that is not a
      // ConstraintLayout therefore throws ClassCastException instead of the missing-view error.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_vip_main_container_view;
      FragmentContainerView ucvipPortalVipMainContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVipMainContainerView == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_vip_main_line;
      ImageView ucvipPortalVipMainLine = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalVipMainLine == null) {
        break missingId;
      }

      // Every child argument has been checked non-null by this point. The root appears twice, as
      // rootView and parentContainer.
      return new UcvipPortalVipMainBinding((ConstraintLayout) rootView, flTab, parentContainer,
          tabLayout, ucvipPortalVipMainContainerView, ucvipPortalVipMainLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
