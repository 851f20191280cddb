/*
 * Binds a ConstraintLayout card holding an ImageView and a ViewStub, both required. The inflate
 * overloads build the tree and call bind. bind finds the image and then the stub by id, breaking
 * out at the first one that is missing to throw a NullPointerException with its resource name.
 * Otherwise it returns a holder with final references.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalCardHuodongCenterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHuodong;

  /**
   * Holds the stub object itself; once ViewStub.inflate replaces it in the tree, this field still
   * points to the detached stub and not to the inflated content.
   */
  @NonNull
  public final ViewStub vsHuodong;

  private UcvipPortalCardHuodongCenterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHuodong, @NonNull ViewStub vsHuodong) {
    this.rootView = rootView;
    this.ivHuodong = ivHuodong;
    this.vsHuodong = vsHuodong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalCardHuodongCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the new root to parent only when attachToParent is true, which then requires parent to be
   * non-null.
   */
  @NonNull
  public static UcvipPortalCardHuodongCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_card_huodong_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalCardHuodongCenterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The image is checked first, so when both views are missing the message names iv_huodong.
      id = R.id.iv_huodong;
      ImageView ivHuodong = ViewBindings.findChildViewById(rootView, id);
      if (ivHuodong == null) {
        break missingId;
      }

      id = R.id.vs_huodong;
      // A stub is found only while it is still in the hierarchy, so bind works on a freshly
      // inflated layout but would stop at vs_huodong if the stub had already been inflated under
      // the same root.
      ViewStub vsHuodong = ViewBindings.findChildViewById(rootView, id);
      if (vsHuodong == null) {
        break missingId;
      }

      return new UcvipPortalCardHuodongCenterItemBinding((ConstraintLayout) rootView, ivHuodong,
          vsHuodong);
    }
    // Reached only via break, with id set to whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
