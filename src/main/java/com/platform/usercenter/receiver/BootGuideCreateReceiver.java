/*
 * Reacts to a broadcast whose action string is decoded through McCommonXor8Provider before
 * comparison, and only when its "period" extra is explicitly false. It rechecks the launcher icon
 * every time. Outside the orange, red and exp environments and on non-tablet devices, it also
 * schedules a warranty-card notification 10 seconds later. The notification's tap target is an
 * ACTION_MAIN intent for this package flagged with JUMP_WARRANTY_CARD. A view event is uploaded
 * after it is posted.
 */
package com.platform.usercenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import com.heytap.member.R;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.device.McDeviceTypeFactory;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.push.notification.NotificationBean;
import com.platform.usercenter.push.notification.PushNotificationCreator;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.vip.ui.launcher.LauncherIconManager;
import com.platform.usercenter.vip.utils.SysLog;

import java.util.Map;

public class BootGuideCreateReceiver extends BroadcastReceiver {
    public static final String BROADCAST_BOOT_REG = "kge&kgdgzg{&jgg|zmo";
    /**
     * The extra is read with a default of true, so a broadcast without it does not trigger
     * anything.
     */
    public static final String BROADCAST_EXTRA_BOOT_REG = "period";
    private static final String TAG = "BootGuideCreateReceiver";
    public static final String JUMP_WARRANTY_CARD = "jump_warranty_card";
    /**
     * Delay in milliseconds: 10 * 1000 = 10 seconds.
     */
    private static final long DELAYED_TIME = 10 * 1000;


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (McCommonXor8Provider.getNormalStrByDecryptXOR8(BROADCAST_BOOT_REG).equals(intent.getAction()) && !intent.getBooleanExtra(BROADCAST_EXTRA_BOOT_REG, true)) {
            bootEnd(context);
            SysLog.e(TAG, "--------------- boot end:" + McDeviceInfoUtil.getCurRegion());
            // Runs even when bootEnd returned early for a skipped environment or device.
            LauncherIconManager.checkLauncherIcon(context);
        }
    }

    private void bootEnd(Context context) {
        if (McRuntimeEnvironment.isOrange || McRuntimeEnvironment.isRed) {
            return;
        }
        if (McRuntimeEnvironment.sIsExp) {
            return;
        }
        if (McDeviceTypeFactory.isPad(context)) {
            return;
        }
        // Posted on the main handler, so the notification is built on the main thread after the
        // delay.
        BackgroundExecutor.getMainHandler().postDelayed(() -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.setPackage(context.getPackageName());
            intent.putExtra(JUMP_WARRANTY_CARD, true);
            // setFlags replaces rather than adds, leaving CLEAR_TOP as the only flag on the
            // serialized intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationBean notificationBean = new NotificationBean();
            notificationBean.title = context.getString(R.string.notification_show_warranty_card_title);
            notificationBean.content = context.getString(R.string.notification_show_warranty_card_tip);
            // The intent is stored as a URI string, which PushNotificationCreator parses back with
            // URI_INTENT_SCHEME.
            notificationBean.linkedUrl = intent.toUri(Intent.URI_INTENT_SCHEME);
            // With no PushEntity the notification id is 0, and with no image URLs it is posted
            // synchronously.
            PushNotificationCreator.INSTANCE.showNotification(notificationBean, null);
            statisticsWarrantyCard();
        }, DELAYED_TIME);
    }

    private void statisticsWarrantyCard() {
        Map<String, String> attr = new ArrayMap<>();
        attr.put("log_tag", "member_promotions");
        attr.put("event_id", "firstpush_view");
        AutoTrace.Companion.get().upload(attr);
    }

}
