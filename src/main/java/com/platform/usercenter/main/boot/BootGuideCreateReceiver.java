/*
 * Listens for a broadcast whose action must equal a decrypted constant and, when its "period"
 * extra is false, treats the boot guide as finished. At that point it logs the region, runs the
 * launcher-icon check and, unless runtime flags or a pad device rule it out, schedules a
 * notification on the main handler for ten seconds later. That notification carries an intent URI
 * that opens this app's main entry with a warranty-card flag. Right after showing it, a trace
 * event records whether an account with an ssoid is present.
 */
package com.platform.usercenter.main.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.heytap.member.R;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.basic.provider.UCCommonXor8Provider;
import com.platform.usercenter.push.notification.NotificationBean;
import com.platform.usercenter.push.notification.PushNotificationCreator;
import com.platform.usercenter.tools.device.UCDeviceInfoUtil;
import com.platform.usercenter.tools.device.UCDeviceTypeFactory;
import com.platform.usercenter.tools.os.UCRuntimeEnvironment;
import com.platform.usercenter.tools.thread.BackgroundExecutor;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.vip.ui.launcher.LauncherIconManager;
import com.platform.usercenter.vip.utils.SysLog;

import java.util.Map;

/**
 * 开机引导广播接收器
 */
public class BootGuideCreateReceiver extends BroadcastReceiver {

    private static final String TAG = "BootGuideCreateReceiver";


    /**
     * 开机状态标识（XOR8 加密，使用时解密）
     */
    public static final String BROADCAST_BOOT_REG = "kge&kgdgzg{&jgg|zmo";
    /**
     * Extra set to true on the intent that the notification link carries.
     */
    public static final String JUMP_WARRANTY_CARD = "jump_warranty_card";
    /**
     * Boolean extra read from the broadcast; when it is absent the default is true, so only an
     * explicit false takes the end-of-boot path.
     */
    public static final String BROADCAST_EXTRA_BOOT_REG = "period";


    /**
     * 开机引导结束后权益卡通知的延迟时间为10s
     */
    private static final long DELAYED_TIME = 10 * 1000L;


    @Override
    public void onReceive(final Context context, Intent intent) {

        // The constant is decrypted on each broadcast and compared with the intent's action. A
        // null intent or any other action is ignored, and a null action simply fails the equals
        // check.
        if (intent == null || !UCCommonXor8Provider.getNormalStrByDecryptXOR8(BROADCAST_BOOT_REG).equals(intent.getAction())) {
            return;
        }
        // Defaults to true, so a broadcast without the extra does nothing.
        boolean boot = intent.getBooleanExtra(BROADCAST_EXTRA_BOOT_REG, true);

        // bootEnd only posts a delayed task and returns at once, so the log and the launcher-icon
        // check run before the notification appears.
        if (!boot) {
            //period为false时表示开机引导结束
            bootEnd(context);
            SysLog.e(TAG, "--------------- boot end:" + UCDeviceInfoUtil.getCurRegion());
            LauncherIconManager.checkLauncherIcon(context);
        }
    }

    /**
     * 开机引导结束后延时发送权益卡通知
     *
     * @param context
     */
    private void bootEnd(Context context) {
        //橘版和红版不显示通知
        if (UCRuntimeEnvironment.isOrange || UCRuntimeEnvironment.isRed) {
            // These runtime variants get no notification at all.
            return;
        }

        // When sIsExp is set, no notification is scheduled either.
        if (UCRuntimeEnvironment.sIsExp) {
            return;
        }

        //pad无这些功能
        if (UCDeviceTypeFactory.isPad(context)) {
            return;
        }

        // Posted with DELAYED_TIME (10 * 1000 = 10000 ms) and never cancelled, so each broadcast
        // with period=false schedules one more notification; the captured context must still be
        // usable when it runs.
        BackgroundExecutor.getMainHandler().postDelayed(() -> {
            Intent intentNotify = new Intent();
            // ACTION_MAIN restricted to this app's package with no component, so resolution
            // happens only among this package's activities.
            intentNotify.setAction(Intent.ACTION_MAIN);
            intentNotify.setPackage(context.getPackageName());
            intentNotify.putExtra(JUMP_WARRANTY_CARD, true);
            intentNotify.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            NotificationBean notificationBean = new NotificationBean();
            notificationBean.title = context.getString(R.string.notification_show_warranty_card_title);
            notificationBean.content = context.getString(R.string.notification_show_warranty_card_tip);
            // The intent is serialised with URI_INTENT_SCHEME into an "intent:" string that the
            // notification stores as its link.
            notificationBean.linkedUrl = intentNotify.toUri(Intent.URI_INTENT_SCHEME);


            PushNotificationCreator.INSTANCE.showNotification(notificationBean, null);
            // The trace goes out right after the notification is shown, inside the same delayed
            // task.
            statisticsWarrantyCard();
        }, DELAYED_TIME);


    }


    /**
     * 上报权益卡埋点
     */
    private void statisticsWarrantyCard() {
        Map<String, String> maps = new ArrayMap<>();

        // Login status is "true" only when an entity exists and its ssoid is non-empty; a null
        // entity or an empty ssoid both give "false".
        AccountEntity entity = AccountAgent.getAccountEntity(BaseApp.mContext, "");
        if (entity != null && !TextUtils.isEmpty(entity.ssoid)) {
            maps.put("login_status", "true");
        } else {
            maps.put("login_status", "false");
        }
        maps.put("log_tag", "member_promotions");
        maps.put("event_id", "firstpush_view");
        AutoTrace.Companion.get().upload(maps);
    }

}
