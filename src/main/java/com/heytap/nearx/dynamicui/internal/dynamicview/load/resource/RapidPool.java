package com.heytap.nearx.dynamicui.internal.dynamicview.load.resource;

import android.content.Context;

import com.heytap.nearx.dynamicui.RapidManager;
import com.heytap.nearx.dynamicui.internal.assist.utils.FileUtil;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.RapidUpdateEngine;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The description files (XML views, Lua scripts, JSON) the engine reads. A name is looked up in
 * the folder of delivered files, first as a path in it and then as a file name anywhere in it,
 * and then in the app's assets; with local files forced, only the assets count. Files read are
 * kept until reload.
 */
public final class RapidPool {
    private final Map<String, byte[]> mFiles = new ConcurrentHashMap<>();
    private Map<String, File> mIndex;
    private Context mContext;
    private volatile boolean mInitialize = false;

    private RapidPool() {
    }

    public static RapidPool getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final RapidPool INSTANCE = new RapidPool();
    }

    public void initialize(Context context) {
        mContext = context.getApplicationContext();
        RapidRuntimeCachePool.getInstance().setContext(mContext);
        reload();
        mInitialize = true;
    }

    public boolean isInitialize() {
        return mInitialize;
    }

    /** Forgets the files read, so that newly delivered ones are read next. */
    public synchronized void reload() {
        mFiles.clear();
        mIndex = null;
    }

    /** The file's bytes, or null when no source has it. */
    public byte[] getFile(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        byte[] data = mFiles.get(name);
        if (data != null) {
            return data;
        }
        Context context = mContext != null ? mContext : RapidEnv.getApplication();
        if (!RapidManager.getInstance().isForceUseLocalUIFile() && context != null) {
            String dir = RapidUpdateEngine.getInstance().getFileUpdateDir();
            data = FileUtil.readFromFile(new File(dir + name));
            if (data == null) {
                File file = getIndex(new File(dir)).get(new File(name).getName());
                data = FileUtil.readFromFile(file);
            }
        }
        if (data == null) {
            data = RapidAssetsLoader.getInstance().get(context, name);
        }
        if (data != null) {
            mFiles.put(name, data);
        }
        return data;
    }

    private synchronized Map<String, File> getIndex(File dir) {
        if (mIndex == null) {
            Map<String, File> index = new ConcurrentHashMap<>();
            addToIndex(dir, index);
            mIndex = index;
        }
        return mIndex;
    }

    private static void addToIndex(File dir, Map<String, File> index) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addToIndex(file, index);
            } else if (!index.containsKey(file.getName())) {
                index.put(file.getName(), file);
            }
        }
    }
}
