/*
 * Host callbacks that the credit code queries with a Context: two strings, a DeviceType and two
 * boolean flags.
 */
package com.platform.usercenter.credits;

import android.content.Context;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Outside information that the host supplies for the credit request headers.
 */
@Keep
public interface UcExternalInfoDispatcher {

    String getBusinessSystem(Context context);

    DeviceType getDeviceType(Context context);

    String getSettingRegion(Context context);

    boolean isExp(Context context);

    boolean isExternalDevice(Context context);

    @Keep
    enum DeviceType {
        PHONE("phone"),
        PAD("pad"),
        /**
         * getType returns the paired string, not the constant name; for example, FOLD_PHONE gives
         * "foldPhone".
         */
        FOLD_PHONE("foldPhone");

        private final String type;

        DeviceType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
