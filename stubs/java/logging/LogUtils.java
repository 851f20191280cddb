/*
 * Stand-in for the logging library's LogUtils that the hotfix SDK calls (no package serves it):
 * setLogTag maps a class tag to a module tag, and info writes to android.util.Log under
 * "module.tag".
 */
package logging;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LogUtils {
    private static final Map<String, String> MODULES = new ConcurrentHashMap<>();

    private LogUtils() {
    }

    public static void setLogTag(String tag, String module) {
        MODULES.put(tag, module);
    }

    public static void info(String tag, String msg) {
        String module = MODULES.get(tag);
        Log.i(module == null ? tag : module + "." + tag, String.valueOf(msg));
    }
}
