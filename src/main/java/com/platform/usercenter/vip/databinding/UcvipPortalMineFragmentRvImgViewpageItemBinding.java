/*
 * Binds the single background image of an item layout whose root is a FrameLayout. inflate creates
 * the layout and bind looks up the image by ID. The binding is built only if the image is found;
 * otherwise bind throws a NullPointerException with the ID's resource name.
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

@SuppressWarnings("all")
public final class UcvipPortalMineFragmentRvImgViewpageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null after construction, because bind throws before calling the constructor when the
   * lookup fails.
   */
  @NonNull
  public final ImageView ucvipPortalMineFragmentRvImgViewpageItemBg;

  private UcvipPortalMineFragmentRvImgViewpageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ucvipPortalMineFragmentRvImgViewpageItemBg) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentRvImgViewpageItemBg = ucvipPortalMineFragmentRvImgViewpageItemBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMineFragmentRvImgViewpageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvImgViewpageItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the item root; any parent only provides
    // LayoutParams here.
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_img_viewpage_item, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvImgViewpageItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ucvip_portal_mine_fragment_rv_img_viewpage_item_bg;
      // A view with this ID that is not an ImageView fails with ClassCastException at this
      // assignment rather than being reported as missing.
      ImageView ucvipPortalMineFragmentRvImgViewpageItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvImgViewpageItemBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new UcvipPortalMineFragmentRvImgViewpageItemBinding((FrameLayout) rootView,
          ucvipPortalMineFragmentRvImgViewpageItemBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
