/*
 * Stand-in for the app-store "oaps" SDK (com.cdo.oaps, not served by any registry): startOaps
 * opens the deep link with whatever activity handles it and answers 1 when one did, -9 when no
 * app on the device handles the link.
 */
package com.cdo.oaps.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cdo.oaps.api.callback.Callback;

import java.util.Map;

public class GCOaps {
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_NOT_SUPPORT = -9;

    public static void startOaps(Context context, String deepLink, Map<String, Object> params, Callback callback) {
        int code;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            code = CODE_SUCCESS;
        } catch (ActivityNotFoundException | NullPointerException e) {
            code = CODE_NOT_SUPPORT;
        }
        if (callback != null) {
            callback.onResponse(new Callback.Response(code));
        }
    }
}
