/*
 * Watches one content URI and reports a change to it once. When a change for that exact URI
 * arrives, it queries the URI through ContentUriHelper. It then passes the result, with the
 * caller's extras, to the callback and unregisters itself. Notifications are delivered through one
 * handler shared by all instances, backed by a background HandlerThread that is created lazily.
 */
package app.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Map;

import callback.ResultCallback;
import content.ContentUriHelper;

public class UriChangeObserver extends ContentObserver {
    private Context context;
    private Map<String, Object> extras;
    private ResultCallback callback;
    private Uri uri;


    public UriChangeObserver(Context context, Map<String, Object> extras,
                             ResultCallback callback, Uri uri) {
        super(getCallbackHandler());
        this.context = context;
        this.extras = extras;
        this.callback = callback;
        this.uri = uri;
    }

    private static HandlerThread handlerThread;
    private static Handler handler;
    private static final Object lock = new Object();

    /**
     * Guarded by the lock, a new HandlerThread is started only when none exists or the previous
     * one has died, so every observer built meanwhile reuses one thread.
     */
    protected static Handler getCallbackHandler() {
        synchronized (lock) {
            if (handlerThread == null || !handlerThread.isAlive()) {
                handlerThread = new HandlerThread("instant_callback");
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                if (looper != null) {
                    handler = new Handler(looper);
                } else {
                    handler = new Handler();
                }
            }
            return handler;
        }

    }

    @Override
    public void onChange(boolean selfChange) {
        // This form carries no URI, so it is forwarded with the watched URI; an observer built
        // without a URI has nothing to report and just unregisters.
        if (uri != null) {
            onChange(selfChange, uri);
        } else {
            if (context != null) {
                context.getContentResolver().unregisterContentObserver(this);
            }
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri changedUri) {
        // A notification for a different URI is ignored and leaves the observer registered.
        if (uri != null && uri.equals(changedUri)) {
            if (context != null) {
                if (callback != null) {
                    callback.onResult(extras, ContentUriHelper.query(context, changedUri));
                }
                //回调完成后注销该observer
                context.getContentResolver().unregisterContentObserver(this);
            }
        }
    }
}
