/*
 * Builds and posts a notification with an optional action button from a ButtonNotificationBean.
 * The public showNotification rejects beans lacking a title or content. If the icon or image URL
 * is a network URL, it loads the icon and then the big picture through Glide callbacks before
 * posting; otherwise it posts at once without bitmaps. Both the content tap and the button send
 * broadcasts to NotificationButtonClickReceiver carrying the link, notification ID and a
 * go-to-main flag, and the posted ID is saved as the last notification ID.
 */
package com.platform.usercenter.push.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.engine.GlideException;
import com.google.gson.Gson;
import com.heytap.msp.push.mode.DataMessage;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.newcommon.util.NotificationHelper;
import com.platform.usercenter.push.OPushProcessor;
import com.platform.usercenter.support.glide.GlideCallback;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.util.AppInfoUtil;
import com.platform.usercenter.util.McSpHelper;

import java.util.Map;

/**
 * <p> 带按钮样式通知工具类 </p>
 *
 */
public class ButtonPushNotificationCreator {
    private static final String TAG = "PushNotificationCreator";
    /**
     * 最后一条通知消息的 ID
     */
    public static final String KEY_LAST_NOTIFY_ID = "last_notify_id";

    public static final String PUSHED_TYPE = "PUSHED";

    public static ButtonPushNotificationCreator INSTANCE = new ButtonPushNotificationCreator();

    /**
     * 构建 PendingIntent
     * @param url 跳转链接
     * @param notificationId 通知 ID
     * @param needToMain 是否需要优先跳转至主界面
     * @return PendingIntent
     */
    private PendingIntent createPendingIntent(DataMessage sptDataMessage, final String url,final int notificationId,final boolean needToMain) {
        McLogUtil.i(TAG, url);
        Intent intent = new Intent(McBaseApp.getContext(), NotificationButtonClickReceiver.class);
        if(sptDataMessage!=null) {
            McLogUtil.i(TAG,"sptDataMessage!=null");
            Gson gson = new Gson();
            // Serialised to JSON because the receiver rebuilds the DataMessage with Gson to report
            // the click statistic.
            intent.putExtra("sptDataMessage", gson.toJson(sptDataMessage));
        }
        intent.putExtra(NotificationButtonClickReceiver.EXTRA_LINKED_URL, url);
        // Intents for different links must not match, or one PendingIntent overwrites the other's extras
        intent.setAction(url);
        // 重要！！！通知 ID
        intent.putExtra(NotificationButtonClickReceiver.EXTRA_NOTIFICATION_ID, notificationId);
        // 是否需要优先跳转至主界面
        intent.putExtra(NotificationButtonClickReceiver.EXTRA_NEED_TO_MAIN, needToMain);
        // The notification ID is the request code, and FLAG_UPDATE_CURRENT replaces the extras of
        // a matching PendingIntent. The content intent and the button intent share that ID, so
        // they stay distinct only when their URLs, set as the action, differ. With equal URLs the
        // second call rewrites the first with the same values.
        return PendingIntent.getBroadcast(McBaseApp.getContext(), notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
    private void statisticUpload(String url,GlideException exception) {
        // Skips reporting when there is no URL or no network connection.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if(!NetInfoHelper.isConnectNet(McBaseApp.getContext())){
            return;
        }
        Map<String, String> child = OPushProcessor.getTraceMap();
        child.put("push notification", url);
        // An empty string is sent for the exception when null is passed, as on the success paths.
        child.put("exception", exception == null ? "" : exception.getMessage());
        AutoTrace.Companion.get().upload(child);
        McLogUtil.w(TAG,"push notification url load fail url = " + url + "\n exception = " + (exception != null ? exception.getMessage():""));
    }
    /**
     * 发送通知消息
     */
    public void showNotification(final ButtonNotificationBean bean,DataMessage dataMessage) {

        if (!notificationValid(bean) ) {
            McLogUtil.i(TAG, "notificationBean is invalid");
            return;
        }
        // Only http or https URLs are kept; anything else, null included, becomes null and counts
        // as absent.
        final String iconUrl = URLUtil.isNetworkUrl(bean.iconUrl) ? bean.iconUrl : null;
        final String imageUrl = URLUtil.isNetworkUrl(bean.imageUrl) ? bean.imageUrl : null;

        if (iconUrl == null && imageUrl == null) {
            showNotification(bean, null, null,dataMessage);
            return;
        }

        // Posting continues asynchronously: loadIcon's callbacks call loadImageBitmap, whose
        // callbacks call the private showNotification. A failed load still posts, just without
        // that bitmap.
        loadIcon(bean,dataMessage);

    }
    private void showNotification(final ButtonNotificationBean bean,
                                  final Bitmap imageBitmap,
                                  final Bitmap iconBitmap,DataMessage dataMessage) {
        McLogUtil.i(TAG, "showNotification");

        final String title = bean.title;
        /** 通知文本内容 */
        final String content = bean.content;
        /** 跳转路径 */
        final String url = bean.linkedUrl;
        /** 消息发送渠道 ID */
        final String channadID =  bean.channelId;
        /** 消息发送渠道 ID，为空时使用默认渠道 */
        final String channadIdRely = TextUtils.isEmpty(channadID) ?
                "usercenter" : channadID;
        // Any process type other than exactly "PUSHED", null included, asks the receiver to go to
        // the main screen first.
        final boolean needToMain = !PUSHED_TYPE.equals(bean.pushProcessType);
        // 初始化构造器
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(McBaseApp.getContext())
                .setChannelId(channadIdRely)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSmallIcon(AppInfoUtil.getAppIconId())
                .setLargeIcon(iconBitmap);
        // Without a big picture the expanded view uses BigTextStyle; with one, BigPictureStyle
        // shows it with the content as the summary.
        if (imageBitmap == null) {
            builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(bean.title));
        } else {
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .setSummaryText(bean.content)
                    .setBigContentTitle(bean.title)
                    .bigPicture(imageBitmap));
        }

        int notifyId = 0;
        if (dataMessage!=null) {
            McLogUtil.i(TAG,"PushNotificationCreator getNotifyID = "+dataMessage.getNotifyID());
            // A non-zero ID from the message wins, and a zero ID falls back to the message's
            // hashCode; for example, getNotifyID 0 and hashCode 12345 give ID 12345. Without a
            // DataMessage the ID stays 0.
            notifyId = dataMessage.getNotifyID()!=0?dataMessage.getNotifyID():dataMessage.hashCode();
        }

        // 跳转路径存在时才动态创建跳转意图
        if (!TextUtils.isEmpty(url)) {
            try {
                PendingIntent pendingIntent = createPendingIntent(dataMessage,url,notifyId,needToMain);
                builder.setContentIntent(pendingIntent);
            } catch (final Exception e) {
                // A failure building the intent is only logged; the notification still posts, just
                // without a tap action.
                McLogUtil.e(TAG, e);
            }
        }

        // The action button is added only when it has a label; its link is not checked here.
        if(!TextUtils.isEmpty(bean.buttonName)) {
            try {
                PendingIntent pendingIntent = createPendingIntent(dataMessage, bean.buttonLinkedUrl, notifyId, needToMain);
                builder.addAction(AppInfoUtil.getAppIconId(), bean.buttonName, pendingIntent);
            }catch (final Exception e) {
                McLogUtil.e(TAG, e);
            }
        }



        // The ID stored under KEY_LAST_NOTIFY_ID is the same one used as the PendingIntent request
        // code and by the receiver's cancel call.
        NotificationHelper.notify(McBaseApp.getContext(), notifyId, builder.build());
        McSpHelper.getStore(McBaseApp.getContext()).putInt(KEY_LAST_NOTIFY_ID, notifyId);
    }

    /**
     * Glide加载 头像url
     */
    private void loadIcon(final ButtonNotificationBean bean,DataMessage dataMessage) {

        // Both outcomes go on to load the big picture, passing the icon bitmap on success or null
        // on failure, and both report the icon URL.
        GlideManager.getInstance().loadLister(McBaseApp.getContext(), bean.iconUrl,new GlideCallback() {
            @Override
            public boolean onLoadFailed(GlideException e) {
                statisticUpload(bean.iconUrl,e);
                loadImageBitmap(bean,null,dataMessage);
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource) {
                statisticUpload(bean.iconUrl,null);
                loadImageBitmap(bean, resource,dataMessage);
                return true;
            }
        });
    }

    /**
     * Glide加载大图url
     */
    private void loadImageBitmap(final ButtonNotificationBean bean,Bitmap iconBitmap,DataMessage dataMessage) {
        GlideManager.getInstance().loadLister(McBaseApp.getContext(), bean.imageUrl,new GlideCallback() {
            @Override
            public boolean onLoadFailed(GlideException e) {
                showNotification(bean, null, iconBitmap,dataMessage);
                statisticUpload(bean.imageUrl,e);
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource) {
                showNotification(bean, resource, iconBitmap,dataMessage);
                statisticUpload(bean.iconUrl,null);
                return true;
            }
        });
    }

    /**
     * Title and content are both required; an icon, an image or a link alone is not enough.
     */
    private boolean notificationValid(ButtonNotificationBean bean) {
        if (bean == null) {
            return false;
        }
        if (TextUtils.isEmpty(bean.title) || TextUtils.isEmpty(bean.content)) {
            return false;
        }
        return true;
    }

}
