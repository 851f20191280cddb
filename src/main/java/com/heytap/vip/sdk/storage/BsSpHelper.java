/*
 * Deprecated static facade where every method fetches the IStore that McSpHelper returns for the
 * McBaseApp context and a null name, then forwards the call to it. The Context and spName
 * parameters are never read. Each overload therefore does the same as its shorter twin, and a
 * store name passed in does not keep keys apart.
 */
package com.heytap.vip.sdk.storage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.platform.store.core.IStore;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.util.McSpHelper;

import java.util.Map;

@Deprecated
public class BsSpHelper {
    
    public static void clear(Context context) {
        getStore().clear();
    }
    
    public static boolean contains(Context context, String key) {
        return getStore().contains(key);
    }
    
    public static Map<String, Object> getAll(Context context) {
        return (Map<String, Object>) getStore().getAll();
    }
    
    /**
     * T is inferred at the call site and the cast is unchecked. If clazz and T disagree, the
     * ClassCastException appears where the result is used, not here.
     */
    public static <T> T getSpValue(Context context, String key, Object defaultValue, Class clazz) {
        return (T) getStore().getValue(key, defaultValue, clazz);
    }
    
    public static void remove(Context context, String key) {
        getStore().remove(key);
    }
    
    public static void setSpValue(Context context, String key, Object value) {
        getStore().putValue(key, value);
    }


    /**
     * spName is ignored, so this clears the same store as clear(Context).
     */
    public static void clear(Context context, @NonNull String spName) {
        getStore().clear();
    }

    public static boolean contains(Context context, @NonNull String spName, String key) {
        return getStore().contains(key);
    }

    public static Map<String, Object> getAll(Context context, @NonNull String spName) {
        return (Map<String, Object>) getStore().getAll();
    }

    public static <T> T getSpValue(Context context, @NonNull String spName, String key, Object defaultValue, Class clazz) {
        return (T) getStore().getValue(key, defaultValue, clazz);
    }

    public static void remove(Context context, @NonNull String spName, String key) {
        getStore().remove(key);
    }

    public static void setSpValue(Context context, @NonNull String spName, String key, Object value) {
        getStore().putValue(key, value);
    }

    private static IStore getStore() {
        // The second argument is always null, which is why the spName overloads cannot select a
        // different store.
        return McSpHelper.getStore(McBaseApp.getContext(), null);
    }
}
