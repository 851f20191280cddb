// Stand-in for the app market's OAPS link SDK (outside code, not served): turns the parameter map
// into a scheme://host/path?query link and opens it with whichever app handles it.
package com.cdo.oaps.compatible.base.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cdo.oaps.OapsWrapper;

import java.util.Map;

public final class LauncherHelper {

    private LauncherHelper() {
    }

    /**
     * False when no installed app handles the link or starting it fails.
     */
    public static boolean launchActivity(Context context, Map<String, Object> params) {
        Uri.Builder builder = new Uri.Builder()
                .scheme(String.valueOf(params.get(OapsWrapper.KEY_SCHEME)))
                .authority(String.valueOf(params.get(OapsWrapper.KEY_HOST)))
                .path(String.valueOf(params.get(OapsWrapper.KEY_PATH)));
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            if (!OapsWrapper.KEY_SCHEME.equals(key) && !OapsWrapper.KEY_HOST.equals(key)
                    && !OapsWrapper.KEY_PATH.equals(key)) {
                builder.appendQueryParameter(key, String.valueOf(entry.getValue()));
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
