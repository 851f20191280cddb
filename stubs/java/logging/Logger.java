/*
 * Stand-in for the logging library that the account network stack and the cloud-config code
 * call as logging.Logger (no package serves it): lines at or above the level given to init go
 * to the ILogProvider given to init, or to android.util.Log when there is none.
 */
package logging;

import android.content.Context;
import android.util.Log;

import com.platform.account.net.log.CloudLogLevel;
import com.platform.account.net.log.ILogProvider;

public class Logger {
    private static volatile CloudLogLevel sLevel = CloudLogLevel.LEVEL_VERBOSE;
    private static volatile ILogProvider sProvider;

    public static void init(Context context, CloudLogLevel level, ILogProvider provider) {
        sLevel = level == null ? CloudLogLevel.LEVEL_NONE : level;
        sProvider = provider;
    }

    public static void debug(String tag, String msg) {
        log(CloudLogLevel.LEVEL_DEBUG, tag, msg);
    }

    public static void warn(String tag, String msg) {
        log(CloudLogLevel.LEVEL_WARNING, tag, msg);
    }

    public static void error(String tag, String msg) {
        log(CloudLogLevel.LEVEL_ERROR, tag, msg);
    }

    /** Instance form used by the cloud-config services: a debug line. */
    public void print(String tag, String msg) {
        debug(tag, msg);
    }

    private static void log(CloudLogLevel level, String tag, String msg) {
        if (level.ordinal() < sLevel.ordinal()) {
            return;
        }
        ILogProvider provider = sProvider;
        if (provider != null) {
            provider.print(level, tag, msg);
            return;
        }
        String text = String.valueOf(msg);
        switch (level) {
            case LEVEL_ERROR:
                Log.e(tag, text);
                break;
            case LEVEL_WARNING:
                Log.w(tag, text);
                break;
            default:
                Log.d(tag, text);
                break;
        }
    }
}
