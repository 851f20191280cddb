/*
 * Holds process-wide static state for the dynamic UI engine: the application Context, the debug,
 * log and network switches, and two tag registries. getNativeView resolves a tag to a native class
 * name by asking RapidNetXmlAlign first and this class's own map second. setNativeViews and
 * setUserViews merge entries into the registries without clearing them.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.load.config;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.nearx.dynamicui.DynamicOpenUse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RapidEnv {

    /**
     * Starts true and stays so until a RapidDynamicuiInfo is constructed, which copies its test
     * flag here.
     */
    public static boolean DEBUG_MODE = true;

    private static boolean networkEnable = true;

    public static final Map<String, UserViewConfig.IFunction> msMapUserView = new ConcurrentHashMap<String, UserViewConfig.IFunction>();
    //old xml降级标签（总是原生实现）
    private static final Map<String, String> sMapViewNative = new ConcurrentHashMap<String, String>();


    /**
     * 判断文件是否可以走原生显示，返回空 则按照一般文件去读取
     */
    public static String getNativeView(String tag) {
        // Returning early also avoids creating RapidNetXmlAlign, whose constructor needs
        // setApplication to have run.
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        String className = RapidNetXmlAlign.getInstance().getMapView().get(tag);
        // A missing or empty mapping in the server-side map falls back to the locally registered
        // one; if both lack "Foo", null is returned.
        if (TextUtils.isEmpty(className)) {
            className = sMapViewNative.get(tag);
        }
        return className;
    }

    public static void setNativeViews(Map<String, String> sMapViewNative) {
        if (sMapViewNative == null || sMapViewNative.isEmpty()) {
            return;
        }
        // Merges: existing keys are overwritten and the others kept; a null key or value makes
        // ConcurrentHashMap throw.
        for (Map.Entry<String, String> entry : sMapViewNative.entrySet()) {
            RapidEnv.sMapViewNative.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 批量添加自定义tag
     *
     * @param customViewMap 自定义标签创建工厂
     */
    public static void setUserViews(Map<String, UserViewConfig.IFunction> customViewMap) {
        if (customViewMap == null) {
            return;
        }
        for (Map.Entry<String, UserViewConfig.IFunction> entry : customViewMap.entrySet()) {
            msMapUserView.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Read by NetWorkFilter and RapidNetXmlAlign; null until setApplication is called.
     */
    private static Context mApplication = null;

    private static class SingleTonHoler {
        private static RapidEnv INSTANCE = new RapidEnv();
    }

    private static boolean sIsLogEnable = false;

    private RapidEnv() {
    }

    public static Context getApplication() {
        return mApplication;
    }

    public static RapidEnv getInstance() {
        return SingleTonHoler.INSTANCE;
    }

    public static Map<String, String> getNativeViews() {
        return sMapViewNative;
    }

    public static boolean isLogEnable() {
        return sIsLogEnable;
    }

    @DynamicOpenUse
    public static boolean isNetworkEnable() {
        return networkEnable;
    }

    public static void setApplication(Context application) {
        mApplication = application;
    }

    public static void setDebug(boolean debug) {
        RapidEnv.DEBUG_MODE = debug;
    }

    public static void setLogEnable(boolean isLogEnable) {
        RapidEnv.sIsLogEnable = isLogEnable;
    }

    public static void setNetworkEnable(boolean network) {
        RapidEnv.networkEnable = network;
    }
}
