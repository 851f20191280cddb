/*
 * Reads an incoming intent and, only when it asks to go back to the main screen, starts this app's
 * main activity with CLEAR_TOP, passing on whether the intent came from a push and the requested
 * tab type; any exception is caught and ignored.
 */
package com.platform.usercenter.util;

import android.content.Context;
import android.content.Intent;

public class CommonUiHookHelper {

    private static final String ACTION_FROM_PUSH = "com.veldatia.action.activity.FROM_PUSH";
    public static final String TRUE = "true";
    public static final String BACK_MAIN = "backMain";
    public static final String KEY_TAB_TYPE = "KEY_TAB_TYPE";
    public static final String SELECT_CURRENT_TAB = "select_current_tab";

    public static void hookFinish(Context context, Intent intent) {
        try {
            // Push origin is recognized three ways: a boolean extra, the intent action, or a
            // string extra equal to TRUE.
            boolean fromPush = intent.getBooleanExtra(ACTION_FROM_PUSH, false)
                    || ACTION_FROM_PUSH.equals(intent.getAction())
                    || TRUE.equals(intent.getStringExtra(ACTION_FROM_PUSH));
            boolean backMain = intent.getBooleanExtra(BACK_MAIN, false)
                    || TRUE.equals(intent.getStringExtra(BACK_MAIN));
            if (backMain) {
                Intent intentActivityForeground = new Intent(Intent.ACTION_MAIN);
                // Limiting the package keeps the implicit ACTION_MAIN intent resolving only to
                // activities in this app.
                intentActivityForeground.setPackage(context.getPackageName());
                intentActivityForeground.putExtra(ACTION_FROM_PUSH, fromPush);
                intentActivityForeground.putExtra(KEY_TAB_TYPE, intent.getStringExtra(KEY_TAB_TYPE));
                intentActivityForeground.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intentActivityForeground);
            }
        } catch (Exception e) {

        }
    }
}
