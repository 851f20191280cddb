/*
 * Binds the ucvip_portal_member_notice layout, a ConstraintLayout root with two TextViews, btnText
 * and title. inflate creates the layout and hands its root to bind. bind looks up btnText and then
 * title and returns a binding only if both are present. Otherwise it throws a NullPointerException
 * naming the first missing ID, so both fields are non-null on any returned instance.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalMemberNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final TextView title;

  private UcvipPortalMemberNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnText, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMemberNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMemberNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_member_notice, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the inflate call above used parent only
      // for layout params, so the root is added once, here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMemberNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new UcvipPortalMemberNoticeBinding((ConstraintLayout) rootView, btnText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
