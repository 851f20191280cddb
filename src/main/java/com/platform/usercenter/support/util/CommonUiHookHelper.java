package com.platform.usercenter.support.util;

import android.app.Activity;
import android.content.Intent;

import com.heytap.member.R;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.ui.CustomToast;

/**
 * The double-press window is held in this instance's mFirstTime, so it only spans presses handled
 * by the same instance.
 */
public class CommonUiHookHelper {

    public static final String TRUE = "true";
    public static final String BACK_MAIN = "backMain";
    public static final String KEY_TAB_TYPE = "KEY_TAB_TYPE";
    //  More than two seconds of continuous clicks
    private static final int CONTINUOUS_CLICK_TIME_INTERVAL = 2 * 1000;
    private static final String ACTION_FROM_PUSH = "com.veldatia.action.activity.FROM_PUSH";
    private long mFirstTime = 0;
    public static final String EXIT_REMIND = "exit_remind";
    public static final String SELECT_CURRENT_TAB = "select_current_tab";

    /**
     * On back key pressed.
     *
     * @param activity activity
     * @param intent   intent
     * @return the boolean
     */
    public boolean hookFinish(Activity activity, Intent intent) {
        // Back-to-main is tried first. If it starts the main page, the exit tip is skipped and
        // true is returned.
        return hookFinishBackMain(activity, intent) || hookFinishBackAlert(activity, intent);
    }

    /**
     * Prompt after clicking on the back key
     *
     * @param activity activity
     * @param intent   intent
     * @return true if the activity may finish, false if the exit tip was shown
     */
    public boolean hookFinishBackAlert(Activity activity, Intent intent) {

        // Only the task root gets the exit tip; any other activity finishes on the first press.
        if (!activity.isTaskRoot()) {
            return true;
        }
        // A nonzero exit_remind extra disables the tip. Otherwise a press more than 2000 ms after
        // the last tip shows the tip again and blocks finishing. Example: tip at 0 ms, next press
        // at 1500 ms finishes, next press at 2500 ms shows the tip again.
        if (intent.getIntExtra(EXIT_REMIND, 0) == 0) {
            long time = System.currentTimeMillis();
            if (time - mFirstTime > CONTINUOUS_CLICK_TIME_INTERVAL) {
                mFirstTime = time;
                CustomToast.showToast(activity, activity.getString(R.string.vip_press_again_quit_tip, McApkInfoHelper.getAppName(activity, activity.getPackageName())));
                return false;
            }
        }
        return true;
    }

    /**
     * Press back to return to the main page
     *
     * @param activity activity
     * @param intent   intent
     * @return the boolean
     */
    public boolean hookFinishBackMain(Activity activity, Intent intent) {

        // Any exception while reading the extras is swallowed and treated as no back-to-main.
        try {

            // whether the page was opened from a push
            boolean isFromPush = intent.getBooleanExtra(ACTION_FROM_PUSH, false) || ACTION_FROM_PUSH.equals(intent.getAction())
                    || TRUE.equals(intent.getStringExtra(ACTION_FROM_PUSH));

            // The flag is accepted either as a boolean extra or as the string "true".
            boolean backToMain = intent.getBooleanExtra(BACK_MAIN, false) || TRUE.equals(intent.getStringExtra(BACK_MAIN));

            if (backToMain) {
                Intent acIntent = new Intent(Intent.ACTION_MAIN);
                acIntent.setPackage(activity.getPackageName());
                acIntent.putExtra(ACTION_FROM_PUSH, isFromPush);
                acIntent.putExtra(KEY_TAB_TYPE, intent.getStringExtra(KEY_TAB_TYPE));
                // CLEAR_TOP reuses an existing main page in the task and removes the activities
                // above it.
                acIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(acIntent);
                return true;
            }

        } catch (Exception e) {
            //do nothing
        }
        return false;
    }
}
