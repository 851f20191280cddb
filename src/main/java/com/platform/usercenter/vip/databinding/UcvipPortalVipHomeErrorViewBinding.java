/*
 * Wraps the error layout, whose root is itself the loading-error view, so callers get typed access
 * with no child lookup. Either inflate overload builds the view and hands it to bind, which casts
 * the root and stores it in both fields.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.heytap.member.R;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;

public final class UcvipPortalVipHomeErrorViewBinding implements ViewBinding {
  @NonNull
  private final MwsLoadingErrorView rootView;

  @NonNull
  public final MwsLoadingErrorView errorLoadingView;

  private UcvipPortalVipHomeErrorViewBinding(@NonNull MwsLoadingErrorView rootView,
      @NonNull MwsLoadingErrorView errorLoadingView) {
    this.rootView = rootView;
    this.errorLoadingView = errorLoadingView;
  }

  @Override
  @NonNull
  public MwsLoadingErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipHomeErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipHomeErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here, because attachToRoot is
    // false. Attaching is done below only when attachToParent is true, and then a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_home_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipHomeErrorViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the error view, so both fields hold one object. A root of any other type
    // throws ClassCastException.
    MwsLoadingErrorView errorLoadingView = (MwsLoadingErrorView) rootView;

    return new UcvipPortalVipHomeErrorViewBinding((MwsLoadingErrorView) rootView, errorLoadingView
        );
  }
}
