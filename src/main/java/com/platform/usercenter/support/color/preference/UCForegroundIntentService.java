package com.platform.usercenter.support.color.preference;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.os.Handler;
import android.os.Looper;

import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.newcommon.util.NotificationHelper;

/**
 * An IntentService that runs in the foreground from Android O on, as a service started with
 * startForegroundService must, and stops itself a few minutes after it was created.
 */
public abstract class UCForegroundIntentService extends IntentService {
    /** How long a service may live after onCreate before autoStopAfterMinutes stops it. */
    private static final long AUTO_STOP_DELAY_MS = 60 * 1000L;

    public UCForegroundIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForeGroundInternal(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Version.hasO()) {
            stopForeground(true);
        }
    }

    /**
     * From Android O on, shows the service's notification in the foreground-service channel of
     * NotificationHelper and moves the service to the foreground.
     */
    public static void startForeGroundInternal(Service service) {
        if (!Version.hasO()) {
            return;
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Service.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The channel has to exist before startForeground, so it is made here, not queued.
        NotificationHelper.unifyChannel(service);
        Notification notification = new Notification.Builder(service, NotificationHelper.FOREGROUND_NOTIFICATION_ID)
                .setSmallIcon(service.getApplicationInfo().icon)
                .setContentTitle(McApkInfoHelper.getAppName(service, service.getPackageName()))
                .build();
        service.startForeground(NotificationHelper.NOTIFY_FOREGROUND_ID, notification);
    }

    /** Stops the service one minute from now unless it has stopped by then. */
    public static void autoStopAfterMinutes(final Service service) {
        new Handler(Looper.getMainLooper()).postDelayed(service::stopSelf, AUTO_STOP_DELAY_MS);
    }
}
