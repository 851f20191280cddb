package com.heytap.openid.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for the client of the device's OpenID service (a system service of the vendor's
 * devices, not rebuilt here). HeytapIDSDK only reaches it when that service's package is
 * installed; the service's interface is not part of this tree, so no id can be read and every id
 * is empty.
 */
final class OpenIdManager {

    static final class Holder {
        static final OpenIdManager manager = new OpenIdManager();

        private Holder() {
        }
    }

    /** The bound service, null while unbound. */
    IBinder service;

    final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (OpenIdManager.this) {
                service = binder;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (OpenIdManager.this) {
                service = null;
            }
        }
    };

    private OpenIdManager() {
    }

    /** The id of the given type ("GUID", "OUID", "DUID", "APID", "AUID", "OUID_STATUS"). */
    String getId(Context context, String type) {
        Logger.log("getId " + type);
        return "";
    }
}
