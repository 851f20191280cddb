/*
 * Binds a layout whose root is a ScrollView containing one required TextView. The inflate
 * overloads create the tree and delegate to bind. bind casts the root first and then finds the
 * text view by id. It either returns a holder with final references or throws a
 * NullPointerException naming the missing id.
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

public final class UcvipPortalActivityVersionLicenseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Alias of rootView: bind stores the same cast object in both fields.
   */
  @NonNull
  public final ScrollView ucvipPortalActivityCv;

  /**
   * Located under the root by its id; bind guarantees it is non-null in any instance.
   */
  @NonNull
  public final TextView ucvipPortalActivityVersionLicenseInfo;

  private UcvipPortalActivityVersionLicenseBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView ucvipPortalActivityCv,
      @NonNull TextView ucvipPortalActivityVersionLicenseInfo) {
    this.rootView = rootView;
    this.ucvipPortalActivityCv = ucvipPortalActivityCv;
    this.ucvipPortalActivityVersionLicenseInfo = ucvipPortalActivityVersionLicenseInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalActivityVersionLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the new root to parent only when attachToParent is true, after inflating it detached; a
   * true flag with a null parent fails at addView.
   */
  @NonNull
  public static UcvipPortalActivityVersionLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_activity_version_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalActivityVersionLicenseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Done before the child lookup, so a root of the wrong type fails with ClassCastException
      // even when the text view is missing.
      ScrollView ucvipPortalActivityCv = (ScrollView) rootView;

      id = R.id.ucvip_portal_activity_version_license_info;
      TextView ucvipPortalActivityVersionLicenseInfo = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalActivityVersionLicenseInfo == null) {
        break missingId;
      }

      return new UcvipPortalActivityVersionLicenseBinding((ScrollView) rootView,
          ucvipPortalActivityCv, ucvipPortalActivityVersionLicenseInfo);
    }
    // id can only be the license-info id here, since that is the sole lookup inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
