/*
 * Wraps a layout whose root view is itself a recycler view, exposing it both as the root and as a
 * named field. No child lookups are needed, so bind only checks and casts the given view.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;

import com.heytap.member.R;

@SuppressWarnings("all")
public final class UcvipPortalMineFragmentRvImgRvBinding implements ViewBinding {
  @NonNull
  private final COUIRecyclerView rootView;

  /**
   * Same object as rootView, since the layout consists of the recycler view alone.
   */
  @NonNull
  public final COUIRecyclerView ucvipPortalMineFragmentRvImgRv;

  private UcvipPortalMineFragmentRvImgRvBinding(
      @NonNull COUIRecyclerView rootView,
      @NonNull COUIRecyclerView ucvipPortalMineFragmentRvImgRv) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentRvImgRv = ucvipPortalMineFragmentRvImgRv;
  }

  @Override
  @NonNull
  public COUIRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMineFragmentRvImgRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvImgRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_img_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvImgRvBinding bind(@NonNull View rootView) {
    // Nothing else here dereferences rootView, and casting null succeeds; without this check a
    // null would produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a COUIRecyclerView, e.g. when bind is given a
    // view from another layout.
    COUIRecyclerView ucvipPortalMineFragmentRvImgRv = (COUIRecyclerView) rootView;

    return new UcvipPortalMineFragmentRvImgRvBinding((COUIRecyclerView) rootView, ucvipPortalMineFragmentRvImgRv);
  }
}
