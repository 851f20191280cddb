/*
 * Gives the upgrade code one shared, lazily created EventResultDispatcher behind static methods.
 * Callers register install-result observers by tag and take ids through those methods. Every
 * broadcast delivered to any instance of this receiver is handed to that same dispatcher, which
 * passes it on to the observers.
 */
package com.heytap.upgrade.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class InstallEventReceiver extends BroadcastReceiver {

    /**
     * Guards both creating and reading sDispatcher, so concurrent first callers still end up with
     * a single shared instance.
     */
    private static final Object sLock = new Object();

    private static EventResultDispatcher sDispatcher;

    /**
     * 先初始化
     */
    @NonNull
    private static EventResultDispatcher getDispatcher() {
        EventResultDispatcher dispatcher;

        synchronized (sLock) {
            // The dispatcher is built on the first call through any static entry point or
            // onReceive, never earlier.
            if (null == sDispatcher) {
                sDispatcher = new EventResultDispatcher();
            }
            dispatcher = sDispatcher;
        }

        return dispatcher;
    }

    /**
     * @param context  上下文
     * @param eventTag apk订阅标签
     * @param observer 安装结果回调
     */
    public static void addObserver(@NonNull Context context, String eventTag,
                                   @NonNull EventResultDispatcher.EventResultObserver observer) {
        EventResultDispatcher dispatcher = getDispatcher();
        dispatcher.addObserver(eventTag, observer);
    }

    public static String getInstallKey(String pkgPath) {
        // Called only so the shared dispatcher exists before the static key lookup runs.
        getDispatcher();
        return EventResultDispatcher.getInstallKey(pkgPath);
    }

    public static int getNewId() throws EventResultDispatcher.OutOfIdsException {
        return getDispatcher().getNewId();
    }

    /**
     * @param context  上下文
     * @param eventTag apk订阅标签
     */
    static void removeObserver(@NonNull Context context, String eventTag) {
        getDispatcher().removeObserver(eventTag);
    }

    /**
     * @param context 上下文
     * @param intent  封装安装结果
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Many receiver instances may be registered, but all of them feed the one dispatcher, so a
        // result reaches observers whichever instance gets it.
        getDispatcher().onEventReceived(context, intent);
    }
}
