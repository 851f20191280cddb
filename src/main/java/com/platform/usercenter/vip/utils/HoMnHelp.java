/*
 * Ends the app's own process when a reflective OS-brand check matches a stored value. isHoMnOs
 * decodes two stored strings with McCommonXor8Provider, loads the named class, calls its
 * getOsBrand method and compares the result case-insensitively.
 */
package com.platform.usercenter.vip.utils;

import android.os.Process;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.lang.reflect.Method;

public class HoMnHelp {
    private static final String TAG = "HoMnHelp";
    private static final String H_W_BUILDEX = "kge&`}i\u007fma&{q{|me&J}adlMp";
    private static final String BRAND = "`izegfq";

    public static void exitHoMnSys() {
        if (isHoMnOs()) {
            McLogUtil.e(TAG, "exitHoMnSys exit App");
            // Both calls end the current process; nothing after them runs.
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    private static boolean isHoMnOs() {
        boolean result = false;
        Class<?> cls;
        try {
            cls = Class.forName(McCommonXor8Provider.getNormalStrByDecryptXOR8(H_W_BUILDEX));
            Method m = cls.getMethod("getOsBrand");
            // The class object is passed as the receiver, which reflection ignores for a static
            // method. Any Throwable, such as a missing class or method or a null result, leaves
            // result false, so the process keeps running.
            Object result_tmp = m.invoke(cls);
            String s = result_tmp.toString();
            result = McCommonXor8Provider.getNormalStrByDecryptXOR8(BRAND).equalsIgnoreCase(s);
        } catch (Throwable localThrowable) {
        }
        return result;
    }
}
