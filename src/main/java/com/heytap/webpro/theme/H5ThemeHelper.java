/*
 * Reads whether a configuration is in night mode and passes it to web pages. For an activity it
 * gives a status-bar flag; for its web fragments it makes an onThemeChanged JS call.
 */
package com.heytap.webpro.theme;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.heytap.webpro.core.WebProFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Day/night state for web pages.
 */
public final class H5ThemeHelper {
    private H5ThemeHelper() {
    }

    /**
     * True in day mode, where the status bar keeps dark text.
     */
    public static boolean getDarkLightStatus(Activity activity) {
        if (activity == null) {
            // No activity reads as day.
            return true;
        }
        return !isNight(activity.getResources().getConfiguration());
    }

    /**
     * Calls onThemeChanged({isNight}) on every web page of the activity.
     */
    public static void notifyThemeChanged(Activity activity, Configuration newConfig) {
        if (!(activity instanceof FragmentActivity) || newConfig == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("isNight", isNight(newConfig));
        } catch (JSONException ignored) {
            return;
        }
        // Only fragments added directly to the activity's support manager are reached; web
        // fragments nested as child fragments get no call.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebProFragment) {
                ((WebProFragment) fragment).callJsFunction("onThemeChanged", data);
            }
        }
    }

    private static boolean isNight(Configuration configuration) {
        // Masks uiMode down to its night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
        // both count as day.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
