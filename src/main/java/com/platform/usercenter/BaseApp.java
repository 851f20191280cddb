package com.platform.usercenter;

import android.content.Context;

/**
 * The application context for the code that reads BaseApp.mContext; set by init at start.
 */
public class BaseApp {
    public static Context mContext;

    private BaseApp() {
    }

    public static void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            mContext = app != null ? app : context;
        }
    }
}
