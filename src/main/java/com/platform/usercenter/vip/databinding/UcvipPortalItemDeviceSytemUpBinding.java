/*
 * Binds the layout ucvip_portal_item_device_sytem_up. inflate builds the view tree and hands its
 * root to bind. bind resolves a button, two text views and a LinearLayout by id, in that order,
 * before constructing the holder. Callers then reach the children through the public final fields
 * and reach the tree through getRoot.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.button.COUIButton;
import com.heytap.member.R;

public final class UcvipPortalItemDeviceSytemUpBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final COUIButton ucvipPortalSystemUpGoto;

  @NonNull
  public final TextView ucvipPortalSystemUpMax;

  @NonNull
  public final TextView ucvipPortalSystemUpOs;

  @NonNull
  public final LinearLayout ucvipPortalSystemUpTitleLayout;

  /**
   * The constructor is private, so instances come from bind once all four children have been
   * found.
   */
  private UcvipPortalItemDeviceSytemUpBinding(@NonNull RelativeLayout rootView,
      @NonNull COUIButton ucvipPortalSystemUpGoto, @NonNull TextView ucvipPortalSystemUpMax,
      @NonNull TextView ucvipPortalSystemUpOs,
      @NonNull LinearLayout ucvipPortalSystemUpTitleLayout) {
    this.rootView = rootView;
    this.ucvipPortalSystemUpGoto = ucvipPortalSystemUpGoto;
    this.ucvipPortalSystemUpMax = ucvipPortalSystemUpMax;
    this.ucvipPortalSystemUpOs = ucvipPortalSystemUpOs;
    this.ucvipPortalSystemUpTitleLayout = ucvipPortalSystemUpTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDeviceSytemUpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceSytemUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to shape layout params. Passing false keeps the inflated root as the
    // return value, which bind needs; attaching happens below.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_sytem_up, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceSytemUpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id set to that lookup. If the goto button is missing, id is
    // R.id.ucvip_portal_system_up_goto and no later id is tried.
    missingId: {
      id = R.id.ucvip_portal_system_up_goto;
      COUIButton ucvipPortalSystemUpGoto = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalSystemUpGoto == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_system_up_max;
      TextView ucvipPortalSystemUpMax = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalSystemUpMax == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_system_up_os;
      TextView ucvipPortalSystemUpOs = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalSystemUpOs == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_system_up_title_layout;
      // The declared type is checked at the assignment, so a non-LinearLayout view with this id
      // throws ClassCastException rather than breaking out.
      LinearLayout ucvipPortalSystemUpTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalSystemUpTitleLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new UcvipPortalItemDeviceSytemUpBinding((RelativeLayout) rootView,
          ucvipPortalSystemUpGoto, ucvipPortalSystemUpMax, ucvipPortalSystemUpOs,
          ucvipPortalSystemUpTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
