// Stand-in for the thread pool helper of the vendor's OkHttp build (okhttp3.httpdns.utils), which
// no registry serves: the pool its HTTP DNS lookups run on, shut down by close().
package okhttp3.httpdns.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolUtil {
    private static ExecutorService executor;

    private ThreadPoolUtil() {
    }

    public static synchronized ExecutorService getExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public static synchronized void close() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
