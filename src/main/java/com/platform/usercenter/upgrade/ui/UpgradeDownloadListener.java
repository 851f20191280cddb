/*
 * Forwards each download event from the upgrade SDK to the listener held in
 * UpgradeMonitorService.mDownloadListener, and keeps a progress notification in step with those
 * events. Progress updates rebuild and re-post the notification under
 * UpgradeMonitorService.NOTIFY_UPGRADE. Fail, success, pause and cancel remove it, while start
 * leaves it as it is. When no listener is registered, a failure opens UpgradeActivity's
 * download-fail dialog instead. Success returns to the home page only when the public service
 * provider reports the app in the foreground.
 */
package com.platform.usercenter.upgrade.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.heytap.member.R;
import com.heytap.upgrade.IUpgradeDownloadListener;
import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.util.Utilities;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.ui.BitmapHelper;

import java.io.File;

import router.RouterCenter;

class UpgradeDownloadListener implements IUpgradeDownloadListener {
    private static final String TAG = "UpgradeDownloadListener";
    /**
     * Fetched once, from the application context, when the listener is constructed, and reused for
     * every post and cancel below.
     */
    private final NotificationManager nm = (NotificationManager) McBaseApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Re-posts the ongoing download notification with the given percentage. The bar's maximum is
     * fixed at 100, so progress is expected in 0..100; for example, 42 shows the text "42%" and a
     * bar 42% full. Tapping it reopens UpgradeActivity on its download dialog.
     */
    private void showDownloadNotification(int progress) {
        Intent intent = new Intent(McBaseApp.getContext(), UpgradeActivity.class);
        intent.putExtra(UpgradeActivity.EXTRA_CMD, UpgradeActivity.CMD_SHOW_DIALOG);
        intent.putExtra(UpgradeActivity.EXTRA_DIALOG, UpgradeActivity.DIALOG_DOWNLOAD);
        final PendingIntent pendingIntent;
        // Only when Version.hasS() holds is FLAG_IMMUTABLE added. FLAG_UPDATE_CURRENT makes an
        // existing PendingIntent with request code 0 take this intent's extras.
        if (Version.hasS()) {
            pendingIntent = PendingIntent.getActivity(McBaseApp.getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else { // s版本以下不使用Immutable标志
            pendingIntent = PendingIntent.getActivity(McBaseApp.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String appName = McApkInfoHelper.getAppName(McBaseApp.getContext(), McBaseApp.getContext().getPackageName());

        // 不需要声音
        if (Version.hasO() && nm.getNotificationChannel(UpgradeMonitorService.NOTIFICATION_CHANNEL_ID) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(UpgradeMonitorService.NOTIFICATION_CHANNEL_ID,
                    McBaseApp.getContext().getString(R.string.notificaiton_channel_upgrade), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            nm.createNotificationChannel(notificationChannel);
        }
        Notification notification = (Version.hasO() ? new Notification.Builder(McBaseApp.getContext(), UpgradeMonitorService.NOTIFICATION_CHANNEL_ID)
                : new Notification.Builder(McBaseApp.getContext()))
                .setAutoCancel(true)
                .setContentTitle(appName)
                .setContentText(progress + "%")
                .setLargeIcon(BitmapHelper.drawableToBitmap(Utilities.getAppIcon(McBaseApp.getContext())))
                .setContentIntent(pendingIntent)
                .setTicker(appName)
                .setOngoing(true)
                .setProgress(100, progress, false)
                .build();
        // Assigned directly on the built Notification as its status-bar icon.
        notification.icon = R.drawable.upgrade_stat_download;

        // Every post and cancel in this class uses this one ID, so each progress update replaces
        // the previous notification instead of adding another.
        nm.notify(UpgradeMonitorService.NOTIFY_UPGRADE, notification);
    }

    @Override
    public void onDownloadFail(int reason) {
        // When a listener is registered, it takes over failure handling entirely; otherwise the
        // fail dialog is launched with the reason code. FLAG_ACTIVITY_NEW_TASK is needed because
        // the start comes from the application context, not from an activity.
        McLogUtil.w(TAG, "onDownloadFail:" + reason);
        IUpgradeDownloadListener upgradeDownloadListener = UpgradeMonitorService.mDownloadListener;
        if (upgradeDownloadListener != null) {
            upgradeDownloadListener.onDownloadFail(reason);
        } else {
            Intent intent = new Intent(McBaseApp.getContext(), UpgradeActivity.class);
            intent.putExtra(UpgradeActivity.EXTRA_CMD, UpgradeActivity.CMD_SHOW_DIALOG);
            intent.putExtra(UpgradeActivity.EXTRA_DIALOG, UpgradeActivity.DIALOG_DOWNLOAD_FAIL);
            intent.putExtra(UpgradeActivity.EXTRA_REASON, reason);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            McBaseApp.getContext().startActivity(intent);
        }
        nm.cancel(UpgradeMonitorService.NOTIFY_UPGRADE);
    }

    @Override
    public void onDownloadSuccess(File file) {
        McLogUtil.d(TAG, "onDownloadSuccess:");
        // The static field is copied to a local so that the null check and the call see the same
        // reference.
        IUpgradeDownloadListener upgradeDownloadListener = UpgradeMonitorService.mDownloadListener;
        if (upgradeDownloadListener != null) {
            upgradeDownloadListener.onDownloadSuccess(file);
        }
        nm.cancel(UpgradeMonitorService.NOTIFY_UPGRADE);
        // Looks up the provider by its route path. The home page is started only when the provider
        // exists and isForeground() returns true.
        IPublicServiceProvider provider = (IPublicServiceProvider) RouterCenter.getInstance()
                .build("/PublicService/provider")
                .navigation();
        if (provider != null && provider.isForeground()) {
            Utilities.startHomePage(McBaseApp.getContext());
        }
    }

    @Override
    public void onPauseDownload() {
        McLogUtil.d(TAG, "onPauseDownload:");
        IUpgradeDownloadListener upgradeDownloadListener = UpgradeMonitorService.mDownloadListener;
        if (upgradeDownloadListener != null) {
            upgradeDownloadListener.onPauseDownload();
        }
        nm.cancel(UpgradeMonitorService.NOTIFY_UPGRADE);
    }

    @Override
    public void onStartDownload() {
        McLogUtil.d(TAG, "onStartDownload:");
        IUpgradeDownloadListener upgradeDownloadListener = UpgradeMonitorService.mDownloadListener;
        if (upgradeDownloadListener != null) {
            upgradeDownloadListener.onStartDownload();
        }
    }

    @Override
    public void onUpdateDownloadProgress(int progress, long currentSize) {
        // The notification is re-posted on every progress callback, whether or not a listener is
        // registered.
        IUpgradeDownloadListener upgradeDownloadListener = UpgradeMonitorService.mDownloadListener;
        if (upgradeDownloadListener != null) {
            upgradeDownloadListener.onUpdateDownloadProgress(progress, currentSize);
        }
        showDownloadNotification(progress);
    }

    @Override
    public void onUpgradeCancel(UpgradeInfo upgradeInfo) {
        // upgradeInfo may be null; it is logged as the text "null" and still forwarded unchanged.
        final String info = upgradeInfo == null ? "null" : upgradeInfo.toString();
        McLogUtil.d(TAG, "onUpgradeCancel:" + info);
        IUpgradeDownloadListener upgradeDownloadListener = UpgradeMonitorService.mDownloadListener;
        if (upgradeDownloadListener != null) {
            upgradeDownloadListener.onUpgradeCancel(upgradeInfo);
        }
        nm.cancel(UpgradeMonitorService.NOTIFY_UPGRADE);
    }
}
