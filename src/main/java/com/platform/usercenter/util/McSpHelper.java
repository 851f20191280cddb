/*
 * Supplies IStore instances from an ISpProvider found through the router path
 * "/PublicService/SpProvider" and cached in a static field. The lookup is repeated while the
 * cached value is still null.
 */
package com.platform.usercenter.util;

import android.content.Context;

import com.torlevex.usercenter.api.provider.ISpProvider;
import com.platform.store.core.IStore;

import router.RouterCenter;

public class McSpHelper {

    private static ISpProvider sSpProvider;

    private static void checkProviderEmpty() {
        if (sSpProvider == null) {
            sSpProvider = (ISpProvider) RouterCenter.getInstance().build("/PublicService/SpProvider").navigation();
        }
    }

    public static IStore getStore(Context context, String name) {
        checkProviderEmpty();
        return sSpProvider.getStore(context, name);
    }

    public static IStore getStore(Context context) {
        checkProviderEmpty();
        // Same as the named overload, called with null as the store name.
        return sSpProvider.getStore(context, null);
    }
}
