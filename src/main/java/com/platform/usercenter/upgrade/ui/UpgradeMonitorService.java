/*
 * Runs upgrade commands as queued background work. Each static entry point builds an Intent that
 * carries a CMD_* code, and sometimes a download directory, then enqueues it under job ID
 * NOTIFY_UPGRADE. onHandleWork initialises the upgrade SDK with that directory on every job and
 * then dispatches on the code. Auto checks call the SDK with AutoCheckListener, manual checks hand
 * off to UpgradeActivity, CMD_START_UI opens the upgrade dialog, and CMD_SHOW_NOTI runs a check
 * whose result is posted as a tip notification. The static mDownloadListener is shared with
 * UpgradeDownloadListener, which forwards download events to it.
 */
package com.platform.usercenter.upgrade.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.JobIntentService;

import com.heytap.member.R;
import com.heytap.upgrade.CheckParam;
import com.heytap.upgrade.IUpgradeDownloadListener;
import com.heytap.upgrade.InitParam;
import com.heytap.upgrade.UpgradeSDK;
import com.heytap.upgrade.enums.EUpgradeType;
import com.heytap.upgrade.enums.ServerType;
import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.interfaces.ICheckUpgradeCallback;
import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.util.Utilities;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.mctools.ui.BitmapHelper;
import com.platform.usercenter.mctools.ui.CustomToast;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class UpgradeMonitorService extends JobIntentService {
    private static final String TAG = "UpgradeMonitorService";

    /**
     * These codes are read from EXTRA_CMD by onHandleWork. A missing or unknown value reaches the
     * default branch and does nothing.
     */
    public static final int CMD_START_UI = 10; // UIupgrade升级界面 展示版更界面
    public static final int CMD_SHOW_NOTI = 11; // 升级通知
    public static final int CMD_AUTO_CHECK = 12; // 自动检查升级
    public static final int CMD_MANUAL_CHECK = 13; // 手动升级

    public static final String EXTRA_CMD = "extra.cmd";
    public static final String EXTRA_FILE = "extra.file";

    /**
     * Shared with UpgradeDownloadListener, so the progress and tip notifications sit in the same
     * silent channel.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "upgrade";

    /**
     * Serves both as the download-progress notification ID and as the JobIntentService job ID
     * passed in enqueueWork.
     */
    public static final int NOTIFY_UPGRADE = 10101;

    /**
     * Written by setUpgradeDownloadListener and read by UpgradeDownloadListener on every download
     * callback. A null value means there is no listener, and failures then fall back to the
     * dialog.
     */
    static IUpgradeDownloadListener mDownloadListener;

    /**
     * Kept distinct from NOTIFY_UPGRADE, so the upgrade tip and the download progress are posted
     * and cancelled independently.
     */
    private static final int NOTIFICATION_TIP_ID = 10100;

    private void cancelTipNotification() {
        NotificationManager nm = (NotificationManager) McBaseApp.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(NOTIFICATION_TIP_ID);
    }

    /**
     * An empty or null directory ends the check early; a manual check still shows a toast. An auto
     * check goes straight to the SDK from this worker thread. A manual check is passed to
     * UpgradeActivity together with the directory.
     */
    private void doCheck(String dirTemp, EUpgradeType upgradeType) {
        if (TextUtils.isEmpty(dirTemp)) {
            McLogUtil.w(TAG, "project root dir file is null !!!");
            if (EUpgradeType.UPGRADE_TYPE_MANUAL == upgradeType) {
                // onHandleWork runs on a background thread, so the toast is posted to the UI
                // thread.
                BackgroundExecutor.runOnUiThread(() -> CustomToast.showToast(
                        UpgradeMonitorService.this.getApplicationContext(), R.string.upgrade_update_already));
            }
            return;
        }

        // 升级检查
        if (upgradeType == EUpgradeType.UPGRADE_TYPE_AUTO) {
            CheckParam checkParam = CheckParam.create(getPackageName(),
                    new CheckParam.UpgradeId().setOpenId(UpgradeActivity.getOpenId())
                    , new AutoCheckListener());
            UpgradeSDK.instance.checkUpgrade(checkParam);
        } else if (upgradeType == EUpgradeType.UPGRADE_TYPE_MANUAL) {
            Intent intent = new Intent(UpgradeMonitorService.this, UpgradeActivity.class);
            intent.putExtra(UpgradeActivity.EXTRA_CMD, UpgradeActivity.CMD_DO_MANUAL_CHECK);
            intent.putExtra(UpgradeActivity.EXTRA_FILE, dirTemp);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UpgradeMonitorService.this.startActivity(intent);
        }
    }

    /**
     * Tries the market: URI first. If no activity resolves it, ActivityNotFoundException triggers
     * the https store page for the same package name.
     */
    private static void expUpgrade(final AppCompatActivity activity) {
        final String packageName = activity.getPackageName();
        try {
            activity.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ex) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Creates the silent upgrade channel on first use, then builds a notification that is
     * dismissed when tapped. Its text includes the version name, or a single space when the SDK
     * gives none. upgradeInfo must be non-null; the only caller checks this first.
     */
    private Notification getNotification(
            PendingIntent pendingIntent, UpgradeInfo upgradeInfo, String appName, NotificationManager nm) {
        if (Version.hasO() && nm.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    McBaseApp.getContext().getString(R.string.notificaiton_channel_upgrade), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            nm.createNotificationChannel(notificationChannel);
        }
        return (Version.hasO() ? new Notification.Builder(this, NOTIFICATION_CHANNEL_ID) : new Notification.Builder(this))
                .setContentTitle(appName)
                .setContentText(getString(R.string.upgrade_notify_upgrade_content,
                        upgradeInfo.getVersionName() == null ? " " : upgradeInfo.getVersionName()))
                .setLargeIcon(BitmapHelper.drawableToBitmap(Utilities.getAppIcon(this.getApplicationContext())))
                .setContentIntent(pendingIntent)
                .setTicker(appName)
                .setAutoCancel(true)
                .build();
    }

    /**
     * FLAG_ONE_SHOT lets this PendingIntent be sent only once. The intent also sets
     * EXTRA_IS_FROM_NOTI to true for UpgradeActivity and asks it for the upgrade dialog.
     */
    private PendingIntent getPendingIntent() {
        Intent intent = new Intent(this, UpgradeActivity.class);
        intent.putExtra(UpgradeActivity.EXTRA_CMD, UpgradeActivity.CMD_SHOW_DIALOG);
        intent.putExtra(UpgradeActivity.EXTRA_DIALOG, UpgradeActivity.DIALOG_UPGRADE);
        intent.putExtra(UpgradeActivity.EXTRA_IS_FROM_NOTI, true);
        final PendingIntent pendingIntent;
        if (Version.hasS()) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        } else { // s版本以下不使用Immutable标志
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        return pendingIntent;
    }

    //首页拉起手动检查升级
    private static void homeLandUpgrade(final AppCompatActivity activity, final String filepath) {
        // Enqueues CMD_MANUAL_CHECK with the given path. onHandleWork later hands the path to
        // doCheck as a manual check.
        Intent i = new Intent(activity.getApplicationContext(), UpgradeMonitorService.class);
        i.putExtra(UpgradeMonitorService.EXTRA_CMD, CMD_MANUAL_CHECK);
        i.putExtra(UpgradeMonitorService.EXTRA_FILE, filepath);
        UpgradeMonitorService.enqueueWork(activity, i);
    }

    /**
     * Builds the SDK init parameters on every job. An empty dirTemp gives a null download
     * directory. An ENV() of 0 selects the normal server with debug off; any other value selects
     * the test server with debug on.
     */
    private void initIfNeeded(String dirTemp) {
        File downloadDir = null;
        if (!TextUtils.isEmpty(dirTemp)) {
            downloadDir = new File(dirTemp);
        }
        InitParam initParam = InitParam.create()
                .setDebug(EnvConstantManager.getInstance().ENV() != 0)
                .setServerType(EnvConstantManager.getInstance().ENV() == 0
                        ? ServerType.SERVER_NORMAL : ServerType.SERVER_TEST)
                .setDownloadDir(downloadDir)
                .setNetProxy(null);
        UpgradeSDK.instance.init(this.getApplicationContext(), initParam);
    }

    /**
     * Returns the app's manifest icon resource. It returns -1 when the package name is empty or
     * the lookup throws NameNotFoundException, and the caller then swaps -1 for a bundled
     * drawable.
     */
    private int loadIcon() {
        PackageManager packageManager = getApplicationContext().getPackageManager();
        int resID = -1;
        if (!TextUtils.isEmpty(this.getPackageName())) {
            try {
                ApplicationInfo applicationInfo = packageManager.getPackageInfo(this.getPackageName(), 0).applicationInfo;
                resID = applicationInfo.icon;
            } catch (PackageManager.NameNotFoundException e) {
                McLogUtil.e(TAG, e);
            }
        }
        return resID;
    }

    /**
     * Starts an SDK check and posts the tip notification from its result callback. The
     * PendingIntent is built beforehand so the anonymous callback can capture it. Errors and null
     * results are only logged, and no notification is posted for them.
     */
    private void showNotification() {
        PendingIntent pendingIntent = getPendingIntent();
        CheckParam checkParam = CheckParam.create(getPackageName(),
                new CheckParam.UpgradeId().setOpenId(UpgradeActivity.getOpenId())
                , new ICheckUpgradeCallback() {
                    @Override
                    public void onCheckError(UpgradeException ex) {
                        McLogUtil.w(TAG, "onCheckError----------->" + ex.getMessage());
                    }

                    @Override
                    public void onResult(UpgradeInfo upgradeInfo) {
                        final String upgradeInfostr = upgradeInfo == null ? "null" : upgradeInfo.toString();
                        McLogUtil.d(TAG, "upgradeInfo:" + upgradeInfostr);
                        if (upgradeInfo != null) {
                            String appName = UpgradeMonitorService.this.getString(
                                    R.string.upgrade_notify_upgrade_label_v2, McApkInfoHelper.
                                            getAppName(UpgradeMonitorService.this.getApplicationContext(),
                                                    UpgradeMonitorService.this.getApplicationContext().getPackageName()));
                            NotificationManager nm = (NotificationManager) UpgradeMonitorService.this.
                                    getSystemService(Context.NOTIFICATION_SERVICE);
                            // Without a notification manager nothing can be posted, so the result
                            // is dropped.
                            if (nm == null) {
                                return;
                            }

                            Notification notification = getNotification(pendingIntent, upgradeInfo, appName, nm);

                            // loadIcon reads the installed package's icon; the bundled drawable is
                            // used only when that lookup gives -1.
                            int resID = loadIcon();
                            if (resID == -1) {
                                resID = R.drawable.upgrade_monitorservice_ic_launcher_nearme_usercenter;
                            }

                            notification.icon = resID;

                            // Clears any earlier tip before the new one is posted under the same
                            // ID.
                            nm.cancel(NOTIFICATION_TIP_ID);
                            nm.notify(NOTIFICATION_TIP_ID, notification);
                        }
                    }

                    @Override
                    public void onStartCheck() {
                        McLogUtil.d(TAG, "onStartCheck----------->");
                    }
                });

        UpgradeSDK.instance.checkUpgrade(checkParam);
    }

    /**
     * 发送升级界面消息 更新界面消息
     *
     * @param context 上下文
     */
    public static void showUpgradeNotification(Context context) {
        // The Intent is built from the application context; the caller's context is used only for
        // enqueueing.
        Intent i = new Intent(McBaseApp.getContext(), UpgradeMonitorService.class);
        i.putExtra(UpgradeMonitorService.EXTRA_CMD, CMD_SHOW_NOTI);
        UpgradeMonitorService.enqueueWork(context, i);
    }

    /**
     * 开始自动升级
     *
     * @param context 上下文
     */
    public static void startAutoCheck(Context context, String dirTemp) {
        // dirTemp travels as EXTRA_FILE, and onHandleWork passes it to both initIfNeeded and
        // doCheck.
        Intent i = new Intent(context.getApplicationContext(), UpgradeMonitorService.class);
        i.putExtra(UpgradeMonitorService.EXTRA_CMD, CMD_AUTO_CHECK);
        i.putExtra(UpgradeMonitorService.EXTRA_FILE, dirTemp);
        UpgradeMonitorService.enqueueWork(context, i);
    }

    /**
     * 开始展示界面
     *
     * @param context 上下文
     */
    public static void startUpgradeView(Context context) {
        Intent i = new Intent(McBaseApp.getContext(), UpgradeMonitorService.class);
        i.putExtra(UpgradeMonitorService.EXTRA_CMD, CMD_START_UI);
        UpgradeMonitorService.enqueueWork(context, i);
    }

    public void autoStopAfterMinutes() {
        // Passes 120000 ms, which is two minutes, to the overload below.
        autoStopAfterMinutes(120000);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // A missing command gives -1, which reaches the default branch. Commands sent without
        // EXTRA_FILE leave dirTemp null.
        int cmd = intent.getIntExtra(UpgradeMonitorService.EXTRA_CMD, -1);
        String dirTemp = intent.getStringExtra(UpgradeMonitorService.EXTRA_FILE);
        McLogUtil.i(TAG, "onHandleWork cmd==" + cmd + "dirTemp==" + dirTemp);
        // Runs before the switch for every command, including those without a directory, where the
        // SDK then gets a null download directory.
        initIfNeeded(dirTemp);
        switch (cmd) {
            case CMD_AUTO_CHECK: {
                // Exceptions from the check are logged here and not rethrown out of onHandleWork.
                try {
                    doCheck(dirTemp, EUpgradeType.UPGRADE_TYPE_AUTO);
                } catch (Exception e) {
                    McLogUtil.e(TAG, e);
                }
            }
            break;
            case CMD_MANUAL_CHECK: {
                try {
                    doCheck(dirTemp, EUpgradeType.UPGRADE_TYPE_MANUAL);
                } catch (Exception e) {
                    McLogUtil.e(TAG, e);
                }
            }
            break;
            case CMD_START_UI: {
                // Removes the tip notification before opening the dialog it points to.
                cancelTipNotification();
                Intent uiIntent = new Intent(UpgradeMonitorService.this, UpgradeActivity.class);
                uiIntent.putExtra(UpgradeActivity.EXTRA_CMD, UpgradeActivity.CMD_SHOW_DIALOG);
                uiIntent.putExtra(UpgradeActivity.EXTRA_DIALOG, UpgradeActivity.DIALOG_UPGRADE);
                uiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UpgradeMonitorService.this.startActivity(uiIntent);
            }
            break;
            case CMD_SHOW_NOTI: {
                showNotification();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Does nothing unless Version.hasU() holds. Otherwise a new Timer calls stopSelf after time
     * milliseconds, and any exception from stopSelf is ignored.
     */
    public void autoStopAfterMinutes(int time) {
        if (!Version.hasU()) {
            return;
        }
        Timer mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    UpgradeMonitorService.this.stopSelf();
                } catch (Exception e) {

                }
            }
        }, time);

    }

    public static void enqueueWork(Context context, Intent work) {
        // Every enqueue goes through here with the same class and job ID, as JobIntentService
        // requires one job ID per service class.
        enqueueWork(context, UpgradeMonitorService.class, NOTIFY_UPGRADE, work);
    }

    static void setUpgradeDownloadListener(IUpgradeDownloadListener downloadListener) {
        // Stores the listener that UpgradeDownloadListener forwards to; it replaces any listener
        // stored earlier.
        mDownloadListener = downloadListener;
    }

    public static void startManualCheck(final AppCompatActivity activity, String dirTemp) {
        // Public entry point for manual checks; it only delegates to homeLandUpgrade.
        homeLandUpgrade(activity, dirTemp);
    }
}
