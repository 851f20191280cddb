/*
 * Builds the AlertDialogs used by the upgrade flow with COUIAlertDialogBuilder: a download
 * progress dialog, a rotating "checking" dialog, a retry-or-cancel error dialog, and a dialog
 * describing an available UpgradeInfo. Each method returns its dialog unshown for the caller to
 * show, except createLoadingDialog, which shows it at once. Both upgrade dialogs use
 * R.style.COUIAlertDialog_Center when ScreenAdapterUtil.isGridLeast8 is true and the builder's
 * default style otherwise. Every button action goes back to the caller through the listeners
 * passed in.
 */
package com.platform.usercenter.upgrade.ui.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.coui.appcompat.progressbar.COUIHorizontalProgressBar;
import com.heytap.member.R;
import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.util.Utilities;
import com.platform.usercenter.support.dialog.RotatingDialogHelper;
import com.platform.usercenter.support.util.ScreenAdapterUtil;

public class DialogHelper {

    /**
     * Returns an unshown dialog whose bar runs from 0 to 100, so the caller sets progress as a
     * percentage. Back and outside touches are disabled, so the single button is the only way out.
     */
    public static AlertDialog createDownloadingDialog(Context mContext, DialogInterface.OnClickListener mOnClickListener) {
        AlertDialog downloadingDialog = new COUIAlertDialogBuilder(mContext, R.style.COUIAlertDialog_Progress)
                .create();
        // The lookup can return null, in which case no scale or starting value is set here.
        COUIHorizontalProgressBar mProgressBar = downloadingDialog.findViewById(R.id.progress);
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
            // A starting value of 1 draws a sliver of progress before the caller's first update.
            mProgressBar.setProgress(1);
        }
        downloadingDialog.setTitle(R.string.upgrade_dialog_download_title);
        // The positive slot carries the cancel label, so mOnClickListener receives BUTTON_POSITIVE
        // when the user cancels the download.
        downloadingDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                mContext.getString(R.string.dialog_tips_cancel),
                mOnClickListener);
        downloadingDialog.setCancelable(false);
        return downloadingDialog;
    }

    public static AlertDialog createLoadingDialog(Context mContext, String message, DialogInterface.OnCancelListener mOnCancelListener) {
        // show() runs before the cancel listener and the rotating text are attached, so the dialog
        // is already on screen when they are set. It keeps the default cancelable state, so
        // backing out fires mOnCancelListener.
        AlertDialog loadingDialog = new COUIAlertDialogBuilder(mContext, R.style.COUIAlertDialog_Rotating)
                .show();
        loadingDialog.setOnCancelListener(mOnCancelListener);
        RotatingDialogHelper.setRotatingDialog(loadingDialog, mContext.getString(R.string.upgrade_update_checking));
        return loadingDialog;
    }


    public static AlertDialog createUpgradeErrorDialog(
            Context mContext, String title,
            String content, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        COUIAlertDialogBuilder builder;
        // When isGridLeast8 is true the centered style is used; otherwise the builder's default
        // style applies.
        if (ScreenAdapterUtil.isGridLeast8(mContext)) {
            builder = new COUIAlertDialogBuilder(mContext,
                    R.style.COUIAlertDialog_Center);
        } else {
            builder = new COUIAlertDialogBuilder(mContext);
        }
        // Cancel goes to negativeListener and try-again goes to positiveListener. The dialog is
        // returned unshown.
        return builder
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(R.string.dialog_tips_cancel, negativeListener)
                .setPositiveButton(R.string.upgrade_try_again, positiveListener).create();
    }


    /**
     * Fills a custom view with the version name, the formatted download size, the upgrade notes
     * and a normal-or-forced label. It then builds an unshown dialog whose download-and-update
     * button calls installListener.
     */
    public static AlertDialog createUpgradeInfoSAUDialog(Context mContext,
                                                         UpgradeInfo mUpgradeInfo,
                                                         DialogInterface.OnClickListener installListener,
                                                         DialogInterface.OnClickListener cancelListener,
                                                         DialogInterface.OnCancelListener onCancelListener) {
        LayoutInflater mInflator = LayoutInflater.
                from(mContext);

        // With a null root, the top-level layout attributes of the inflated layout are not
        // applied; the dialog sizes the view once setView adds it.
        View mView = mInflator.inflate(R.layout.
                coui_color_sau_alertdialog_layout, null);
        TextView mCheckLabel = mView.findViewById(R.id.color_sau_dialog_vername);
        TextView mUpgradeSize = mView.
                findViewById(R.id.color_sau_dialog_size);
        TextView mNetworkPrompt = mView.
                findViewById(R.id.color_sau_dialog_network_prompt);
        TextView mContentDesView = mView.
                findViewById(R.id.color_sau_dialog_descrpition);

        COUIAlertDialogBuilder builder;
        String upgradeLabel, title, btnText;

        // upgradeFlag 2: forced upgrade
        if (mUpgradeInfo.upgradeFlag == 2) {
            upgradeLabel = mContext.getString(R.string.upgrade_dialog_force_upgrade_label);
            btnText = mContext.getString(R.string.dialog_logout_title);
        } else {
            upgradeLabel = mContext.getString(R.string.upgrade_dialog_upgrade_label);
            btnText = mContext.getString(R.string.dialog_tips_cancel);
        }
        mNetworkPrompt.setText(upgradeLabel);
        title = mContext.getString(R.string.upgrade_check);

        String checkLabel = mContext.getString(R.string.upgrade_app_version,
                mUpgradeInfo.versionName);
        String sizeLabel = mContext.getString(R.string.upgrade_upgrade_size,
                Utilities.formatSize(mUpgradeInfo.getDownloadFileSize()));

        mCheckLabel.setText(checkLabel);
        mUpgradeSize.setText(sizeLabel);
        mContentDesView.setText(mUpgradeInfo.upgradeComment);

        if (ScreenAdapterUtil.isGridLeast8(mContext)) {
            builder = new COUIAlertDialogBuilder(mContext,
                    R.style.COUIAlertDialog_Center);
        } else {
            builder = new COUIAlertDialogBuilder(mContext);
        }

        return builder
                .setTitle(title)
                .setView(mView)
                .setPositiveButton(R.string.upgrade_download_and_update, installListener)
                .setNegativeButton(btnText, cancelListener)
                .setCancelable(mUpgradeInfo.upgradeFlag != 2)
                .setOnCancelListener(onCancelListener)
                .create();
    }


}
