/*
 * Binds the ucvip_portal_vip_card_title_view layout: a LinearLayout root with a title TextView, a
 * ConstraintLayout titleLayout and a ViewStub vs_more. inflate creates the view tree and hands its
 * root to bind, which requires all three IDs to resolve before constructing the binding.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalVipCardTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Holds the stub itself; inflating a ViewStub replaces it in the hierarchy, so this field keeps
   * pointing at the stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub vsMore;

  private UcvipPortalVipCardTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title, @NonNull ConstraintLayout titleLayout, @NonNull ViewStub vsMore) {
    this.rootView = rootView;
    this.title = title;
    this.titleLayout = titleLayout;
    this.vsMore = vsMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalVipCardTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipCardTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_vip_card_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalVipCardTitleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // This lookup only succeeds while the stub is still in the hierarchy, that is, before it has
      // been inflated and removed from its parent.
      id = R.id.vs_more;
      ViewStub vsMore = ViewBindings.findChildViewById(rootView, id);
      if (vsMore == null) {
        break missingId;
      }

      return new UcvipPortalVipCardTitleViewBinding((LinearLayout) rootView, title, titleLayout,
          vsMore);
    }
    // At this point id holds the first of title, titleLayout and vs_more that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
