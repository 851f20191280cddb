/*
 * Singleton front end that forwards location requests to a provider found through the router,
 * after checking the ordinary and the sensitive location permission. Callers' listeners are held
 * as soft references in a shared set; a result or failure goes to all of them and then empties the
 * set, so several callers can share one provider request. A good result is kept in memory for 60
 * seconds and persisted with its time; a later unusable result falls back to the persisted copy if
 * it is under seven days old. A rate limiter decides whether a new provider request starts.
 */
package com.platform.usercenter.support.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.platform.usercenter.mcnetwork.safe.permission.SensitivePermissionManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.McRateLimiter;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.McSpHelper;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import router.RouterCenter;

public class UcLocationManager implements IUcLocation {
    /**
     * Listeners waiting for the next result. SoftReference keeps identity equality, so registering
     * the same listener twice adds two entries and it is called twice.
     */
    private final Set<Reference<LocationCompletedListener>> mLocComListenerReferenceSet
            = new HashSet<>();
    private static final String TAG = "UcLocationManager";
    private static final String KEY_LAST_LOCATION_INFO = "last_location_info";
    private static final String KEY_LAST_LOCATION_TIME = "last_location_time";
    /**
     * Provider resolved lazily by existInstance; every call that reaches it goes through
     * existInstance first.
     */
    private IUcLocation ucLocation;
    /**
     * 距离可用最近的地址信息
     */
    private LocationInfoEntity mShotCacheLocationEntity;
    /**
     * Time the in-memory entry was stored; 0 until the first good result, which makes the
     * 60-second check fail.
     */
    private long mShotCacheTime;
    /**
     * Created on first use by getLimiter; getLocation consults it before starting a provider
     * request.
     */
    McRateLimiter mRateLimiter;

    private McRateLimiter getLimiter() {
        if (mRateLimiter == null) {
            mRateLimiter = new McRateLimiter(1000);
        }
        return mRateLimiter;
    }

    /**
     * INSTANCE is built when the holder class is first initialized, that is, on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        private static UcLocationManager INSTANCE = new UcLocationManager();
    }

    public static UcLocationManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private UcLocationManager() {

    }

    /**
     * Hands the result to each listener still reachable, then removes its entry whether or not it
     * was reachable, so a registration is answered at most once.
     */
    private void onLocComplete(LocationInfoEntity loc) {
        McLogUtil.d(TAG, "onLocComplete callback size: " + mLocComListenerReferenceSet.size());
        Iterator<Reference<LocationCompletedListener>> iterator = mLocComListenerReferenceSet.iterator();
        while (iterator.hasNext()) {
            Reference<LocationCompletedListener> reference = iterator.next();
            if (reference != null) {
                LocationCompletedListener listener = reference.get();
                McLogUtil.d(TAG, "onLocComplete listener " + listener);
                if (listener != null) {
                    listener.onCompleted(loc);
                }
            }
            // Entries whose referent was cleared are dropped here too, without any callback.
            iterator.remove();
        }
    }

    /**
     * Same draining as onLocComplete, but it delivers the error code and message instead of a
     * result.
     */
    private void onLocFail(int errCode, String errMsg) {
        McLogUtil.d(TAG, "onLocComplete callback size: " + mLocComListenerReferenceSet.size());
        Iterator<Reference<LocationCompletedListener>> iterator = mLocComListenerReferenceSet.iterator();
        while (iterator.hasNext()) {
            Reference<LocationCompletedListener> reference = iterator.next();
            if (reference != null) {
                LocationCompletedListener listener = reference.get();
                McLogUtil.d(TAG, "onLocComplete listener " + listener);
                if (listener != null) {
                    listener.onFail(errCode, errMsg);
                }
            }
            iterator.remove();
        }
    }

    /**
     * Asks the router for the provider only while none is held; if navigation yields null, the
     * lookup is tried again on the next call.
     */
    public boolean existInstance() {
        if (ucLocation == null) {
            ucLocation = (IUcLocation) RouterCenter.getInstance()
                    .build(LocationRouter.LOCATION_POSITION).navigation();
        }
        return ucLocation != null;
    }

    @Override
    public void getLocation(Context context, final LocationCompletedListener listener) {
        // Without a provider the call returns and the listener gets no callback.
        if (!existInstance()) {
            return;
        }
        // The ordinary coarse-location permission is checked first and reported as code 400; the
        // sensitive check below is reported as 405.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            listener.onFail(LocationRouter.ERROR_CODE_ANDROID_LOC_PERMISSION, "");
            return;
        }
        if (!SensitivePermissionManager.getImpl()
                .hasPermission(context, "loc_permission")) {
            listener.onFail(LocationRouter.ERROR_CODE_ANDROID_SENSITIVE_PERMISSION, "");
            return;
        }
        // The listener is registered only after both permission checks pass, so rejected callers
        // never enter the shared set.
        if (listener != null) {
            mLocComListenerReferenceSet.add(
                    new SoftReference<>(listener)
            );
        }
        // Serves the in-memory entry if it was stored less than 60,000 ms ago; Math.abs keeps a
        // clock set backwards from counting as fresh. With mShotCacheTime still 0, the difference
        // equals the current epoch time and the check fails.
        if (Math.abs(System.currentTimeMillis() - mShotCacheTime) < 60 * 1000
                && mShotCacheLocationEntity != null) {
            // Delivers to every pending listener, including ones registered by earlier calls still
            // waiting on the provider.
            onLocComplete(mShotCacheLocationEntity);
            return;
        }
        // If the limiter refuses, no provider request starts; the listener stays in the set and is
        // answered by the next result or failure that drains it.
        if (getLimiter().tryAcquire()) {
            getLocationInner(context);
        }
    }

    /**
     * Starts one provider request whose callback feeds the shared listener set and updates both
     * caches.
     */
    private void getLocationInner(Context context) {
        ucLocation.getLocation(context, new LocationCompletedListener() {
            @Override
            public void onCompleted(LocationInfoEntity loc) {
                // Listeners are notified before the cache fields are updated, so a getLocation
                // made from inside a callback does not yet see this result in memory.
                if (loc != null && loc.isAvailable()) {
                    onLocComplete(loc);
                    mShotCacheLocationEntity = loc;
                    mShotCacheTime = System.currentTimeMillis();
                    // Time and JSON are persisted through McSpHelper so the fallback below can use
                    // them when the provider later returns nothing usable.
                    setLastLocationTime(McBaseApp.getContext(), System.currentTimeMillis());
                    setLastLocationInfo(McBaseApp.getContext(), JsonUtil.toJson(loc));
                } else {
                    // With nothing saved the time reads 0, so the offset equals the current epoch
                    // time, well beyond seven days.
                    long cacheTime = getLastLocationTime(McBaseApp.getContext());
                    long timeOffset = System.currentTimeMillis() - cacheTime;
                    String locInfoString = getLastLocationInfo(McBaseApp.getContext());
                    //只返回最大七天的定位信息
                    LocationInfoEntity ret = null;
                    // Seven days is 604,800,000 ms, which still fits in an int. When the saved
                    // time is older than that and a stored string exists, ret stays null.
                    if (Math.abs(timeOffset) < 7 * 24 * 60 * 60 * 1000
                            || TextUtils.isEmpty(locInfoString)) {
                        ret = LocationInfoEntity.parseFromJson(locInfoString);
                        if (ret != null) {
                            // Marks the entry as coming from the persisted copy rather than a
                            // fresh fix.
                            ret.cache = true;
                        }
                    }
                    // Listeners may receive null here when no usable stored location applies.
                    onLocComplete(ret);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Provider failures reach all pending listeners unchanged.
                onLocFail(errCode, errMsg);
            }
        });


    }

    /**
     * Stops the provider only; listeners already in the set stay registered.
     */
    @Override
    public void stopLocation() {
        if (!existInstance()) {
            return;
        }
        ucLocation.stopLocation();
    }


    /**
     * Both readers fall back to defaults, an empty string and 0, when nothing has been stored.
     */
    private String getLastLocationInfo(Context context) {
        return McSpHelper.getStore(context).getString(KEY_LAST_LOCATION_INFO, "");
    }

    private void setLastLocationInfo(Context context, String info) {
        McSpHelper.getStore(context).putString(KEY_LAST_LOCATION_INFO, info);
    }

    private long getLastLocationTime(Context context) {
        return McSpHelper.getStore(context).getLong(KEY_LAST_LOCATION_TIME, 0);
    }

    private void setLastLocationTime(Context context, long time) {
        McSpHelper.getStore(context).putLong(KEY_LAST_LOCATION_TIME, time);
    }

    /**
     * Required by IProvider; nothing needs setting up here because the provider is resolved lazily
     * in existInstance.
     */
    @Override
    public void init(Context context) {
    }
}
