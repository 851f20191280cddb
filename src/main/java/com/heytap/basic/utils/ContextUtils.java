package com.heytap.basic.utils;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public final class ContextUtils {
    private static volatile Context sApplicationContext;

    private ContextUtils() {
    }

    /** Keeps the application context of the given context. */
    public static void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            sApplicationContext = app != null ? app : context;
        }
    }

    /** Null until {@link #init(Context)} has run. */
    public static Context getApplicationContext() {
        return sApplicationContext;
    }
}
