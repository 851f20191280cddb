// Stand-in for the account SDK (sign-in service, not rebuilt) (com.accountservice): the device id it reports, made
// once and kept in the preferences "account_device".
package com.accountservice;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceHelper {
    private static DeviceHelper instance;
    private final SharedPreferences store;

    private DeviceHelper(Context context) {
        store = context.getApplicationContext().getSharedPreferences("account_device", Context.MODE_PRIVATE);
    }

    public static synchronized DeviceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceHelper(context);
        }
        return instance;
    }

    public synchronized String getDeviceId() {
        String id = store.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            store.edit().putString("device_id", id).commit();
        }
        return id;
    }
}
