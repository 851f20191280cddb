// Stand-in for the minified OPlus NearX track SDK (com.oplus.nearx.track.TrackApi), which no
// registry serves. Member names are the ones its callers use. Events of an app id are stored in
// the app's track database (app.event.dao.TrackEventDaoImpl) through its TrackWorker, and uploaded
// in batches on a timer to the "track/upload" endpoint of the server that the setting
// "backend.server.url" names, while the network switch (f) is on.
package com.oplus.nearx.track;

import android.app.Application;
import android.content.Context;

import com.heytap.baselib.database.DbConfig;
import com.heytap.baselib.database.TapDatabase;
import com.oplus.nearx.track.internal.common.DataType;
import com.oplus.nearx.track.internal.common.UploadType;
import com.oplus.nearx.track.internal.record.TrackBean;
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventAllNet;
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashAllNet;
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashWifi;
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventRealTime;
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventWifi;
import com.oplus.nearx.track.internal.upload.TrackUploadManager;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TrackApi {
    /** Events wait this long after the last record before a timed upload, in ms. */
    private static final long UPLOAD_DELAY = 30_000L;
    private static final long DATABASE_MAX_SIZE = 10L * 1024 * 1024;
    private static final Map<Long, TrackApi> INSTANCES = new ConcurrentHashMap<>();

    /** The application-level entry, as Kotlin callers reach it. */
    public static final Companion w = new Companion();

    private static volatile Context sApplication;
    private static volatile c sContextConfig;
    private static volatile boolean sNetRequestEnabled;

    private final long appId;
    private app.track.worker.TrackWorker worker;
    private app.event.dao.TrackEventDao dao;
    private final RemoteConfig remoteConfig = new RemoteConfig();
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

    public static TrackApi getInstance(long appId) {
        return w.i(appId);
    }

    public static boolean isNetRequestEnabled() {
        return sNetRequestEnabled;
    }

    /** The upload endpoint on the server that "backend.server.url" names, or "" without one. */
    public static String uploadUrl() {
        String base = System.getProperty("backend.server.url", "");
        return base.isEmpty() ? "" : base + "track/upload";
    }

    /** The size at which the oldest events are dropped before new ones are stored. */
    public long getDatabaseMaxSize() {
        return DATABASE_MAX_SIZE;
    }

    /** The remote config of this app id. */
    public RemoteConfig x() {
        return remoteConfig;
    }

    /** The versions announced for the remote config products. */
    public static final class RemoteConfig {
        private final Map<String, Integer> versions = new ConcurrentHashMap<>();

        public void q(String productId, int version) {
            versions.put(productId, version);
        }

        public Integer version(String productId) {
            return versions.get(productId);
        }
    }

    /** The worker of this app id, with its database, made on the first event. */
    private synchronized app.track.worker.TrackWorker worker() {
        if (worker == null) {
            Context context = sApplication;
            if (context == null) {
                return null;
            }
            String name = "track_event_" + appId;
            TapDatabase database = new TapDatabase(context, new DbConfig(name, 1, new Class<?>[]{
                    TrackEventAllNet.class, TrackEventWifi.class, TrackEventHashAllNet.class,
                    TrackEventHashWifi.class, TrackEventRealTime.class}));
            File file = context.getDatabasePath(name);
            dao = new app.event.dao.TrackEventDaoImpl(appId, database, file);
            worker = new app.track.worker.TrackWorker(appId, new TrackUploadManager(appId, context, dao));
        }
        return worker;
    }

    /** The event database of this app id, or null before the SDK has a context. */
    public synchronized app.event.dao.TrackEventDao dao() {
        return worker() == null ? null : dao;
    }

    /** Uploads every stored event now. */
    public void flush() {
        app.track.worker.TrackWorker current = worker();
        if (current != null) {
            current.sendFlush();
        }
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
        app.track.worker.TrackWorker current = worker();
        if (current == null) {
            return;
        }
        int dataType = DataType.BIZ.value();
        current.sendTrackBean(new TrackBean(tag, eventId, params, dataType, UploadType.TIMING.value(),
                System.currentTimeMillis()));
        current.sendDelayedTiming(UPLOAD_DELAY, dataType);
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
        /** A builder of the app's key and secret. */
        public static a_2 a(String appKey, String appSecret) {
            return new a_2(appKey, appSecret);
        }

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
