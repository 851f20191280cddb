/*
 * Binds a layout whose root is a ScrollView holding one required TextView. Both inflate overloads
 * build the view tree from the layout resource and hand it to bind. bind checks that the child is
 * present and returns an immutable holder, or throws a NullPointerException that names the missing
 * id.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalActivityBootRegBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under the root by id in bind, which throws rather than leave this null.
   */
  @NonNull
  public final TextView boootRegPrivacyAgreement;

  /**
   * The same object as rootView, exposed under the root's own id name; bind does no child lookup
   * for it.
   */
  @NonNull
  public final ScrollView ucvipPortalActivityCv;

  private UcvipPortalActivityBootRegBinding(@NonNull ScrollView rootView,
      @NonNull TextView boootRegPrivacyAgreement, @NonNull ScrollView ucvipPortalActivityCv) {
    this.rootView = rootView;
    this.boootRegPrivacyAgreement = boootRegPrivacyAgreement;
    this.ucvipPortalActivityCv = ucvipPortalActivityCv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalActivityBootRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the view
   * itself when attachToParent is true; a true flag therefore needs a non-null parent.
   */
  @NonNull
  public static UcvipPortalActivityBootRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_activity_boot_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalActivityBootRegBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.booot_reg_privacy_agreement;
      TextView boootRegPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (boootRegPrivacyAgreement == null) {
        break missingId;
      }

      // The cast runs after the child lookup, so a root that is not a ScrollView but does contain
      // the child fails with ClassCastException rather than the missing-view error.
      ScrollView ucvipPortalActivityCv = (ScrollView) rootView;

      return new UcvipPortalActivityBootRegBinding((ScrollView) rootView,
          boootRegPrivacyAgreement, ucvipPortalActivityCv);
    }
    // Turns the numeric id into its resource name, such as a package-qualified
    // id/booot_reg_privacy_agreement, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
