// Stand-in for the minified OPlus NearX track SDK (com.oplus.nearx.track.TrackApi), which no
// registry serves. Member names are the ones its callers use. Events are kept per app id in a
// bounded in-memory queue and written to logcat; with no tracking server there is no upload.
package com.oplus.nearx.track;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TrackApi {
    private static final String TAG = "TrackApi";
    private static final int MAX_EVENTS = 500;
    private static final Map<Long, TrackApi> INSTANCES = new ConcurrentHashMap<>();

    /** The application-level entry, as Kotlin callers reach it. */
    public static final Companion w = new Companion();

    private static volatile Context sApplication;
    private static volatile c sContextConfig;
    private static volatile boolean sNetRequestEnabled;

    private final long appId;
    private final Deque<String> events = new ArrayDeque<>();
    private volatile b appConfig;
    private volatile String userId = "";
    private volatile String customClientId = "";

    private TrackApi(long appId) {
        this.appId = appId;
    }

    /** The tracker of an app id, created on first use. */
    public static TrackApi t(long appId) {
        return w.i(appId);
    }

    /** Initialises the SDK for the process. */
    public static void K(Application application, c config) {
        w.l(application, config);
    }

    public static final class Companion {
        private Companion() {
        }

        public TrackApi i(long appId) {
            TrackApi api = INSTANCES.get(appId);
            if (api == null) {
                api = new TrackApi(appId);
                TrackApi old = INSTANCES.putIfAbsent(appId, api);
                if (old != null) {
                    api = old;
                }
            }
            return api;
        }

        public void l(Context context, c config) {
            sApplication = context == null ? null : context.getApplicationContext();
            sContextConfig = config;
        }

        /** Whether events may be sent over the network. */
        public void f(boolean enabled) {
            sNetRequestEnabled = enabled;
        }
    }

    /** Sets the app's key and secret. */
    public void D(b config) {
        this.appConfig = config;
    }

    /** Records an event with string parameters. */
    public void L(String logTag, String eventId, Map<String, String> params) {
        record(logTag, eventId, params == null ? "{}" : new JSONObject(params).toString());
    }

    /** Records an event with JSON parameters. */
    public void M(String categoryId, String eventId, JSONObject params) {
        record(categoryId, eventId, params == null ? "{}" : params.toString());
    }

    private void record(String tag, String eventId, String params) {
        String event = tag + "/" + eventId + " " + params;
        synchronized (events) {
            if (events.size() >= MAX_EVENTS) {
                events.removeFirst();
            }
            events.addLast(event);
        }
        Log.d(TAG, appId + " " + event);
    }

    /** The events recorded for this app id, oldest first. */
    public List<String> recordedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public void i() {
        customClientId = "";
    }

    public void j() {
        userId = "";
    }

    public String r() {
        return customClientId;
    }

    public String C() {
        return userId;
    }

    public void F(String id) {
        customClientId = id == null ? "" : id;
    }

    public void I(String id) {
        userId = id == null ? "" : id;
    }

    /** Process settings: region, app version, build number, debug flag. */
    public static final class c {
        public final String region;
        public final String appVersion;
        public final String buildNumber;
        public final boolean debug;

        private c(a_2 builder) {
            region = builder.region;
            appVersion = builder.appVersion;
            buildNumber = builder.buildNumber;
            debug = builder.debug;
        }

        public static final class a_2 {
            private final String region;
            private String appVersion = "";
            private String buildNumber = "";
            private boolean debug;

            public a_2(String region) {
                this.region = region;
            }

            public a_2 b(String appVersion) {
                this.appVersion = appVersion;
                return this;
            }

            public a_2 b(boolean debug) {
                this.debug = debug;
                return this;
            }

            public a_2 d(String buildNumber) {
                this.buildNumber = buildNumber;
                return this;
            }

            public c a() {
                return new c(this);
            }
        }
    }

    /** An app's key and secret, and whether it may use the network. */
    public static final class b {
        public final String appKey;
        public final String appSecret;
        public final boolean netRequestEnabled;

        private b(a_2 builder) {
            appKey = builder.appKey;
            appSecret = builder.appSecret;
            netRequestEnabled = builder.netRequestEnabled;
        }

        public static final class a_2 {
            private final String appKey;
            private final String appSecret;
            private boolean netRequestEnabled = true;

            public a_2(String appKey, String appSecret) {
                this.appKey = appKey;
                this.appSecret = appSecret;
            }

            public a_2 f(boolean enabled) {
                this.netRequestEnabled = enabled;
                return this;
            }

            public b a() {
                return new b(this);
            }
        }
    }
}
