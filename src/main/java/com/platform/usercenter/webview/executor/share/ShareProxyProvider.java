/*
 * Lazily creates and caches the executor for each share type. loadProxy checks the concurrent map
 * first, then repeats the lookup under a lock before creating, so concurrent callers for one type
 * get the same instance. Types without an executor are never cached and are evaluated again on
 * each call.
 */
package com.platform.usercenter.webview.executor.share;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShareProxyProvider {


    private static Map<ShareManager.ShareType, AbShareExecutor> proxyMap = new ConcurrentHashMap<>();

    private static AbShareExecutor create(ShareManager.ShareType shareType) {
        AbShareExecutor result = null;
        // Only SMS maps to an executor; every other type returns null.
        switch (shareType) {
            case SMS:
                result = SMSShareExecutor.getInstance();
                break;
            default:
                break;
        }
        return result;
    }

    public static AbShareExecutor loadProxy(ShareManager.ShareType shareType) {
        AbShareExecutor shareExecutor = proxyMap.get(shareType);
        if (shareExecutor != null) {
            return shareExecutor;
        }
        synchronized (proxyMap) {
            // The second lookup catches an entry that another thread created while this one waited
            // for the lock.
            shareExecutor = proxyMap.get(shareType);
            if (shareExecutor == null) {
                shareExecutor = create(shareType);
                // ConcurrentHashMap rejects null values, so unsupported types are skipped rather
                // than stored.
                if (shareExecutor != null) {
                    proxyMap.put(shareType, shareExecutor);
                }
            }
        }

        return shareExecutor;
    }
}
