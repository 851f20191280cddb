/*
 * Binds two buttons that a layout places directly into a parent supplied by the caller, so the
 * parent itself becomes the binding's root. inflate adds the layout's children to parent and then
 * runs bind on parent. bind looks up both buttons under that root and fails on the first one it
 * cannot find.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.button.COUIButton;
import com.heytap.member.R;

import java.util.Objects;

public final class UcvipPortalFeatureTaskItemButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final COUIButton btnLight;

  @NonNull
  public final COUIButton btnNormal;

  private UcvipPortalFeatureTaskItemButtonBinding(@NonNull View rootView,
      @NonNull COUIButton btnLight, @NonNull COUIButton btnNormal) {
    this.rootView = rootView;
    this.btnLight = btnLight;
    this.btnNormal = btnNormal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalFeatureTaskItemButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the missing view. For
    // example, if btn_light is found but btn_normal is not, the exception names btn_normal.
    missingId: {
      id = R.id.btn_light;
      COUIButton btnLight = ViewBindings.findChildViewById(rootView, id);
      if (btnLight == null) {
        break missingId;
      }

      id = R.id.btn_normal;
      COUIButton btnNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnNormal == null) {
        break missingId;
      }

      return new UcvipPortalFeatureTaskItemButtonBinding(rootView, btnLight, btnNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UcvipPortalFeatureTaskItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this two-argument form attaches the layout's children to parent right
    // away, so there is no attach flag and no separate addView.
    inflater.inflate(R.layout.ucvip_portal_feature_task_item_button, parent);
    return UcvipPortalFeatureTaskItemButtonBinding.bind(parent);
  }
}
