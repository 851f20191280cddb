/*
 * Binds the single image child of an item layout whose root is a FrameLayout. inflate inflates the
 * layout and passes the root to bind, which looks up the image by ID and throws a
 * NullPointerException naming that ID if it is absent.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalMineFragmentRvImgRvItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ucvipPortalMineFragmentRvImgRvItemBg;

  private UcvipPortalMineFragmentRvImgRvItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ucvipPortalMineFragmentRvImgRvItemBg) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentRvImgRvItemBg = ucvipPortalMineFragmentRvImgRvItemBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMineFragmentRvImgRvItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvImgRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the item root; a given parent still
    // supplies LayoutParams, and attaching is done by addView only when asked.
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_img_rv_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvImgRvItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ucvip_portal_mine_fragment_rv_img_rv_item_bg;
      ImageView ucvipPortalMineFragmentRvImgRvItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvImgRvItemBg == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind is handed a view whose root is
      // another type.
      return new UcvipPortalMineFragmentRvImgRvItemBinding((FrameLayout) rootView,
          ucvipPortalMineFragmentRvImgRvItemBg);
    }
    // Only reached when the image lookup returned null, so id always holds the image's ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
