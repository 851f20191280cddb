/*
 * Binds a LinearLayout root that holds a title text and a recycler view. inflate creates the
 * layout and passes the root to bind, which finds the title and then the list by ID. The binding
 * is built only if both exist. The first child not found aborts binding with a
 * NullPointerException naming its ID.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

@SuppressWarnings("all")
public final class UcvipPortalMineFragmentRvLanternGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ucvipPortalMineFragmentRvLanternGridTitle;

  /**
   * Found by ID under the root rather than being the root itself; non-null once constructed.
   */
  @NonNull
  public final COUIRecyclerView ucvipPortalMineFragmentRvLanternGridTitleRv;

  private UcvipPortalMineFragmentRvLanternGridBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ucvipPortalMineFragmentRvLanternGridTitle,
      @NonNull COUIRecyclerView ucvipPortalMineFragmentRvLanternGridTitleRv) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentRvLanternGridTitle = ucvipPortalMineFragmentRvLanternGridTitle;
    this.ucvipPortalMineFragmentRvLanternGridTitleRv = ucvipPortalMineFragmentRvLanternGridTitleRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMineFragmentRvLanternGridBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvLanternGridBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching, when requested,
    // happens through addView.
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_lantern_grid, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvLanternGridBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The title is looked up first, so if both children are missing the error names the title's
      // ID.
      id = R.id.ucvip_portal_mine_fragment_rv_lantern_grid_title;
      TextView ucvipPortalMineFragmentRvLanternGridTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvLanternGridTitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_rv_lantern_grid_title_rv;
      // A view with this ID but of another class fails with ClassCastException here instead of
      // being reported as missing.
      COUIRecyclerView ucvipPortalMineFragmentRvLanternGridTitleRv = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvLanternGridTitleRv == null) {
        break missingId;
      }

      // The LinearLayout cast is the final check; a root of another type throws
      // ClassCastException.
      return new UcvipPortalMineFragmentRvLanternGridBinding((LinearLayout) rootView,
          ucvipPortalMineFragmentRvLanternGridTitle, ucvipPortalMineFragmentRvLanternGridTitleRv);
    }
    // id holds whichever lookup broke out of the block, the title or the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
