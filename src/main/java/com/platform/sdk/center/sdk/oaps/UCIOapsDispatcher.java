package com.platform.sdk.center.sdk.oaps;

import android.content.Context;

/**
 * Opens the store's deep links for the account center; the app hands it in.
 */
public interface UCIOapsDispatcher {
    void openByOaps(Context context, String deepLink);
}
