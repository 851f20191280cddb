package com.platform.usercenter.trace.rumtime;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;

import java.util.Map;

import router.RouterCenter;

/**
 * Entry for trace events: hands each map to the common provider, whose trace pipeline
 * (AutoTraceNew) fills in the shared fields and uploads it. Callers reach the one instance through
 * AutoTrace.Companion.get().
 */
public final class AutoTrace {
    private static final String TAG = "AutoTrace";
    private static final String COMMON_EXT_PATH = "/CommonBusiness/CommonExtProvider";

    public static final Companion Companion = new Companion();

    private static final AutoTrace INSTANCE = new AutoTrace();

    private AutoTrace() {
    }

    public void upload(Map<String, String> map) {
        if (map == null) {
            return;
        }
        ICommonExtProvider provider = (ICommonExtProvider) RouterCenter.getInstance()
                .build(COMMON_EXT_PATH).navigation();
        if (provider == null) {
            McLogUtil.w(TAG, "no trace provider, event dropped");
            return;
        }
        provider.upload(map);
    }

    /** Access to the instance. */
    public static final class Companion {
        private Companion() {
        }

        public AutoTrace get() {
            return INSTANCE;
        }
    }
}
