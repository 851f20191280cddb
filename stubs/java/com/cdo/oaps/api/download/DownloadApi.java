// Stand-in for the app market's download SDK (com.cdo.oaps): no app market runs on this host, so
// support() is false and the download calls do nothing.
package com.cdo.oaps.api.download;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Downloads through the app market.
 */
public class DownloadApi {
    private static final DownloadApi INSTANCE = new DownloadApi();

    private final Set<IDownloadIntercepter> mIntercepters = new CopyOnWriteArraySet<>();
    private boolean mDebuggable;

    public static DownloadApi getInstance() {
        return INSTANCE;
    }

    public DownloadApi init(Context context, DownloadConfig config) {
        return this;
    }

    public void setDebuggable(boolean debuggable) {
        mDebuggable = debuggable;
    }

    /**
     * Whether an app market that downloads for others is installed: never on this host.
     */
    public boolean support() {
        return false;
    }

    public void sync(String pkg) {
    }

    public void start(DownloadParams params) {
    }

    public void pause(String pkg) {
    }

    public void cancel(String pkg) {
    }

    public void register(IDownloadIntercepter intercepter) {
        mIntercepters.add(intercepter);
    }

    public void unRegister(IDownloadIntercepter intercepter) {
        mIntercepters.remove(intercepter);
    }
}
