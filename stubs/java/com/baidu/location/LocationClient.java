// Stand-in for the Baidu location SDK (a map service with no served package, not rebuilt): a
// request is answered from the device's own location service, the newest last known location of
// android.location.LocationManager with its address from android.location.Geocoder, when the app
// holds a location permission; otherwise, or with no known location, the result has no fix.
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static boolean sAgreePrivacy;

    /** Delivers results on the main thread. */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private final Context mContext;
    private LocationClientOption mOption;
    private boolean mStarted;

    public LocationClient(Context context) {
        if (!sAgreePrivacy) {
            throw new IllegalStateException("privacy not agreed");
        }
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }

    /**
     * Of the option only needAddress is read here: its coordinate type and scan span are ignored,
     * so a fix is always in WGS-84 and start() delivers a single result, unlike the Baidu SDK,
     * which converts to the requested coordinate type and repeats the lookup at the scan span.
     */
    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        mStarted = true;
        // The lookup (the geocoder may block) runs off the main thread; the result is posted back.
        new Thread(() -> {
            BDLocation location = locate();
            mMainHandler.post(() -> {
                if (!mStarted) {
                    return;
                }
                for (BDAbstractLocationListener listener : mListeners) {
                    listener.onReceiveLocation(location);
                }
            });
        }, "LocationClient").start();
    }

    private boolean granted(String permission) {
        return mContext.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION)
                && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            location.setLocTypeDescription("no location permission");
            return location;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
        } catch (SecurityException e) {
            location.setLocTypeDescription("no location permission");
            return location;
        }
        if (last == null) {
            location.setLocTypeDescription("no location known");
            return location;
        }
        // The device gives WGS-84 coordinates, and the fix says so.
        location.setFix(last.getLatitude(), last.getLongitude(), last.getAccuracy(), last.getBearing(), "wgs84");
        location.setLocTypeDescription("last known location");
        if (mOption != null && mOption.needAddress() && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(mContext).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address a = addresses.get(0);
                    location.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null, a.getCountryName(),
                            a.getCountryCode(), a.getAdminArea(), a.getLocality(), a.getSubLocality());
                }
            } catch (Exception e) {
                location.setLocTypeDescription("no address: " + e.getMessage());
            }
        }
        return location;
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }
}
