/*
 * Keeps the static registry that links a push type to the executor classes that handle it.
 * OPushProcessor reads the registry to find which executors to run for each message.
 */
package com.platform.usercenter.push;

import android.util.ArrayMap;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Keep
public class PushApiRegister {
    public static final String COMMON_MSG = "common_msg";
    public static final String CUSTOM_OTHER_TYPE = "custom_other_type";
    /**
     * Shared static state: registrations last for the whole process and are seen by every
     * dispatch.
     */
    private static Map<String, Set<Class<? extends IPushExecutor>>> executorMap = new ArrayMap<>();

    @Keep
    public static void registerApiExecutor(String type,
                                           Class<? extends IPushExecutor> apiExecutor) {
        // The first registration for a type creates its set. Later ones add to the same live set
        // that getApiExecutor returns, and the HashSet drops a class that is registered twice.
        if (getApiExecutor(type) == null) {
            Set<Class<? extends IPushExecutor>> set = new HashSet<>();
            set.add(apiExecutor);
            executorMap.put(type, set);
        } else {
            getApiExecutor(type).add(apiExecutor);
        }
    }

    public static boolean containType(String type) {
        // A registered type always has a non-empty set, because a set is only created together
        // with its first class.
        return executorMap.containsKey(type);
    }

    public static Set<Class<? extends IPushExecutor>> getApiExecutor(String type) {
        return executorMap.get(type);
    }

    public static Map<String, Set<Class<? extends IPushExecutor>>> getExecutorMap() {
        // Returns the live map itself, so changes made through it alter the dispatch results.
        return executorMap;
    }
}
