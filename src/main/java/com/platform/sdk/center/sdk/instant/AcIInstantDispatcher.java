package com.platform.sdk.center.sdk.instant;

import android.content.Context;

/**
 * Starts instant apps for the account center; the app hands it in.
 */
public interface AcIInstantDispatcher {
    void startInstant(Context context, String path, String sourceName);
}
