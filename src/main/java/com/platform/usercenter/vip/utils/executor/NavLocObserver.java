/*
 * Reads and writes the precise-location switch by sending extra commands to a named location
 * provider through LocationManager, with values passed in a Bundle. Results go back to the page's
 * JS callback. Instances hold no state, which is why the executor creates a fresh one per request.
 */
package com.platform.usercenter.vip.utils.executor;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Pair;

import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NavLocObserver {
    private static final String TAG = "NavLocObserver";

    public static final String TYPE_NAV_FLAG = "nav";
    private static final String LOC_PROVIDER = "config_precise_location_provider";

    public void getNav(IJsApiCallback iJsApiCallback) {
        Pair<Boolean, Boolean> navReal = getNavReal();
        // A null pair means the query threw, so the page gets a fail rather than two default false
        // values.
        if (navReal == null) {
            iJsApiCallback.fail("error", "cannot get nav info");
            return;
        }
        try {
            JSONObject navInfo = new JSONObject();
            navInfo.put("showSwitch", navReal.first);
            navInfo.put("statusSwitch", navReal.second);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("navInfo", navInfo);
            iJsApiCallback.success(jsonObject);
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * The provider fills the passed bundle, and both flags default to false when it leaves them
     * out. A NullPointerException or SecurityException during the query is logged and yields null.
     */
    public Pair<Boolean, Boolean> getNavReal() {
        try {
            Bundle bundle = new Bundle();
            LocationManager locationManager = (LocationManager) McBaseApp.getContext().getSystemService(Context.LOCATION_SERVICE);
            locationManager.sendExtraCommand(LOC_PROVIDER, "get_precise_location_used", bundle);
            boolean show_switch = bundle.getBoolean("showSwitch", false);
            boolean status_switch = bundle.getBoolean("statusSwitch", false);
            McLogUtil.e(TAG, " precise location userSwitch  need show " + show_switch);
            McLogUtil.e(TAG, " precise location userSwitch value " + status_switch);
            return new Pair<>(show_switch, status_switch);
        } catch (NullPointerException | SecurityException e) {
            McLogUtil.e(TAG, e);
        }
        return null;
    }

    public void setNav(JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) {
        try {
            Bundle bundle = new Bundle();
            String switchStr = jsApiObject.getString("navSwitch", "");
            // Only the exact lowercase strings "true" and "false" pass; anything else fails before
            // the provider is contacted.
            if (StringUtil.isEmpty(switchStr)) {
                iJsApiCallback.fail("error", "navSwitch is empty");
                return;
            }
            if (!switchStr.equals("false") && !switchStr.equals("true")) {
                iJsApiCallback.fail("error", "navSwitch is illegal");
                return;
            }
            // The value reaches the provider as a string under openSwitch, not as a boolean.
            bundle.putString("openSwitch", switchStr);
            LocationManager locationManager = (LocationManager) McBaseApp.getContext().getSystemService(Context.LOCATION_SERVICE);
            locationManager.sendExtraCommand(LOC_PROVIDER, "set_precise_location_used", bundle);
            // Success with an empty object follows any send that did not throw a
            // SecurityException.
            iJsApiCallback.success(new JSONObject());
        } catch (SecurityException e) {
            McLogUtil.e(TAG, "setNav " + e.getMessage());
            iJsApiCallback.fail("error", e.getMessage());
        }
    }
}
