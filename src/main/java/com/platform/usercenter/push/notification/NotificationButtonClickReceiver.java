/*
 * Handles taps on push notifications and their buttons. It reports a click statistic from the
 * serialised DataMessage, cancels the notification by its ID, and parses the linked URL into an
 * Intent. It hands that Intent to a JumpContext, using a delayed handler when the main screen
 * should come first and an immediate one otherwise. The two steps sit in separate try blocks, so a
 * failed statistic never blocks the jump.
 */
package com.platform.usercenter.push.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.mode.DataMessage;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.push.notification.jump.DelayJumpHandler;
import com.platform.usercenter.push.notification.jump.ImmediateJumpHandler;
import com.platform.usercenter.push.notification.jump.JumpContext;

/**
 * <p> Notification 点击监听 </p>
 *
 */
public class NotificationButtonClickReceiver extends BroadcastReceiver {
    private static final String TAG = "TrustedClickReceiver";
    public static final String EXTRA_LINKED_URL = "linkedUrl";
    public static final String EXTRA_NOTIFICATION_ID = "notificationId";
    public static final String EXTRA_NEED_TO_MAIN = "needToMain";
    private void cancelNotification(Context context, int notificationId){
        // -1 is the default when the extra is missing, so nothing is cancelled then.
        if(notificationId!=-1) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(notificationId);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {

        McLogUtil.i(TAG, "button click");
        //添加push统计

        try {
            String sptDataMessage = intent.getStringExtra("sptDataMessage");
            if (sptDataMessage != null) {
                HeytapPushManager.statisticEvent(context, "push_click", new Gson().fromJson(sptDataMessage, DataMessage.class));
            }
        } catch (Exception e) {
            McLogUtil.e(e);
        }


        try {
            int notifyID = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
            cancelNotification(context, notifyID);
            String linkedUrl = intent.getStringExtra(EXTRA_LINKED_URL);
            // Defaults to true, so an intent without this extra takes the delayed, main-first
            // path.
            boolean needToMain = intent.getBooleanExtra(EXTRA_NEED_TO_MAIN,true);
            Intent jumpIntent = Intent.parseUri(linkedUrl, Intent.URI_INTENT_SCHEME);
            // Clearing the component and selector, and masking the URI-grant flags, means the
            // parsed link can neither name an explicit target nor carry permission grants into the
            // jump.
            jumpIntent.setComponent(null);
            jumpIntent.setSelector(null);
            jumpIntent.setFlags(jumpIntent.getFlags()
                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            McLogUtil.i(TAG, "onReceive: "+notifyID);
            if(needToMain) {

                JumpContext jumpContext = new JumpContext(new DelayJumpHandler());
                jumpContext.handleJumpIntent(context, jumpIntent);
            }else{
                JumpContext jumpContext = new JumpContext(new ImmediateJumpHandler());
                jumpContext.handleJumpIntent(context, jumpIntent);
            }
        } catch (Exception e) {
            // A malformed link makes parseUri throw URISyntaxException, which is only logged; the
            // notification has already been cancelled by then.
            McLogUtil.e(TAG, e.getLocalizedMessage());
        }
    }
}
