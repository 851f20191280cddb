/*
 * Hands each install-session broadcast to every registered observer. onEventReceived reads the
 * status, the legacy status and the message from the intent, then takes a copy of the observer map
 * under the lock and calls each observer outside it. getNewId and getInstallKey supply the numbers
 * and tags that callers use to keep sessions apart.
 */
package com.heytap.upgrade.install;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the results of install sessions, which arrive as broadcasts, to the observers waiting for
 * them. Every waiting observer gets a final result once and is then dropped; while the system waits
 * for the user the observers stay registered.
 */
public class EventResultDispatcher {
    public static final String EXTRA_ID = "EventResultDispatcher.EXTRA_ID";
    private static final String EXTRA_LEGACY_STATUS = "android.content.pm.extra.LEGACY_STATUS";

    /**
     * Keyed by event tag; adding a second observer under a tag already present replaces the first
     * one.
     */
    private final Map<String, EventResultObserver> observers = new HashMap<>();
    private int lastId = 0;

    public static String getInstallKey(String pkgPath) {
        return "install:" + pkgPath;
    }

    public synchronized void addObserver(String eventTag, EventResultObserver observer) {
        observers.put(eventTag, observer);
    }

    public synchronized void removeObserver(String eventTag) {
        observers.remove(eventTag);
    }

    /**
     * Ids start at 1 and only grow. Once lastId reaches Integer.MAX_VALUE the method throws
     * instead of wrapping round to a negative id that could repeat.
     */
    public synchronized int getNewId() throws OutOfIdsException {
        if (lastId == Integer.MAX_VALUE) {
            throw new OutOfIdsException();
        }
        return ++lastId;
    }

    public void onEventReceived(Context context, Intent intent) {
        // A broadcast without a status counts as STATUS_FAILURE, so it still ends the wait.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        int legacyStatus = intent.getIntExtra(EXTRA_LEGACY_STATUS, 0);
        String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
        Map<String, EventResultObserver> targets;
        synchronized (this) {
            // The copy lets the callbacks run without the lock. An observer may then add or remove
            // observers while the loop walks the copy, not the live map.
            targets = new HashMap<>(observers);
            if (status != PackageInstaller.STATUS_PENDING_USER_ACTION) {
                observers.clear();
            }
        }
        for (EventResultObserver observer : targets.values()) {
            observer.onResult(status, legacyStatus, message, intent);
        }
    }

    public interface EventResultObserver {
        void onResult(int status, int legacyStatus, String message, Intent intent);
    }

    public static class OutOfIdsException extends Exception {
    }
}
