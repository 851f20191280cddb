/*
 * Reacts to either of two region-change broadcast actions by logging and asking
 * LauncherIconManager to re-check the launcher icon; it ignores any other action.
 */
package com.platform.usercenter.vip.ui.splash.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.ui.launcher.LauncherIconManager;

public class RegionSwitchedBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "RegionSwitchedBroadcastReceiver";
    /**
     * The action name comes from a stored string that the provider decodes when the class
     * initialises. It is matched alongside the literal action below.
     */
    public static final String BROADCAST_REGION_SWITCHED = McCommonXor8Provider.getNormalStrByDecryptXOR8(
            "iflzgal&{m||afo{&GXXGWZMOAGFWK@IFOML");
    public static final String BROADCAST_OPLUS_REGION_SWITCHED = "android.settings.OPLUS_REGION_CHANGED";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // equals is called on the constants, so a null action fails both comparisons and is
        // ignored.
        if (BROADCAST_REGION_SWITCHED.equals(action) || BROADCAST_OPLUS_REGION_SWITCHED.equals(action)) {
            McLogUtil.i(TAG, "REGION_SWITCHED");
            LauncherIconManager.checkLauncherIcon(context);
        }
    }
}
