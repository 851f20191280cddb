/*
 * Binds a layout whose LinearLayout root holds two parallel entries, each a ConstraintLayout
 * container with its own icon, subtitle and title. inflate creates the view detached, adds it to
 * the parent if asked, and passes it to bind. bind finds all eight children by id in a fixed
 * order: the backup container and its three parts, then the sync container and its three parts.
 * The holder is built only after every lookup succeeds, so no field is ever null, and the first
 * absent id stops binding with an exception that names it.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.member.R;

public final class UcvipPortalMineFragmentRvCloudBackupGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container of the backup entry; its icon, subtitle and title are held as separate fields rather
   * than reached through it.
   */
  @NonNull
  public final ConstraintLayout ucvipPortalMineFragmentCloudBackup;

  @NonNull
  public final ImageView ucvipPortalMineFragmentCloudBackupIcon;

  @NonNull
  public final TextView ucvipPortalMineFragmentCloudBackupSubtitle;

  @NonNull
  public final TextView ucvipPortalMineFragmentCloudBackupTitle;

  /**
   * Container of the sync entry, paired with the three sync fields below in the same way as the
   * backup group above.
   */
  @NonNull
  public final ConstraintLayout ucvipPortalMineFragmentCloudSync;

  @NonNull
  public final ImageView ucvipPortalMineFragmentCloudSyncIcon;

  @NonNull
  public final TextView ucvipPortalMineFragmentCloudSyncSubtitle;

  @NonNull
  public final TextView ucvipPortalMineFragmentCloudSyncTitle;

  private UcvipPortalMineFragmentRvCloudBackupGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ucvipPortalMineFragmentCloudBackup,
      @NonNull ImageView ucvipPortalMineFragmentCloudBackupIcon,
      @NonNull TextView ucvipPortalMineFragmentCloudBackupSubtitle,
      @NonNull TextView ucvipPortalMineFragmentCloudBackupTitle,
      @NonNull ConstraintLayout ucvipPortalMineFragmentCloudSync,
      @NonNull ImageView ucvipPortalMineFragmentCloudSyncIcon,
      @NonNull TextView ucvipPortalMineFragmentCloudSyncSubtitle,
      @NonNull TextView ucvipPortalMineFragmentCloudSyncTitle) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentCloudBackup = ucvipPortalMineFragmentCloudBackup;
    this.ucvipPortalMineFragmentCloudBackupIcon = ucvipPortalMineFragmentCloudBackupIcon;
    this.ucvipPortalMineFragmentCloudBackupSubtitle = ucvipPortalMineFragmentCloudBackupSubtitle;
    this.ucvipPortalMineFragmentCloudBackupTitle = ucvipPortalMineFragmentCloudBackupTitle;
    this.ucvipPortalMineFragmentCloudSync = ucvipPortalMineFragmentCloudSync;
    this.ucvipPortalMineFragmentCloudSyncIcon = ucvipPortalMineFragmentCloudSyncIcon;
    this.ucvipPortalMineFragmentCloudSyncSubtitle = ucvipPortalMineFragmentCloudSyncSubtitle;
    this.ucvipPortalMineFragmentCloudSyncTitle = ucvipPortalMineFragmentCloudSyncTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMineFragmentRvCloudBackupGalleryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvCloudBackupGalleryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind requires to be a
    // LinearLayout; the parent still shapes the layout params.
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_cloud_backup_gallery, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvCloudBackupGalleryBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with its id, which is then reported as missing.
    int id;
    // Because the order is fixed, a layout missing both
    // ucvip_portal_mine_fragment_cloud_backup_title and ucvip_portal_mine_fragment_cloud_sync
    // reports only the backup title, and the sync lookups never run.
    missingId: {
      id = R.id.ucvip_portal_mine_fragment_cloud_backup;
      ConstraintLayout ucvipPortalMineFragmentCloudBackup = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentCloudBackup == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_cloud_backup_icon;
      // Lookups search from the root, not from the backup container, so the code does not require
      // this icon to sit inside that container.
      ImageView ucvipPortalMineFragmentCloudBackupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentCloudBackupIcon == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_cloud_backup_subtitle;
      TextView ucvipPortalMineFragmentCloudBackupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentCloudBackupSubtitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_cloud_backup_title;
      TextView ucvipPortalMineFragmentCloudBackupTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentCloudBackupTitle == null) {
        break missingId;
      }

      // The sync group starts only after all four backup views have been found.
      id = R.id.ucvip_portal_mine_fragment_cloud_sync;
      ConstraintLayout ucvipPortalMineFragmentCloudSync = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentCloudSync == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_cloud_sync_icon;
      ImageView ucvipPortalMineFragmentCloudSyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentCloudSyncIcon == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_cloud_sync_subtitle;
      TextView ucvipPortalMineFragmentCloudSyncSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentCloudSyncSubtitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_cloud_sync_title;
      TextView ucvipPortalMineFragmentCloudSyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentCloudSyncTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a layout with all eight ids but a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-id NullPointerException.
      return new UcvipPortalMineFragmentRvCloudBackupGalleryBinding((LinearLayout) rootView,
          ucvipPortalMineFragmentCloudBackup, ucvipPortalMineFragmentCloudBackupIcon,
          ucvipPortalMineFragmentCloudBackupSubtitle, ucvipPortalMineFragmentCloudBackupTitle,
          ucvipPortalMineFragmentCloudSync, ucvipPortalMineFragmentCloudSyncIcon,
          ucvipPortalMineFragmentCloudSyncSubtitle, ucvipPortalMineFragmentCloudSyncTitle);
    }
    // Turns the integer id into its full resource name for the message; the exception thrown is
    // NullPointerException, not a resource or state exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
