/*
 * Keeps a process-wide pool of RapidObject instances, keyed first by bizId and then by tplId. get
 * hands out the pooled object for a template, or builds one, and then stores a fresh replacement,
 * so the next get receives a different instance. set only stores a fresh object. Both build
 * objects with the Context passed to setContext, so that call should come first.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.load.resource;

import android.content.Context;

import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.RapidObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 动态化运行时缓存池
 *
 */
public class RapidRuntimeCachePool {
    /**
     * The outer key is bizId, with null mapped to an empty string; the inner key is tplId. get and
     * set create inner maps lazily, and this class never removes them.
     */
    private final Map<String, Map<String, RapidObject>> mCacheMap = new ConcurrentHashMap<>();
    private Context mContext;

    /**
     * 从缓存池中获取RapidObject
     *
     * @param bizId bizId
     * @param tplId tplId
     * @return RapidObject
     */
    public RapidObject get(String bizId, String tplId) {
        // ConcurrentHashMap rejects null keys, so a null tplId makes both methods return before
        // touching the pool.
        if (tplId == null) {
            return null;
        }
        if (bizId == null) {
            bizId = "";
        }
        Map<String, RapidObject> bizMap = mCacheMap.get(bizId);
        if (bizMap == null) {
            bizMap = new ConcurrentHashMap<>();
            mCacheMap.put(bizId, bizMap);
        }
        RapidObject object = bizMap.get(tplId);
        if (object == null) {
            object = new RapidObject();
            object.initialize(null, mContext, bizId, null, tplId, null);
        }
        // Whether the object came from the pool or was just built, a newly initialised instance
        // takes its place, so the returned object is no longer pooled.
        RapidObject result = object;
        object = new RapidObject();
        object.initialize(null, mContext, bizId, null, tplId, null);
        bizMap.put(tplId, object);
        return result;
    }

    /**
     * 将RapidObject存进缓存池
     *
     * @param bizId bizId
     * @param tplId tplId
     * @return 是否设置成功
     */
    public boolean set(String bizId, String tplId) {
        if (tplId == null) {
            return false;
        }
        if (bizId == null) {
            bizId = "";
        }
        // In debug mode nothing is stored but true is still returned, so get then builds every
        // object on demand.
        if (RapidEnv.DEBUG_MODE) {
            return true;
        }
        Map<String, RapidObject> bizMap = mCacheMap.get(bizId);
        if (bizMap == null) {
            bizMap = new ConcurrentHashMap<>();
            mCacheMap.put(bizId, bizMap);
        }
        RapidObject object = new RapidObject();
        object.initialize(null, mContext, bizId, null, tplId, null);
        bizMap.put(tplId, object);
        return true;
    }

    private RapidRuntimeCachePool() {
    }

    public static RapidRuntimeCachePool getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * 单例
     */
    private static final class SingletonHolder {
        private static final RapidRuntimeCachePool INSTANCE = new RapidRuntimeCachePool();
    }
}
