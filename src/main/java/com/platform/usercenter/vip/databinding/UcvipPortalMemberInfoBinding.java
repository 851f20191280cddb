/*
 * Binds the ucvip_portal_member_info layout, a ConstraintLayout holding an ImageView, a
 * FrameLayout and three ViewStub placeholders. inflate creates the layout and forwards its root to
 * bind. bind finds the five children in order and throws a NullPointerException naming the first
 * absent one, so a returned binding never has a null field. The three stubs are captured as stubs:
 * their own layouts are not inflated here, and the fields give callers the handles with which to
 * inflate them later.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalMemberInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView card;

  /**
   * A ViewStub shows nothing until inflate() or setVisibility makes it load its layout and replace
   * itself in the parent; after that, this final field still refers to the stub object, not to the
   * inflated content.
   */
  @NonNull
  public final ViewStub login;

  @NonNull
  public final ViewStub notice;

  @NonNull
  public final ViewStub unLogin;

  @NonNull
  public final FrameLayout userContent;

  private UcvipPortalMemberInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView card,
      @NonNull ViewStub login, @NonNull ViewStub notice, @NonNull ViewStub unLogin,
      @NonNull FrameLayout userContent) {
    this.rootView = rootView;
    this.card = card;
    this.login = login;
    this.notice = notice;
    this.unLogin = unLogin;
    this.userContent = userContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_member_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMemberInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.card;
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.login;
      ViewStub login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.notice;
      ViewStub notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.unLogin;
      ViewStub unLogin = ViewBindings.findChildViewById(rootView, id);
      if (unLogin == null) {
        break missingId;
      }

      id = R.id.user_content;
      FrameLayout userContent = ViewBindings.findChildViewById(rootView, id);
      if (userContent == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException.
      return new UcvipPortalMemberInfoBinding((ConstraintLayout) rootView, card, login, notice,
          unLogin, userContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
