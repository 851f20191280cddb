/*
 * Binds the bottom dialog layout, whose LinearLayout root holds a region-change area, a button and
 * three text views. inflate creates the layout and hands it to bind. bind finds five children by
 * id and, if one is missing, fails with the name of the first missing id. The root is exposed
 * twice: through getRoot, which reads the private field, and as the public field named rootView.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.button.COUIButton;
import com.heytap.member.R;

public final class UcvipPortalVipLauncheBottomDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. Despite the public field's name, this is the same view as rootView.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout clChangeRegion;

  @NonNull
  public final COUIButton nbtLauncherDialogChangRegion;

  /**
   * Not a child lookup: bind fills it with the root itself, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvChangeRegionBt;

  @NonNull
  public final TextView tvLauncherDialogCancel;

  @NonNull
  public final TextView tvTipsChangeRegion;

  private UcvipPortalVipLauncheBottomDialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout clChangeRegion,
      @NonNull COUIButton nbtLauncherDialogChangRegion, @NonNull LinearLayout rootView,
      @NonNull TextView tvChangeRegionBt, @NonNull TextView tvLauncherDialogCancel,
      @NonNull TextView tvTipsChangeRegion) {
    this.rootLayout = rootLayout;
    this.clChangeRegion = clChangeRegion;
    this.nbtLauncherDialogChangRegion = nbtLauncherDialogChangRegion;
    this.rootView = rootView;
    this.tvChangeRegionBt = tvChangeRegionBt;
    this.tvLauncherDialogCancel = tvLauncherDialogCancel;
    this.tvTipsChangeRegion = tvTipsChangeRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UcvipPortalVipLauncheBottomDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipLauncheBottomDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. addView below runs
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_launche_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipLauncheBottomDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the labeled block can name the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.cl_change_region;
      ConstraintLayout clChangeRegion = ViewBindings.findChildViewById(rootView, id);
      if (clChangeRegion == null) {
        break missingId;
      }

      id = R.id.nbt_launcher_dialog_chang_region;
      COUIButton nbtLauncherDialogChangRegion = ViewBindings.findChildViewById(rootView, id);
      if (nbtLauncherDialogChangRegion == null) {
        break missingId;
      }

      // The root cast happens between lookups and leaves id unchanged. A root that is not a
      // LinearLayout therefore throws ClassCastException instead of the missing-view error.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.tv_change_region_bt;
      TextView tvChangeRegionBt = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRegionBt == null) {
        break missingId;
      }

      id = R.id.tv_launcher_dialog_cancel;
      TextView tvLauncherDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvLauncherDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_tips_change_region;
      TextView tvTipsChangeRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsChangeRegion == null) {
        break missingId;
      }

      // The root is passed once as rootLayout and again as rootView1, so both fields share one
      // object.
      return new UcvipPortalVipLauncheBottomDialogBinding((LinearLayout) rootView, clChangeRegion,
          nbtLauncherDialogChangRegion, rootView1, tvChangeRegionBt, tvLauncherDialogCancel,
          tvTipsChangeRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
