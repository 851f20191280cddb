/*
 * Routed location provider that wraps LocationClient from com.baidu.location for one-off fixes and
 * reports each attempt as a statistics event. getLocation adds the listener as a soft reference
 * and calls startLocationIfNeed. That initialises the client once, starts it and posts a 60-second
 * timeout on LocHandler. An attempt ends in mLocationListener.onReceiveLocation or in dealTimeout.
 * Both call onLocComplete, which uploads mStaMap, replaces it, notifies each listener still
 * reachable and empties the set. mStaMap collects step markers (operate, extra, result keys)
 * through the attempt.
 */
package com.platform.usercenter.diff.china;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.reflect.Reflect;
import com.platform.usercenter.support.location.IUcLocation;
import com.platform.usercenter.support.location.LocationCompletedListener;
import com.platform.usercenter.support.location.LocationInfoEntity;
import com.platform.usercenter.trace.rumtime.AutoTrace;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

@Route(path = "/location/location_position")
public class UcLocationUtil implements IUcLocation {

    private static final String TAG = "UcLocationUtil";
    /**
     * In milliseconds: 60 * 1000 = 60000, one minute before dealTimeout runs.
     */
    private static final int LOCATION_TIMEOUT = 60 * 1000;
    private static final int MSG_LOCATION_TIMEOUT = 1;

    private static final String VALUE_TRUE = "true";
    private static final String VALUE_FALSE = "false";
    private static final String NULL = "null";
    private static final String SUCCESS = "success";
    private static final String ERROR = "error";
    private static final String RESULT = "result";
    private static final String OPERATE1 = "operate1";
    private static final String OPERATE2 = "operate2";
    private static final String OPERATE3 = "operate3";
    private static final String EXTRA1 = "extra1";
    private static final String EXTRA2 = "extra2";
    private static final String EXTRA3 = "extra3";
    private static final String EXTRA4 = "extra4";
    private static final String DETAIL = "detail";
    private static final String RECORD = "record";
    private static final String CHINA_LOC = "china_loc";
    private static final String LOG_TAG_106 = "106";

    private static final String PARAM2 = " , param 2 = ";
    private static final String PARAM3 = "param 3 = ";
    private static final String ON_RECEIVE_LOCATION = "onReceiveLocation";

    private static final String START_LOCATION1 = "startLocation1";
    private static final String BD_LOC_CLIENT_START_LOC = "BD Loc Client start loc";

    private static final String NO_LOC_PERMISSION = "no loc permission";
    private static final String LOCATION_DEAL_TIMEOUT_FAIL = "location dealTimeout fail";
    private static final String ON_RECEIVE_LOCATION_FAIL = "location onReceiveLocation fail location is ";

    private static final String EXTRA1_PARAM1 = "location error onConnectHotSpotMessage param 1 = ";
    private static final String EXTRA2_PARAM1 = "location error onLocDiagnosticMessage param 1 = ";


    /**
     * Listeners waiting for the current attempt. They are held softly, so a reclaimed listener is
     * skipped. The set is emptied on each completion.
     */
    private Set<SoftReference<LocationCompletedListener>> mLocComListenerReferenceSet = new HashSet<>();

    private LocationClient mLocClient;
    private static final String COOR_TYPE = "bd09ll";

    private LocHandler mHandler;
    /**
     * Per-attempt statistics; it is replaced by a new map after each upload, so the next attempt
     * starts empty.
     */
    private Map<String, String> mStaMap = new ConcurrentHashMap<>(0);
    /**
     * True once init has created the client; reset to false if construction throws, so a later
     * call can try again.
     */
    private AtomicBoolean mInitBoolean = new AtomicBoolean(false);

    private BDAbstractLocationListener mLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {

            super.onConnectHotSpotMessage(connectWifiMac, hotSpotState);
            McLogUtil.i(TAG, "onConnectHotSpotMessage param 1 = " + connectWifiMac + " ,param 2 = " + hotSpotState);
            // Only stored for statistics; the location flow does not read it.
            mStaMap.put(EXTRA1, EXTRA1_PARAM1 + connectWifiMac + PARAM2 + hotSpotState);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            McLogUtil.i(TAG, "onLocDiagnosticMessage param 1 = " + locType + " ,param 2 = " + diagnosticType + " ,param 3 = " + diagnosticMessage);
            mStaMap.put(EXTRA2, EXTRA2_PARAM1 + diagnosticMessage + PARAM2 + locType + PARAM3 + diagnosticMessage);
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Cancels the pending timeout so dealTimeout does not also complete this attempt.
            if (mHandler != null) {
                mHandler.removeMessages(MSG_LOCATION_TIMEOUT);
            }
            LocationInfoEntity entity = null;
            // A fix counts as usable only if it has a non-empty address string or province;
            // coordinates alone are not enough.
            if (isLocationAvaiable(location)) {
                entity = new LocationInfoEntity();
                entity.setRadius(location.getRadius());
                entity.setDirection(location.getDirection());
                entity.setLatitude(location.getLatitude());
                entity.setLongitude(location.getLongitude());
                entity.setProvice(location.getProvince());
                entity.setCity(location.getCity());
                entity.setAddress(location.getAddrStr());
                entity.setCoorType(location.getCoorType());
                entity.setAdCode(location.getAdCode());
                entity.setCityCode(location.getCityCode());
                entity.setCountry(location.getCountry());
                entity.setCountryCode(location.getCountryCode());
                entity.setDistrict(location.getDistrict());

                mStaMap.put(RESULT, ON_RECEIVE_LOCATION + entity.getCity() + entity.getDistrict());
                mStaMap.put(EXTRA3, String.valueOf(entity.getLatitude()));
                mStaMap.put(EXTRA4, String.valueOf(entity.getLongitude()));

                mStaMap.put(SUCCESS, VALUE_TRUE);
                McLogUtil.i(TAG, "location = " + JsonUtil.toJson(entity));
                stopLocation();
            } else {
                // A failed fix records the location-type description from the SDK, or "null" when
                // no location object arrived.
                mStaMap.put(RESULT, ON_RECEIVE_LOCATION_FAIL + (location != null ? location.getLocTypeDescription() : NULL));
                mStaMap.put(SUCCESS, VALUE_FALSE);
                McLogUtil.i(TAG, "location fail = " + (location != null ? location.getLocTypeDescription() : "fail"));
            }
            // Runs for both outcomes: listeners get the entity on success and null on failure.
            onLocComplete(entity);
        }
    };

    private boolean isLocationAvaiable(BDLocation location) {
        // For example, a location with an empty address but a province set still passes.
        boolean isLocationAvaiable = location != null && (!TextUtils.isEmpty(location.getAddrStr()) || !TextUtils.isEmpty(location.getProvince()));
        mStaMap.put(OPERATE3, String.valueOf(isLocationAvaiable));
        if (!isLocationAvaiable) {
            // A failing location is serialised whole with Gson into the detail key of the uploaded
            // record.
            String detailInfo = location == null ? NULL : new Gson().toJson(location);
            mStaMap.put(DETAIL, detailInfo);
        }
        return isLocationAvaiable;
    }

    /**
     * True if either the GPS or the network provider is enabled; location permission is not
     * checked here.
     */
    public static final boolean isLocationServiceAvailable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsAvailable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkAvailable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsAvailable || networkAvailable;
    }

    private void onLocComplete(LocationInfoEntity locationInfoEntity) {
        // The upload runs before the listeners, so the record describes this attempt alone.
        uploadStatistic();

        if (mLocComListenerReferenceSet == null) {
            return;

        }
        McLogUtil.d(TAG, "onLocComplete callback size: " + mLocComListenerReferenceSet.size());
        Iterator<SoftReference<LocationCompletedListener>> iterator = mLocComListenerReferenceSet.iterator();
        while (iterator.hasNext()) {
            SoftReference<LocationCompletedListener> listenerReference = iterator.next();
            if (listenerReference != null) {
                LocationCompletedListener listener = listenerReference.get();
                McLogUtil.d(TAG, "onLocComplete listener " + listener);
                if (listener != null) {
                    // Every live listener receives the same entity, which may be null.
                    listener.onCompleted(locationInfoEntity);
                }
            }
            // The entry is removed even when its referent was cleared, so each registered
            // reference fires at most once.
            iterator.remove();
        }

    }

    private static final String FIELD_NAME = "g";


    /**
     * Reads the client field named by FIELD_NAME through reflection as a Handler and drops all its
     * pending callbacks and messages. A null client returns at once, and reflection errors are
     * only logged.
     */
    public static void reflectRelease(LocationClient client) {
        if (client == null) {
            return;
        }
        try {
            Handler handle = Reflect.on(client).field(FIELD_NAME).get();
            if (handle != null) {
                handle.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    private void uploadStatistic() {
        mStaMap.put("type", CHINA_LOC);
        try {
            mStaMap.put("log_tag", LOG_TAG_106);
            mStaMap.put("event_id", RECORD);
            // Upload errors are logged and swallowed; the map is still replaced below.
            AutoTrace.Companion.get().upload(mStaMap);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        // Replaced rather than cleared, so this class does not change the map passed to upload
        // afterwards.
        mStaMap = new ConcurrentHashMap<>(0);

    }

    /**
     * Called from LocHandler when no fix has arrived within LOCATION_TIMEOUT; listeners receive
     * null.
     */
    public void dealTimeout() {
        stopLocation();
        mStaMap.put(ERROR, LOCATION_DEAL_TIMEOUT_FAIL);

        McLogUtil.i(TAG, LOCATION_DEAL_TIMEOUT_FAIL);
        onLocComplete(null);
    }

    @Override
    public void getLocation(Context context, LocationCompletedListener listener) {
        McLogUtil.i(TAG, "getLocation");
        setLocationCompleteListener(listener);
        startLocationIfNeed(context);
    }

    @Override
    public void init(Context context) {
        // compareAndSet makes setup run once even if init and startLocationIfNeed race.
        if (mInitBoolean.compareAndSet(false, true)) {
            // Consent is set before the client is built. If the constructor throws, mInitBoolean
            // is reset so init can run again.
            LocationClient.setAgreePrivacy(true);
            try {
                mLocClient = new LocationClient(context.getApplicationContext());
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
                mInitBoolean.set(false);
                return;
            }
            mLocClient.registerLocationListener(mLocationListener);
            LocationClientOption locationClientOption = new LocationClientOption();
            // Uses battery-saving mode with GPS allowed, bd09ll coordinates and address lookup,
            // which isLocationAvaiable needs. The scan span is 60 * 60 * 1000 = 3600000 ms, far
            // longer than the 60000 ms timeout.
            locationClientOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            locationClientOption.setOpenGps(true);
            locationClientOption.setCoorType(COOR_TYPE);
            locationClientOption.setIsNeedAddress(true);
            locationClientOption.setScanSpan(60 * 60 * 1000);
            mLocClient.setLocOption(locationClientOption);
            // Handler() binds to the Looper of the thread running init, so init must run on a
            // thread that has one.
            mHandler = new LocHandler(this);
        }
    }

    private static class LocHandler extends Handler {
        /**
         * Weak, so a queued timeout message does not keep the util reachable.
         */
        WeakReference<UcLocationUtil> weakReference;

        public LocHandler(UcLocationUtil home) {
            weakReference = new WeakReference<>(home);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_LOCATION_TIMEOUT:
                    // The timeout is dropped if the util has already been collected.
                    if (weakReference != null && weakReference.get() != null) {
                        weakReference.get().dealTimeout();
                    }
                    break;
            }

        }
    }

    public static void ensureMapGlobalContextLocked() {
    }

    public void setLocationCompleteListener(LocationCompletedListener listener) {
        // Each call wraps the listener in a new reference, so the same listener added twice is
        // notified twice.
        SoftReference<LocationCompletedListener> reference = new SoftReference(listener);
        mLocComListenerReferenceSet.add(reference);
    }

    public void startLocation() {
        // The timeout is queued before the client starts, so listeners still complete after one
        // minute if no fix arrives.
        if (mHandler != null) {

            mHandler.sendEmptyMessageDelayed(MSG_LOCATION_TIMEOUT, LOCATION_TIMEOUT);
        }
        if (mLocClient != null) {
            // Stopping then starting restarts any attempt already running. The listener is
            // registered again because stopLocation unregisters it.
            mLocClient.stop();
            mLocClient.registerLocationListener(mLocationListener);
            mLocClient.start();
            mStaMap.put(OPERATE2, BD_LOC_CLIENT_START_LOC);
        }
    }

    public void startLocationIfNeed(Context context) {
        // Lazy init lets getLocation work without an earlier init call.
        if (!mInitBoolean.get()) {
            init(context);
        }
        mStaMap.put(OPERATE1, START_LOCATION1);
        startLocation();
    }

    @Override
    public void stopLocation() {
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient.unRegisterLocationListener(mLocationListener);
            // The release is deferred by 1000 ms on the main thread, and the runnable reads
            // mLocClient only when it runs.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reflectRelease(mLocClient);
                }
            }, 1000);
            if (mHandler != null) {
                // Drops the pending timeout and any other queued messages, so dealTimeout cannot
                // fire after an explicit stop.
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    }
}
