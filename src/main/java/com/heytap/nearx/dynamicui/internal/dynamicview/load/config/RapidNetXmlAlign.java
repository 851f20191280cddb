/*
 * Keeps the tag-to-native-class map that RapidEnv.getNativeView consults, and persists it as JSON
 * in SharedPreferences. getMapView loads the saved JSON lazily, once. updateXmlAlign reads a fresh
 * JSON file, either the bundled asset or the downloaded copy, then replaces the map and saves the
 * text. Both public methods are synchronized on the singleton, which guards the init flag.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.load.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.heytap.nearx.dynamicui.RapidManager;
import com.heytap.nearx.dynamicui.internal.assist.utils.FileUtil;
import com.heytap.nearx.dynamicui.internal.assist.utils.Json2Map;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.resource.RapidAssetsLoader;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.RapidUpdate;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RapidNetXmlAlign {
    private static final String TAG = "RapidNetXmlAlign";
    private final Map<String, String> mMapViewNative = new ConcurrentHashMap<>();
    private static final String XML_ALIGN_SP_TABLE = "table_dynamic_xml_align";
    private static final String XML_ALIGN_KEY = "key_dynamic_xml";
    private static final String XML_ALIGN_MAP_FILE = "xml_align_map.json";
    private final SharedPreferences mSharedPreferences;
    private final SharedPreferences.Editor mEditor;
    /**
     * Set after the first load attempt or after a successful update, so the saved JSON is read at
     * most once and never merged over newer content.
     */
    private boolean mHasInit = false;

    private void ensureInitMapViewNative() {
        if (mHasInit) return;
        try {
            String contentString = mSharedPreferences.getString(XML_ALIGN_KEY, "");
            if (!TextUtils.isEmpty(contentString)) {
                Map<String, String> nativeViewMap = Json2Map.translateMap(contentString, Json2Map.StringConvertFactory.INSTANCE);
                mMapViewNative.putAll(nativeViewMap);
            }
        } catch (Exception e) {
            XLog.e(TAG, "ensureInitMapViewNative error", e);
        } finally {
            // Set in finally so a corrupt stored value is not parsed again on every call; the map
            // simply stays empty.
            mHasInit = true;
        }
    }

    private void updateNativeView(byte[] newContent) {
        if (newContent == null) {
            return;
        }

        try {
            final String contentString = new String(newContent);
            Map<String, String> nativeViewMap = Json2Map.translateMap(contentString, Json2Map.StringConvertFactory.INSTANCE);

            // Parsing happens before clear, so a malformed file throws first and leaves the
            // current map untouched.
            mMapViewNative.clear();
            mMapViewNative.putAll(nativeViewMap);

            mEditor.putString(XML_ALIGN_KEY, contentString);
            // apply() writes asynchronously; the in-memory map is already updated.
            mEditor.apply();
            mHasInit = true;
        } catch (Exception ignored) {

        }
    }

    public synchronized Map<String, String> getMapView() {
        ensureInitMapViewNative();
        // Returns the live map, not a copy, so later updates are visible to callers that hold it.
        return mMapViewNative;
    }

    public synchronized void updateXmlAlign() {
        try {
            byte[] oldContent = RapidAssetsLoader.getInstance().get(RapidEnv.getApplication(), XML_ALIGN_MAP_FILE);
            boolean useLocalUIFile = RapidManager.getInstance().isForceUseLocalUIFile();
            // When local UI files are forced, the bundled asset is used; otherwise the code reads
            // xml_align_map.json under the update directory.
            byte[] newContent = useLocalUIFile ? oldContent : FileUtil.readFromFile(new File(RapidUpdate.getInstance().getRapidUpdateEngine().getFileUpdateDir() + XML_ALIGN_MAP_FILE));
            updateNativeView(newContent);
        } catch (Exception e) {
            XLog.e(TAG, "updateXmlAlign error", e);
        }
    }

    private RapidNetXmlAlign() {
        // Requires RapidEnv.setApplication to have run before the first getInstance call.
        mSharedPreferences = RapidEnv.getApplication().getSharedPreferences(XML_ALIGN_SP_TABLE, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public static RapidNetXmlAlign getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final RapidNetXmlAlign INSTANCE = new RapidNetXmlAlign();
    }
}
