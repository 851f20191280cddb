/*
 * Wraps a loading block made of a ConstraintLayout with a still image and an animation view. The
 * block can be inflated on its own through inflate, or bound to a copy already in place through
 * bind. The device home binding calls bind on the view it finds under its loading id. bind finds
 * the image and then the animation, and throws on the first one missing.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;
import com.oplus.anim.EffectiveAnimationView;

public final class UcvipPortalIncludeVipDeviceLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ucvipPortalIncludeVipDeviceLoadingImg;

  @NonNull
  public final EffectiveAnimationView ucvipPortalIncludeVipDeviceLoadingLottie;

  private UcvipPortalIncludeVipDeviceLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ucvipPortalIncludeVipDeviceLoadingImg,
      @NonNull EffectiveAnimationView ucvipPortalIncludeVipDeviceLoadingLottie) {
    this.rootView = rootView;
    this.ucvipPortalIncludeVipDeviceLoadingImg = ucvipPortalIncludeVipDeviceLoadingImg;
    this.ucvipPortalIncludeVipDeviceLoadingLottie = ucvipPortalIncludeVipDeviceLoadingLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalIncludeVipDeviceLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalIncludeVipDeviceLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes layout params. Attaching happens only when the flag is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_include_vip_device_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalIncludeVipDeviceLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is updated before each lookup. When this is called from the device home binding, a
    // missing image or animation is reported under this layout's own child id, not under the
    // include's id.
    missingId: {
      id = R.id.ucvip_portal_include_vip_device_loading_img;
      ImageView ucvipPortalIncludeVipDeviceLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalIncludeVipDeviceLoadingImg == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_include_vip_device_loading_lottie;
      EffectiveAnimationView ucvipPortalIncludeVipDeviceLoadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalIncludeVipDeviceLoadingLottie == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, so the view found under the including layout's id
      // must be of that type, or the cast throws ClassCastException.
      return new UcvipPortalIncludeVipDeviceLoadingBinding((ConstraintLayout) rootView, ucvipPortalIncludeVipDeviceLoadingImg, ucvipPortalIncludeVipDeviceLoadingLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
