/*
 * Holds typed references to the ten required child views of a cloud-storage section layout whose
 * root is a LinearLayout, so callers can set text, progress and click handlers without repeated
 * lookups. Either inflate entry point inflates the layout and passes the root to bind. bind
 * resolves each child by resource ID and calls the private constructor only when every one is
 * found. A missing child aborts binding with a NullPointerException naming the first ID not found,
 * so a layout edit that drops or renames a view fails on first use. All references are final and
 * set once in the constructor.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.button.COUIButton;
import com.heytap.member.R;
import com.platform.usercenter.vip.ui.widget.CloudBackupAndGalleryLayout;

@SuppressWarnings("all")
public final class UcvipPortalMineFragmentRvCloudBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind casts the passed view to LinearLayout, so a
   * layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is a child view found by ID under the root; none is null once the
   * constructor runs, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final CloudBackupAndGalleryLayout ucvipPortalMineFragmentCloudLayout;

  @NonNull
  public final COUIButton ucvipPortalMineFragmentCloudStorageBtn;

  @NonNull
  public final ProgressBar ucvipPortalMineFragmentCloudStorageProgress;

  @NonNull
  public final TextView ucvipPortalMineFragmentCloudTotal;

  @NonNull
  public final FrameLayout ucvipPortalMineFragmentRvCloudEntrance;

  @NonNull
  public final ImageView ucvipPortalMineFragmentRvCloudEntranceArrow;

  @NonNull
  public final TextView ucvipPortalMineFragmentRvCloudEntranceTitle;

  @NonNull
  public final ConstraintLayout ucvipPortalMineFragmentRvCloudStorage;

  @NonNull
  public final ImageView ucvipPortalMineFragmentRvCloudStorageDivide;

  @NonNull
  public final TextView ucvipPortalMineFragmentRvCloudStorageUsed;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found; it
   * only stores references and does no checks of its own.
   */
  private UcvipPortalMineFragmentRvCloudBinding(@NonNull LinearLayout rootView,
      @NonNull CloudBackupAndGalleryLayout ucvipPortalMineFragmentCloudLayout,
      @NonNull COUIButton ucvipPortalMineFragmentCloudStorageBtn,
      @NonNull ProgressBar ucvipPortalMineFragmentCloudStorageProgress,
      @NonNull TextView ucvipPortalMineFragmentCloudTotal,
      @NonNull FrameLayout ucvipPortalMineFragmentRvCloudEntrance,
      @NonNull ImageView ucvipPortalMineFragmentRvCloudEntranceArrow,
      @NonNull TextView ucvipPortalMineFragmentRvCloudEntranceTitle,
      @NonNull ConstraintLayout ucvipPortalMineFragmentRvCloudStorage,
      @NonNull ImageView ucvipPortalMineFragmentRvCloudStorageDivide,
      @NonNull TextView ucvipPortalMineFragmentRvCloudStorageUsed) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentCloudLayout = ucvipPortalMineFragmentCloudLayout;
    this.ucvipPortalMineFragmentCloudStorageBtn = ucvipPortalMineFragmentCloudStorageBtn;
    this.ucvipPortalMineFragmentCloudStorageProgress = ucvipPortalMineFragmentCloudStorageProgress;
    this.ucvipPortalMineFragmentCloudTotal = ucvipPortalMineFragmentCloudTotal;
    this.ucvipPortalMineFragmentRvCloudEntrance = ucvipPortalMineFragmentRvCloudEntrance;
    this.ucvipPortalMineFragmentRvCloudEntranceArrow = ucvipPortalMineFragmentRvCloudEntranceArrow;
    this.ucvipPortalMineFragmentRvCloudEntranceTitle = ucvipPortalMineFragmentRvCloudEntranceTitle;
    this.ucvipPortalMineFragmentRvCloudStorage = ucvipPortalMineFragmentRvCloudStorage;
    this.ucvipPortalMineFragmentRvCloudStorageDivide = ucvipPortalMineFragmentRvCloudStorageDivide;
    this.ucvipPortalMineFragmentRvCloudStorageUsed = ucvipPortalMineFragmentRvCloudStorageUsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_ attributes on the root tag produce no LayoutParams and
   * the root is not attached; the caller must add it somewhere itself.
   */
  @NonNull
  public static UcvipPortalMineFragmentRvCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false even when attaching, so the returned view is the
    // layout root rather than the parent; a given parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_cloud, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this line
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also callable directly on a view inflated elsewhere from this layout, provided its root is a
   * LinearLayout that has all ten children.
   */
  @NonNull
  public static UcvipPortalMineFragmentRvCloudBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is reassigned before each one, so after a break it
      // holds the ID that failed; e.g. if the layout and button are found but the progress bar is
      // not, the block exits at the third check and the message names the progress bar's ID.
      id = R.id.ucvip_portal_mine_fragment_cloud_layout;
      // findChildViewById searches below rootView and returns null when no view has the ID; the
      // target type is inferred from the variable, so a view with the right ID but another class
      // fails with a ClassCastException rather than null.
      CloudBackupAndGalleryLayout ucvipPortalMineFragmentCloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentCloudLayout == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_cloud_storage_btn;
      COUIButton ucvipPortalMineFragmentCloudStorageBtn = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentCloudStorageBtn == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_cloud_storage_progress;
      ProgressBar ucvipPortalMineFragmentCloudStorageProgress = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentCloudStorageProgress == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_cloud_total;
      TextView ucvipPortalMineFragmentCloudTotal = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentCloudTotal == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_rv_cloud_entrance;
      FrameLayout ucvipPortalMineFragmentRvCloudEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvCloudEntrance == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_rv_cloud_entrance_arrow;
      ImageView ucvipPortalMineFragmentRvCloudEntranceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvCloudEntranceArrow == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_rv_cloud_entrance_title;
      TextView ucvipPortalMineFragmentRvCloudEntranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvCloudEntranceTitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_rv_cloud_storage;
      ConstraintLayout ucvipPortalMineFragmentRvCloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvCloudStorage == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_rv_cloud_storage_divide;
      ImageView ucvipPortalMineFragmentRvCloudStorageDivide = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvCloudStorageDivide == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_rv_cloud_storage_used;
      TextView ucvipPortalMineFragmentRvCloudStorageUsed = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvCloudStorageUsed == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast is the last check and throws
      // ClassCastException if the root is not a LinearLayout.
      return new UcvipPortalMineFragmentRvCloudBinding((LinearLayout) rootView,
          ucvipPortalMineFragmentCloudLayout, ucvipPortalMineFragmentCloudStorageBtn,
          ucvipPortalMineFragmentCloudStorageProgress, ucvipPortalMineFragmentCloudTotal,
          ucvipPortalMineFragmentRvCloudEntrance, ucvipPortalMineFragmentRvCloudEntranceArrow,
          ucvipPortalMineFragmentRvCloudEntranceTitle, ucvipPortalMineFragmentRvCloudStorage,
          ucvipPortalMineFragmentRvCloudStorageDivide, ucvipPortalMineFragmentRvCloudStorageUsed);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its package:type/name
    // form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate or bind never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
