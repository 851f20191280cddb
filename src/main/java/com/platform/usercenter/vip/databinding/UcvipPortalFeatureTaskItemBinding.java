/*
 * Wraps one feature task row layout, holding an icon, a title, a subtitle, a state button and a
 * bottom line, in a typed holder. inflate loads the layout and passes the root to bind. bind
 * resolves all five children in a fixed order and either builds the holder or throws, naming the
 * first one missing.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;
import com.platform.usercenter.vip.ui.widget.FeatureTaskButton;

public final class UcvipPortalFeatureTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeatureTaskButton ftbState;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it, for example changing its
   * visibility.
   */
  @NonNull
  public final View viewBottomLine;

  private UcvipPortalFeatureTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeatureTaskButton ftbState, @NonNull ImageView ivIcon, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.ftbState = ftbState;
    this.ivIcon = ivIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalFeatureTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalFeatureTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; adding the row to it happens below, and only
    // when asked.
    View root = inflater.inflate(R.layout.ucvip_portal_feature_task_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalFeatureTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the label break leaves id naming the absent view.
    // For example, with only the subtitle missing, the button and icon pass and id holds the
    // subtitle ID.
    missingId: {
      id = R.id.ftb_state;
      FeatureTaskButton ftbState = ViewBindings.findChildViewById(rootView, id);
      if (ftbState == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The bottom line is searched for last, so it is reported only when all four earlier views
      // were found.
      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new UcvipPortalFeatureTaskItemBinding((ConstraintLayout) rootView, ftbState, ivIcon,
          tvSubTitle, tvTitle, viewBottomLine);
    }
    // getResourceName turns the stored numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
