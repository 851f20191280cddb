/*
 * Binds a LinearLayout row holding a custom countdown widget and a title TextView. The inflate
 * overloads create the tree and pass it to bind. bind finds the countdown view, casts the root,
 * then finds the title. It returns an instance with final references, or throws a
 * NullPointerException naming the first id not found.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;
import com.platform.usercenter.vip.ui.widget.CountDownView;

public final class UcvipPortalCardHuodongCenterItemTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A widget class from the app's own ui package, required by bind like the other child.
   */
  @NonNull
  public final CountDownView countDownView;

  /**
   * The root itself under its id name; it is the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final TextView tvTitle;

  private UcvipPortalCardHuodongCenterItemTimerBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownView countDownView, @NonNull LinearLayout llTimer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.llTimer = llTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalCardHuodongCenterItemTimerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached with the parent's layout params, then attaches only when attachToParent is
   * true; that path calls addView on parent, so parent must be non-null.
   */
  @NonNull
  public static UcvipPortalCardHuodongCenterItemTimerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_card_huodong_center_item_timer, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalCardHuodongCenterItemTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.count_down_view;
      // Checked before the root cast, so a missing countdown view is reported even when the root
      // is of the wrong type.
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      // Sits between the two lookups: a root that is not a LinearLayout but contains
      // count_down_view fails here with ClassCastException before tv_title is searched.
      LinearLayout llTimer = (LinearLayout) rootView;

      // Reassigning id before each lookup is what lets the throw after the block report tv_title
      // and not count_down_view when only the title is missing.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UcvipPortalCardHuodongCenterItemTimerBinding((LinearLayout) rootView, countDownView,
          llTimer, tvTitle);
    }
    // Looks up the resource name for the id that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
