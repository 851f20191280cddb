/*
 * Wraps a layout whose root is itself a COUIRecyclerView and looks up no children. inflate passes
 * the inflated view to bind, which only checks it for null and casts it.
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

public final class UcvipPortalMineFragmentRvCardRvBinding implements ViewBinding {
  @NonNull
  private final COUIRecyclerView rootView;

  @NonNull
  public final COUIRecyclerView ucvipPortalMineFragmentRvCardRv;

  private UcvipPortalMineFragmentRvCardRvBinding(@NonNull COUIRecyclerView rootView,
      @NonNull COUIRecyclerView ucvipPortalMineFragmentRvCardRv) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentRvCardRv = ucvipPortalMineFragmentRvCardRv;
  }

  @Override
  @NonNull
  public COUIRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMineFragmentRvCardRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvCardRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_card_rv, parent, false);
    if (attachToParent) {
      // Inflation stays detached so the recycler itself reaches bind; attaching needs a non-null
      // parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvCardRvBinding bind(@NonNull View rootView) {
    // Unlike the id-based bind methods, the only failure checked here is a null root, and it is
    // reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root hold this same object, so ucvipPortalMineFragmentRvCardRv and
    // getRoot() return one view; a root of another type throws ClassCastException here.
    COUIRecyclerView ucvipPortalMineFragmentRvCardRv = (COUIRecyclerView) rootView;

    return new UcvipPortalMineFragmentRvCardRvBinding((COUIRecyclerView) rootView,
        ucvipPortalMineFragmentRvCardRv);
  }
}
