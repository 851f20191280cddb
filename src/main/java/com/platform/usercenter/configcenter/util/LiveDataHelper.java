/*
 * Merges several config-response LiveData streams into one MediatorLiveData that re-emits the
 * value of whichever source changed last. It can also fan each non-null value out to a set of
 * softly held callbacks. mergeMapResponse wires the sources and returns at once. Callback delivery
 * goes through a permanent observer that mergeMapResponseInner registers on the main thread,
 * posting there first when the caller is on another thread.
 */
package com.platform.usercenter.configcenter.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.Set;

public class LiveDataHelper {

    public static LiveData<ConfigCommonResponse<Map<String, String>>> mergeMapResponse(
            Set<SoftReference<ConfigCallback<Map<String, String>>>> callBackRefs,
            LiveData<ConfigCommonResponse<Map<String, String>>>... sources) {
        final MediatorLiveData<ConfigCommonResponse<Map<String, String>>> result = new MediatorLiveData<>();
        for (final LiveData<ConfigCommonResponse<Map<String, String>>> source : sources) {
            // Each source forwards its value unchanged, so the result holds the latest single
            // emission, not a combination of sources.
            result.addSource(source, result::setValue);
        }
        // With a null or empty set no observer is attached, and the mediator only follows its
        // sources while something else observes it.
        if (callBackRefs != null && !callBackRefs.isEmpty()) {
            if (BackgroundExecutor.isMainThread()) {
                mergeMapResponseInner(result, callBackRefs);
            } else {
                // observeForever has to be called on the main thread
                BackgroundExecutor.runOnUiThread(() -> mergeMapResponseInner(result, callBackRefs));
            }
        }
        return result;
    }

    private static void mergeMapResponseInner(
            MediatorLiveData<ConfigCommonResponse<Map<String, String>>> result,
            Set<SoftReference<ConfigCallback<Map<String, String>>>> callBackRefs) {
        // observeForever keeps the mediator active, so its sources stay observed even with no
        // lifecycle observer.
        result.observeForever(responseData -> {
            for (SoftReference<ConfigCallback<Map<String, String>>> ref : callBackRefs) {
                // Cleared or null references are skipped, and a null response reaches no callback.
                if (ref != null && ref.get() != null) {
                    ConfigCallback<Map<String, String>> callBack = ref.get();
                    if (callBack != null && responseData != null) {
                        callBack.onResponse(responseData);
                        callBackRefs.remove(callBack);
                    }
                }
            }
        });
    }
}
