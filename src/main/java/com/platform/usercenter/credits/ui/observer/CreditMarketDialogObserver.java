/*
 * Shows a reminder when the business region from ServiceManager differs from the region cached in
 * shared preferences. The check runs once, from the constructor, against the activity passed in.
 * No lifecycle callback is overridden, so registering the observer triggers nothing further. The
 * new region is saved only when nothing was cached yet or when the user taps the dialog's button.
 */
package com.platform.usercenter.credits.ui.observer;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.platform.usercenter.BaseApp;
import com.platform.usercenter.credits.R;
import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.storage.SPreferenceCommonHelper;
import com.veldatia.credits.CreditRegionStore;

public class CreditMarketDialogObserver implements DefaultLifecycleObserver {


    public CreditMarketDialogObserver(Activity activity) {
        checkRegionChanged(activity);
    }

    /**
     * Returns true only when the dialog was actually shown. A finishing activity, an empty cache
     * or matching regions all return false.
     */
    public boolean checkRegionChanged(Activity activity) {
        boolean dialogShown = false;
        if (activity.isFinishing()) {
            return false;
        }
        String cachedRegion = SPreferenceCommonHelper.getString(BaseApp.mContext, "key_last_selected_region", "");
        String currRegion = ServiceManager.getInstance().getBuzRegion();

        UCLogUtil.d("CreditMarketDialogObserver", "cachedRegion -> " + cachedRegion + " currRegion -> " + currRegion);
        // 没有缓存的地区时只保存当前地区，不显示弹窗
        if (TextUtils.isEmpty(cachedRegion)) {
            CreditRegionStore.saveRegion(currRegion);
            return dialogShown;
        }
        if (!TextUtils.equals(cachedRegion, currRegion)) {
            Dialog changedDialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.credit_changed_reminder)
                    .setMessage(R.string.credit_changed_reminder_msg)
                    .setPositiveButton(R.string.credit_get_it, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // This button is the only place saveRegion is called after a mismatch,
                            // so closing the dialog any other way leaves it uncalled and the same
                            // mismatch is found on the next check.
                            CreditRegionStore.saveRegion(currRegion);
                        }
                    }).create();
            if (!activity.isFinishing()) {
                changedDialog.show();
                dialogShown = true;
            }
        }
        return dialogShown;
    }

}
