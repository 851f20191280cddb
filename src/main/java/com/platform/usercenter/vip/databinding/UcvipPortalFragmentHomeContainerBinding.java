/*
 * Wraps a layout whose root is a RelativeLayout holding one FrameLayout container. Both inflate
 * overloads read the layout unattached and hand the new root to bind, which finds the container
 * and keeps it with the root. The one-argument form inflates with no parent and does not attach.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalFragmentHomeContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ucvipPortalFlFrameContainer;

  private UcvipPortalFragmentHomeContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ucvipPortalFlFrameContainer) {
    this.rootView = rootView;
    this.ucvipPortalFlFrameContainer = ucvipPortalFlFrameContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalFragmentHomeContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalFragmentHomeContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving attachment to the next step. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.ucvip_portal_fragment_home_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalFragmentHomeContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If the container is absent, id still holds its id, and the exception reports it by resource
    // name.
    missingId: {
      id = R.id.ucvip_portal_fl_frame_container;
      FrameLayout ucvipPortalFlFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalFlFrameContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new UcvipPortalFragmentHomeContainerBinding((RelativeLayout) rootView,
          ucvipPortalFlFrameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
