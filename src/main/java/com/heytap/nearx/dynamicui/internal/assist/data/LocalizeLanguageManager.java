/*
 * Resolves localized string values (Var) by key for the device's current language and country. A
 * concurrent cache holds parsed JSON maps under keys such as "en-us" and "en". initLanguageMap
 * reads the locale, then loads every file in the update directory into that cache on a pool
 * thread. getStringFromJson checks the cache first, country-specific then language-only, and falls
 * back to the asset files "<lang>-<country>.json" and "<lang>.json".
 */
package com.heytap.nearx.dynamicui.internal.assist.data;

import android.content.res.Configuration;

import com.heytap.nearx.dynamicui.internal.assist.utils.Json2Map;
import com.heytap.nearx.dynamicui.internal.assist.utils.RapidThreadPool;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.resource.RapidAssetsLoader;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.RapidUpdate;

import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理本地化json数据
 */

public final class LocalizeLanguageManager {


    private LocalizeLanguageManager() {

    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class SingleHolder {
        private static LocalizeLanguageManager INSTANCE = new LocalizeLanguageManager();
    }

    public static LocalizeLanguageManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * 存放本地化文件
     */
    private final Map<String, Map<String, Var>> languageMap = new ConcurrentHashMap<>();

    /**
     * Both fields stay null until updateCurrentLanguage runs, so earlier lookups build keys like
     * "null-null".
     */
    private String currentSystemLanguage = null;
    private String currentSystemCountry = null;

    /**
     * A failed close is only logged and never rethrown, so cleanup cannot mask the caller's
     * result.
     */
    private void close(Closeable closeable) {
        try {
            if(closeable!= null)closeable.close();
        } catch (IOException e) {
            XLog.d("Crash","crash is : ",e);
        }

    }

    /**
     * Parses the country-specific asset and, if the key is absent there, the language-only asset,
     * caching what it read so later cache lookups can skip the assets.
     */
    private Var getStringFromAssets(String key) {
        Map<String, Var> languageItemMap = null;
        Var languageItem = null;
        byte[] buffer = RapidAssetsLoader.getInstance()
                .get(RapidEnv.getApplication(), currentSystemLanguage + "-" + currentSystemCountry + ".json");

        if (buffer != null) {
            String json = new String(buffer);
            Map<String, Var> map = Json2Map.translateMap(json, Json2Map.VarConvertFactory.INSTANCE);
            if (map != null) {
                languageItemMap = map;
                languageItem = map.get(key);
            }
        }

        // putIfAbsent keeps an entry already loaded from the update directory. When the asset is
        // missing or unparsable, an empty map is stored, so later cache lookups simply miss
        // instead of reading assets.
        languageMap.putIfAbsent(currentSystemLanguage + "-" + currentSystemCountry,
                languageItemMap == null ? new ConcurrentHashMap<String, Var>() : languageItemMap);


        // Example: if "en-us.json" lacks the key, "en.json" is read next.
        if (languageItem == null) {
            Map<String, Var> map = null;
            byte[] oneBuffer = RapidAssetsLoader.getInstance().get(RapidEnv.getApplication(), currentSystemLanguage + ".json");
            if (oneBuffer != null) {
                String json = new String(oneBuffer);
                map = Json2Map.translateMap(json, Json2Map.VarConvertFactory.INSTANCE);
                languageItemMap = map;
                if (map != null) {
                    languageItem =  map.get(key);
                }
            }
        }

        languageMap.putIfAbsent(currentSystemLanguage,
                languageItemMap == null ? new ConcurrentHashMap<String, Var>() : languageItemMap);

        return languageItem;
    }

    /**
     * Reads only the in-memory cache and never touches files.
     */
    private Var getStringFromCloud(String key) {
        Var item = null;

        Map<String, Var> languageItemMap = languageMap.get(currentSystemLanguage + "-" + currentSystemCountry);

        if (languageItemMap != null) {
            item = languageItemMap.get(key);
        }

        if (item == null) {
            languageItemMap = languageMap.get(currentSystemLanguage);
            if (languageItemMap != null) {
                item = languageItemMap.get(key);
            }

        }

        return item;
    }

    private void translateLanguageMap(File file) {
        // The cache key is the file name up to its first dot, e.g. "fr-ca.json" becomes "fr-ca",
        // matching the keys built from the locale.
        String language = file.getName().split("\\.")[0];
        if (!file.exists()) {
            return;
        }

        FileReader reader = null;
        try {
            reader = new FileReader(file);
            StringBuilder stringBuilder = new StringBuilder();
            char[] data = new char[1024];
            int length;
            // Reads in 1024-char chunks until read returns -1.
            while ((length = reader.read(data, 0, 1024)) != -1) {
                stringBuilder.append(data, 0, length);
            }

            Map<String, Var> map = Json2Map.translateMap(stringBuilder.toString(),
                    Json2Map.VarConvertFactory.INSTANCE);
            // Unlike the asset path, put replaces any existing entry, including one cached earlier
            // from assets.
            if (map != null) {
                languageMap.put(language, map);
            }

        } catch (IOException e) {
            XLog.d("Crash","crash is : ",e);
        } finally {
            close(reader);
        }
    }

    /**
     * Returns null when neither the cache nor either asset file has the key.
     */
    public Var getStringFromJson(String key) {
        Var languageItem = getStringFromCloud(key);
        if (languageItem == null) {
            languageItem = getStringFromAssets(key);
        }

        return languageItem;
    }

    /**
     * The locale is read synchronously but the files load in the background, so lookups made right
     * away may fall back to assets until the loading finishes.
     */
    public void initLanguageMap() {
        updateCurrentLanguage();
        String pathName = RapidUpdate.getInstance().getRapidUpdateEngine().getLocalizeFileUpdateDir();
        final File languageDirFile = new File(pathName);
        RapidThreadPool.get().execute(new Runnable() {
            @Override
            public void run() {
                if (languageDirFile.exists()) {
                    File[] files = languageDirFile.listFiles();
                    // listFiles returns null when the path is not a readable directory.
                    if (files == null) return;
                    for (File file : files) {
                        translateLanguageMap(file);
                    }
                }
            }
        });
    }

    /**
     * Uses the first configured locale and lowercases the country, e.g. en_US gives "en" and "us".
     * The cache is not cleared, so entries for other locales remain but are not consulted.
     */
    public void updateCurrentLanguage() {
        Configuration mConfiguration = RapidEnv.getApplication().getResources().getConfiguration(); //获取设置对象
        currentSystemLanguage = mConfiguration.getLocales().get(0).getLanguage();
        currentSystemCountry = mConfiguration.getLocales().get(0).getCountry().toLowerCase();
    }
}
