/*
 * The fallback route handler: it turns RouterData into an Intent and starts that activity.
 */
package com.heytap.webpro.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.heytap.basic.utils.log.Logger;
import com.heytap.webpro.core.RouterData;

/**
 * Runs last: starts the route's activity with the uri, fragment and ext bundle in its extras.
 */
public class DefaultRouterInterceptor implements IRouterInterceptor {
    private static final String TAG = "DefaultRouterInterceptor";

    @Override
    public boolean intercept(Context context, RouterData router) {
        // Returning false tells the caller that this route was not handled.
        if (context == null || router.getActivity() == null) {
            Logger.e(TAG, "no context or activity to start");
            return false;
        }
        Intent intent = router.toIntent(context);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK. Without it, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
