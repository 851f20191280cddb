/*
 * Wraps the timer layout, a LinearLayout holding a CountDownView, in a typed holder. inflate loads
 * the layout and hands the root to bind. bind requires the countdown view and throws, naming its
 * ID, if it is absent; the container reference is simply the root itself.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;
import com.platform.usercenter.vip.ui.widget.CountDownView;

public final class UcvipPortalCardNewerGiftItemTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownView countDownView;

  /**
   * This is the same object as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final LinearLayout llTimer;

  private UcvipPortalCardNewerGiftItemTimerBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownView countDownView, @NonNull LinearLayout llTimer) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.llTimer = llTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalCardNewerGiftItemTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalCardNewerGiftItemTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_card_newer_gift_item_timer, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalCardNewerGiftItemTimerBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is searched for, so on a break id always holds the countdown view's ID.
    missingId: {
      id = R.id.count_down_view;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      // The root itself serves as the timer container, so it is never looked up and cannot be
      // reported missing. The cast fails with ClassCastException if the root is a different type.
      LinearLayout llTimer = (LinearLayout) rootView;

      return new UcvipPortalCardNewerGiftItemTimerBinding((LinearLayout) rootView, countDownView,
          llTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
