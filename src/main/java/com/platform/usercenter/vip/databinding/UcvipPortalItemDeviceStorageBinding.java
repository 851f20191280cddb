/*
 * Ties the layout ucvip_portal_item_device_storage to typed view references. The one-argument
 * inflate delegates to the three-argument inflate, which inflates the resource and passes its root
 * to bind. bind resolves six children by id and then calls the private constructor, so an instance
 * exists only once every field holds a found view. The object keeps no state beyond these final
 * references, and getRoot returns the RelativeLayout that the lookups searched.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.button.COUIButton;
import com.heytap.member.R;

public final class UcvipPortalItemDeviceStorageBinding implements ViewBinding {

  /**
   * This is the same view that was passed to bind, after the cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ucvipPortalDeviceStorageLittle;

  @NonNull
  public final COUIButton ucvipPortalDeviceStorageOptimization;

  @NonNull
  public final ProgressBar ucvipPortalDeviceStorageProgress;

  @NonNull
  public final TextView ucvipPortalDeviceStorageTitle;

  @NonNull
  public final TextView ucvipPortalDeviceStorageTotal;

  @NonNull
  public final TextView ucvipPortalDeviceStorageUserSize;

  /**
   * The constructor is private, so within this class it is reached only from bind, after every
   * lookup has succeeded.
   */
  private UcvipPortalItemDeviceStorageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ucvipPortalDeviceStorageLittle,
      @NonNull COUIButton ucvipPortalDeviceStorageOptimization,
      @NonNull ProgressBar ucvipPortalDeviceStorageProgress,
      @NonNull TextView ucvipPortalDeviceStorageTitle,
      @NonNull TextView ucvipPortalDeviceStorageTotal,
      @NonNull TextView ucvipPortalDeviceStorageUserSize) {
    this.rootView = rootView;
    this.ucvipPortalDeviceStorageLittle = ucvipPortalDeviceStorageLittle;
    this.ucvipPortalDeviceStorageOptimization = ucvipPortalDeviceStorageOptimization;
    this.ucvipPortalDeviceStorageProgress = ucvipPortalDeviceStorageProgress;
    this.ucvipPortalDeviceStorageTitle = ucvipPortalDeviceStorageTitle;
    this.ucvipPortalDeviceStorageTotal = ucvipPortalDeviceStorageTotal;
    this.ucvipPortalDeviceStorageUserSize = ucvipPortalDeviceStorageUserSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, layout attributes on the layout's root produce no layout params, and the
   * root is returned detached.
   */
  @NonNull
  public static UcvipPortalItemDeviceStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDeviceStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but is never told to attach. Parent can then supply suitable layout
    // params, and the call returns the inflated root rather than parent, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_storage, parent, false);
    // Attaching is done here instead. When attachToParent is true, parent must be non-null,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDeviceStorageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id still holding the lookup that failed. For example, if the
    // title view is absent, id equals R.id.ucvip_portal_device_storage_title when control reaches
    // the throw.
    missingId: {
      id = R.id.ucvip_portal_device_storage_little;
      // findChildViewById returns null when rootView is not a ViewGroup, so such a root fails on
      // this first id. A view of the wrong class under this id throws ClassCastException at the
      // assignment.
      TextView ucvipPortalDeviceStorageLittle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceStorageLittle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_device_storage_optimization;
      COUIButton ucvipPortalDeviceStorageOptimization = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceStorageOptimization == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_device_storage_progress;
      ProgressBar ucvipPortalDeviceStorageProgress = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceStorageProgress == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_device_storage_title;
      TextView ucvipPortalDeviceStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceStorageTitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_device_storage_total;
      TextView ucvipPortalDeviceStorageTotal = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceStorageTotal == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_device_storage_user_size;
      TextView ucvipPortalDeviceStorageUserSize = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalDeviceStorageUserSize == null) {
        break missingId;
      }

      // Reached only after all six lookups found a view; the cast requires the layout's root to be
      // a RelativeLayout.
      return new UcvipPortalItemDeviceStorageBinding((RelativeLayout) rootView,
          ucvipPortalDeviceStorageLittle, ucvipPortalDeviceStorageOptimization,
          ucvipPortalDeviceStorageProgress, ucvipPortalDeviceStorageTitle,
          ucvipPortalDeviceStorageTotal, ucvipPortalDeviceStorageUserSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
