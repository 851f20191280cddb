package com.platform.usercenter.mctools;

import android.content.Context;

/**
 * Holds the application context for the whole app; init runs first thing in the application.
 */
public class McBaseApp {
    private static Context sContext;

    private McBaseApp() {
    }

    /** Keeps the application context of the given context. */
    public static void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            sContext = app != null ? app : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
