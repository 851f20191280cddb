/*
 * Stand-in for the OEM framework class com.oplus.os.OplusBuild (part of the device's system image,
 * not served by any registry): this build runs on a stock Android, which reports OS version 0.
 */
package com.oplus.os;

public class OplusBuild {

    public static int getOplusOSVERSION() {
        return 0;
    }
}
