/*
 * Posts a system notification built from a NotificationBean, optionally with a large icon and a
 * big picture loaded from the network. The public showNotification checks that the bean has a
 * title and content. It then either posts at once, or runs two Glide loads in sequence: the icon
 * first, then the image. Each callback passes its bitmap, or null on failure, to the next step,
 * and the image callback finally calls the private showNotification. The notification id comes
 * from the PushEntity, and the last id posted is saved in shared preferences under
 * KEY_LAST_NOTIFY_ID.
 */
package com.platform.usercenter.push.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.bumptech.glide.load.engine.GlideException;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.newcommon.util.NotificationHelper;
import com.platform.usercenter.newcommon.util.UCNotificationCompat;
import com.platform.usercenter.push.PushEntity;
import com.platform.usercenter.router.wrapper.IntentWrapper;
import com.platform.usercenter.support.glide.GlideCallback;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.util.AppInfoUtil;
import com.platform.usercenter.util.McSpHelper;

import java.util.HashMap;
import java.util.Map;

public class PushNotificationCreator {
    private static final String TAG = "PushNotificationCreator";
    /**
     * Shared instance used by callers such as BootGuideCreateReceiver; the class has no instance
     * fields, so one instance can serve every notification.
     */
    public static PushNotificationCreator INSTANCE = new PushNotificationCreator();
    /**
     * Preference key under which the id of the most recently posted notification is stored.
     */
    public static final String KEY_LAST_NOTIFY_ID = "last_notify_id";

    /**
     * Does nothing for an empty url or when there is no network; otherwise uploads a "tech"
     * exception event with the url. A null exception, as passed after a successful load, is
     * recorded as an empty message.
     */
    private void statisticUpload(String url, GlideException exception) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
            return;
        }
        Map<String, String> tags = new HashMap<>();
        tags.put("log_tag", "tech");
        tags.put("event_id", "exception");
        tags.put("push notification", url);
        tags.put("exception", exception == null ? "" : exception.getMessage());
        tags.put("obus_id", "127900");
        AutoTrace.Companion.get().upload(tags);


        McLogUtil.w(PushNotificationCreator.TAG,
                "push notification url load fail url = " + url + "\n" +
                        " exception = " + (exception != null ? exception.getMessage() : ""));
    }

    /**
     * Posting is synchronous only when neither URL is http(s); otherwise the notification appears
     * later from a Glide callback, after both loads have finished.
     */
    public void showNotification(NotificationBean notificationBean, PushEntity dataMessage) {
        if (!notificationValid(notificationBean)) {
            McLogUtil.i(TAG, "notificationBean is invalid");
            return;
        }
        // URLUtil.isNetworkUrl returns false for null or non-http(s) strings, so such URLs are
        // treated as absent here.
        String icon = URLUtil.isNetworkUrl(notificationBean.iconUrl) ? notificationBean.iconUrl : null;
        String image = URLUtil.isNetworkUrl(notificationBean.imageUrl) ? notificationBean.imageUrl : null;
        if (icon == null && image == null) {
            showNotification(notificationBean, null, null, dataMessage);
        } else {
            loadIcon(notificationBean, dataMessage);
        }
    }

    private void showNotification(NotificationBean notificationBean, Bitmap imageBitmap, Bitmap iconBitmap, PushEntity dataMessage) {
        McLogUtil.i("PushNotificationCreator", "showNotification");
        String title = notificationBean.title;
        String content = notificationBean.content;
        String jumpUrl = notificationBean.linkedUrl;
        String channelId = notificationBean.channelId;
        // Beans without a channel fall back to the "usercenter" channel.
        if (TextUtils.isEmpty(channelId)) {
            channelId = "usercenter";
        }
        UCNotificationCompat.Builder notificationBuilder = new UCNotificationCompat.Builder(McBaseApp.getContext())
                .setChannelId(channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setCancelable(true)
                .setSmallIcon(AppInfoUtil.getAppIconId())
                .setDefaultSound(Notification.DEFAULT_SOUND)
                .setLargeIcon(iconBitmap);

        // Without a picture the expanded view shows the full text; with one, the content becomes
        // the summary line under the picture.
        if (imageBitmap == null) {
            notificationBuilder.setStyle(
                    new UCNotificationCompat.BigTextStyle().setBigContentTitle(notificationBean.title)
                            .setBigText(notificationBean.content));
        } else {
            notificationBuilder.setStyle(
                    new UCNotificationCompat.BigPictureStyle()
                            .setSummaryText(notificationBean.content)
                            .setBigContentTitle(notificationBean.title)
                            .bigPicture(imageBitmap));
        }

        // Id rule: 0 without a dataMessage, else mNotifyID, or the entity's hashCode when
        // mNotifyID is 0. Example: mNotifyID 0 and hashCode 81234 give id 81234. Every call
        // without a dataMessage uses id 0.
        int notifyID = 0;
        if (dataMessage != null) {
            McLogUtil.i("PushNotificationCreator getNotifyID = " + dataMessage.mNotifyID);
            notifyID = dataMessage.mNotifyID;
            if (notifyID == 0) {
                notifyID = dataMessage.hashCode();
            }
        }

        // The id is also used as the PendingIntent request code, so with FLAG_UPDATE_CURRENT a
        // later notification with the same id and an equal intent updates the earlier pending
        // intent.
        if (!TextUtils.isEmpty(jumpUrl)) {
            try {
                Intent jumpIntent = IntentWrapper.parseUriSecurity(McBaseApp.getContext(), jumpUrl,
                        Intent.URI_INTENT_SCHEME);
                // An unparseable link returns before notify, so no notification is posted and no
                // id is saved; a thrown exception instead is logged, and the notification is
                // posted with no tap action.
                if (jumpIntent == null) {
                    McLogUtil.e(TAG, "jumpIntent == null:" + jumpUrl);
                    return;
                }
                PendingIntent pendingIntent;
                // Android 12 and later require a mutability flag on PendingIntent, so
                // FLAG_IMMUTABLE is added only there.
                if (Version.hasS()) {
                    pendingIntent = PendingIntent.getActivity(McBaseApp.getContext(), notifyID, jumpIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(McBaseApp.getContext(), notifyID, jumpIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }
                notificationBuilder
                        .setContentIntent(pendingIntent);
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
        }
        NotificationHelper.notify(McBaseApp.getContext(), notifyID, notificationBuilder.build());
        // Saved only after notify has been called.
        McSpHelper.getStore(McBaseApp.getContext()).putInt(KEY_LAST_NOTIFY_ID, notifyID);
    }

    /**
     * Both outcomes go on to the image load, so a failed icon only drops the large icon and does
     * not stop the notification.
     */
    private void loadIcon(NotificationBean notificationBean, PushEntity dataMessage) {
        GlideManager.getInstance().loadLister(McBaseApp.getContext(), notificationBean.iconUrl,
                new GlideCallback() {
                    @Override
                    public boolean onLoadFailed(GlideException e) {
                        statisticUpload(notificationBean.iconUrl, e);
                        loadImageBitmap(notificationBean, null, dataMessage);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap) {
                        statisticUpload(notificationBean.iconUrl, null);
                        loadImageBitmap(notificationBean, bitmap, dataMessage);
                        return true;
                    }
                });
    }

    /**
     * The icon from the first load is carried in the captured parameter; either outcome posts the
     * notification, without the big picture on failure.
     */
    private void loadImageBitmap(NotificationBean notificationBean, final Bitmap icon, PushEntity
            dataMessage) {
        GlideManager.getInstance().loadLister(McBaseApp.getContext(), notificationBean.imageUrl,
                new GlideCallback() {
                    @Override
                    public boolean onLoadFailed(GlideException e) {
                        showNotification(notificationBean, null, icon, dataMessage);
                        statisticUpload(notificationBean.imageUrl, e);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap) {
                        showNotification(notificationBean, bitmap, icon, dataMessage);
                        statisticUpload(notificationBean.iconUrl, null);
                        return true;
                    }
                });
    }


    /**
     * False for a null bean or an empty title or content, since both are shown in every style.
     */
    private boolean notificationValid(NotificationBean info) {
        if (info == null) {
            return false;
        }
        return !(TextUtils.isEmpty(info.title) || TextUtils.isEmpty(info.content));
    }
}
