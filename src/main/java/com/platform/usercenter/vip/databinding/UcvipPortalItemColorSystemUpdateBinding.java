/*
 * Wraps a layout made of a single TextView, so the root and the one public view are the same
 * object and bind needs no child lookup.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.heytap.member.R;

public final class UcvipPortalItemColorSystemUpdateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView ucvipPortalItemColorSystemUpdate;

  private UcvipPortalItemColorSystemUpdateBinding(@NonNull TextView rootView,
      @NonNull TextView ucvipPortalItemColorSystemUpdate) {
    this.rootView = rootView;
    this.ucvipPortalItemColorSystemUpdate = ucvipPortalItemColorSystemUpdate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemColorSystemUpdateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemColorSystemUpdateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_item_color_system_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemColorSystemUpdateBinding bind(@NonNull View rootView) {
    // Checks rootView explicitly despite the annotation, failing with a NullPointerException whose
    // message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view; a root of any other type fails this cast with
    // ClassCastException.
    TextView ucvipPortalItemColorSystemUpdate = (TextView) rootView;

    // Both fields refer to the same TextView, so any change made through one shows in what getRoot
    // returns.
    return new UcvipPortalItemColorSystemUpdateBinding((TextView) rootView, ucvipPortalItemColorSystemUpdate);
  }
}
