/*
 * Manages the app's notification channels and hands out builders that post to them. Every call to
 * get, and so every notify, returns the system NotificationManager at once and queues unifyChannel
 * on a worker thread. On API 26 and later, unifyChannel deletes the channels keyed by the app name
 * and by the UC package name. It then creates the shared group and four channels. Channel setup is
 * asynchronous and repeats on each call, while the deprecated builders target CHANNEL_SERVICE_ID,
 * one of the four channels created.
 */
package com.platform.usercenter.newcommon.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.heytap.member.R;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;

public class NotificationHelper {

    public static final String CHANNEL_SERVICE_ID = "channel_member_service";

    /**
     * Group that createChannel places each channel in; the system labels it with the app name.
     */
    public static final String CHANNEL_GROUP_ID = "usercenter_group";
    public static final String UNIFY_CHANNEL_ID = "usercenter";
    public static final String SYSTEM_DEFAULT_ID = "Heytap PUSH";
    public static final int NOTIFY_FOREGROUND_ID = 0x1000;
    /**
     * Used as a channel id and registered with IMPORTANCE_HIGH, unlike the other three channels.
     */
    public static final String FOREGROUND_NOTIFICATION_ID = "UC Foreground Service";

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createChannel(Context context, NotificationManager manager, String channelName,
                                      String channelId, int importantce) {
        // The channel name is localized by the caller; the id is one of the constants above and
        // stays stable across locales.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importantce);
        channel.setDescription("");
        channel.setName(channelName);
        // The group must be registered before a channel that names it is created, so it is ensured
        // on every call before setGroup.
        createChannelGroup(manager);
        channel.setGroup(CHANNEL_GROUP_ID);
        manager.createNotificationChannel(channel);
    }

    /**
     * Ensures the group exists. Below P the first condition short-circuits, so the group is
     * registered again on each call; from P on it is registered only when the lookup returns null.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createChannelGroup(NotificationManager manager) {
        // getNotificationChannelGroup 仅在 Android P 及以上可用
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                || manager.getNotificationChannelGroup(CHANNEL_GROUP_ID) == null) {
            // Labelled through McBaseApp's context rather than a passed-in context.
            NotificationChannelGroup channelGroup = new NotificationChannelGroup(CHANNEL_GROUP_ID,
                    McApkInfoHelper.getAppName(McBaseApp.getContext(), McBaseApp.getContext().getPackageName()));
            manager.createNotificationChannelGroup(channelGroup);
        }
    }

    private static String getOldLocalChannelId(Context context) {
        return McApkInfoHelper.getAppName(context, context.getPackageName());
    }

    /**
     * Removes channels whose ids were the app name and the UC package name, so that only the
     * constant-id channels remain.
     */
    @TargetApi(26)
    private static void delectOldChannel(Context context, NotificationManager manager) {
        manager.deleteNotificationChannel(getOldLocalChannelId(context));
        manager.deleteNotificationChannel(McApkInfoHelper.getAppName(context, context.getPackageName()));
        manager.deleteNotificationChannel(McCommonXor8Provider.getUCPackageName());
    }

    /**
     * Registers the four current channels, each with a localized name from resources.
     */
    @TargetApi(26)
    private static void createNewChannel(Context context, NotificationManager manager) {
        createChannel(context, manager, context.getString(R.string.notificaiton_channel_platform),
                UNIFY_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(context, manager, context.getString(R.string.notificaiton_channel_foreground),
                FOREGROUND_NOTIFICATION_ID, NotificationManager.IMPORTANCE_HIGH);
        createChannel(context, manager, context.getString(R.string.notificaiton_channel_default),
                SYSTEM_DEFAULT_ID, NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(context, manager, context.getString(R.string.notificaiton_channel_service),
                CHANNEL_SERVICE_ID, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationManager get(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channel cleanup and creation run on a worker thread, so the manager returned here can be
        // used before they finish.
        BackgroundExecutor.runOnWorkThread(() -> unifyChannel(context));
        return notificationManager;
    }

    public static void notify(Context context, int id, Notification notification) {
        get(context).notify(id, notification);
    }

    /**
     * Returns the same app-name value that old channel ids were built from.
     */
    public static String getChannelName(Context context) {
        return McApkInfoHelper.getAppName(context, context.getPackageName());
    }

    @Deprecated
    public static Notification.Builder getBuilder(
            Context context, String title, String content, int icon, int defaults, boolean autoCancel) {
        // On API 26 and later posts to CHANNEL_SERVICE_ID. The two-argument constructor exists only from API 26.
        Notification.Builder builder = Version.hasO() ? new Notification.Builder(context,
                CHANNEL_SERVICE_ID) : new Notification.Builder(context);
        builder.setAutoCancel(autoCancel);
        builder.setContentTitle(title);
        builder.setContentText(content);
        // Zero icon or zero defaults skips the call, unlike UCNotificationCompat, which applies
        // every value; Android rejects posting a notification without a valid small icon, so with
        // icon 0 the caller must set one later.
        if (icon != 0) {
            builder.setSmallIcon(icon);
        }
        if (defaults != 0) {
            builder.setDefaults(defaults);
        }
        return builder;
    }

    @Deprecated
    public static NotificationCompat.Builder getBuilderCompat(
            Context context, String title, String content, int icon, int defaults, boolean autoCancel) {
        // NotificationCompat takes a channel id at every API level and ignores it before API 26,
        // so no version check is needed here.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_SERVICE_ID);
        builder.setAutoCancel(autoCancel);
        builder.setContentTitle(title);
        builder.setContentText(content);
        if (icon != 0) {
            builder.setSmallIcon(icon);
        }
        if (defaults != 0) {
            builder.setDefaults(defaults);
        }
        return builder;
    }

    /**
     * Without channels below API 26 there is nothing to do, and a null manager also ends the call.
     * Deletion runs before creation, so the old entries are gone before the new set is registered.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void unifyChannel(Context context) {
        if (!Version.hasO()) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        delectOldChannel(context, notificationManager);
        createNewChannel(context, notificationManager);
    }
}
