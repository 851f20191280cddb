/*
 * Builds a typed holder for a layout with one button and two text views, either by inflating the
 * layout resource or by wrapping a view that is already inflated. Both inflate overloads end in
 * bind. bind finds each child by id and throws on the first one that is absent, so once the holder
 * is constructed none of its fields is null.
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

import com.coui.appcompat.button.COUIButton;
import com.heytap.member.R;

public final class UcvipPortalMemberUnloginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final COUIButton noLoginButton;

  @NonNull
  public final TextView noLoginDesc;

  @NonNull
  public final TextView noLoginTitle;

  private UcvipPortalMemberUnloginBinding(@NonNull ConstraintLayout rootView,
      @NonNull COUIButton noLoginButton, @NonNull TextView noLoginDesc,
      @NonNull TextView noLoginTitle) {
    this.rootView = rootView;
    this.noLoginButton = noLoginButton;
    this.noLoginDesc = noLoginDesc;
    this.noLoginTitle = noLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMemberUnloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMemberUnloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false so the returned view is the layout root, not the
    // parent, and the parent only supplies layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.ucvip_portal_member_unlogin, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMemberUnloginBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with its id, which is then reported as missing.
    int id;
    // Lookups run in field order, so if both no_login_desc and no_login_title are absent, only
    // no_login_desc is named in the error.
    missingId: {
      id = R.id.no_login_button;
      COUIButton noLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (noLoginButton == null) {
        break missingId;
      }

      id = R.id.no_login_desc;
      TextView noLoginDesc = ViewBindings.findChildViewById(rootView, id);
      if (noLoginDesc == null) {
        break missingId;
      }

      id = R.id.no_login_title;
      TextView noLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (noLoginTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of any other type fails this cast with
      // ClassCastException even when all three children are present.
      return new UcvipPortalMemberUnloginBinding((ConstraintLayout) rootView, noLoginButton,
          noLoginDesc, noLoginTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
