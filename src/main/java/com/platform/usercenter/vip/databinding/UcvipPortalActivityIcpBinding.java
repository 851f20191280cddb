/*
 * Binds a layout whose root is a RelativeLayout holding one required recycler view. The inflate
 * overloads create the tree from the layout resource and pass it to bind. bind looks the recycler
 * view up by id and casts the root, and the resulting instance keeps all three references in final
 * fields. If the child is absent, it throws a NullPointerException carrying the resource name of
 * that id.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalActivityIcpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final COUIRecyclerView ucvipPortalActivityIcpRecyclerview;

  /**
   * The root itself, cast in bind, so it and getRoot() return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout ucvipPortalActivityIcpRootview;

  private UcvipPortalActivityIcpBinding(@NonNull RelativeLayout rootView,
      @NonNull COUIRecyclerView ucvipPortalActivityIcpRecyclerview,
      @NonNull RelativeLayout ucvipPortalActivityIcpRootview) {
    this.rootView = rootView;
    this.ucvipPortalActivityIcpRecyclerview = ucvipPortalActivityIcpRecyclerview;
    this.ucvipPortalActivityIcpRootview = ucvipPortalActivityIcpRootview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree with no parent layout params; the caller must add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static UcvipPortalActivityIcpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalActivityIcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params from the
    // parent, which a null parent cannot supply.
    View root = inflater.inflate(R.layout.ucvip_portal_activity_icp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalActivityIcpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ucvip_portal_activity_icp_recyclerview;
      // The generic lookup takes its type from the assignment, so a view of another class carrying
      // this id fails with ClassCastException rather than a null.
      COUIRecyclerView ucvipPortalActivityIcpRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalActivityIcpRecyclerview == null) {
        break missingId;
      }

      RelativeLayout ucvipPortalActivityIcpRootview = (RelativeLayout) rootView;

      return new UcvipPortalActivityIcpBinding((RelativeLayout) rootView,
          ucvipPortalActivityIcpRecyclerview, ucvipPortalActivityIcpRootview);
    }
    // Only reached through the break, when id still holds the recycler view id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
