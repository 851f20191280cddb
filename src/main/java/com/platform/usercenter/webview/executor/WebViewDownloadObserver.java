/*
 * Pushes app download progress from OapsDownUtil into a web page for as long as the page's
 * fragment lives. addLifecycleObserver creates at most one observer per fragment, tracked by hash
 * code in a static set; the constructor registers a download interceptor whose onChange serializes
 * each DownloadInfo with Gson and calls the page's JS function appDownloadProgressNotify on the UI
 * thread. onDestroy unregisters the interceptor and drops the fragment from the set.
 */
package com.platform.usercenter.webview.executor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cdo.oaps.api.download.DownloadInfo;
import com.cdo.oaps.api.download.IDownloadIntercepter;
import com.google.gson.Gson;
import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.webview.util.OapsDownUtil;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewDownloadObserver implements DefaultLifecycleObserver {

    private static final String TAG = "WebViewDownloadObserver";
    private IDownloadIntercepter mDownloadInterceptor;
    private IJsApiFragment mIJsApiFragment;

    /**
     * Shared by all instances; an entry lives from addLifecycleObserver until that observer's
     * onDestroy.
     */
    private static Set<Integer> sfragmentSet = new HashSet<>();

    public WebViewDownloadObserver(IJsApiFragment iJsApiFragment) {
        this.mIJsApiFragment = iJsApiFragment;
        register(iJsApiFragment.getActivity());
    }

    public static void addLifecycleObserver(IJsApiFragment fragment) {
        // Checked first so repeated download calls from one page do not register several
        // interceptors sending duplicate progress events.
        if (sfragmentSet.contains(fragment.hashCode())) {
            return;
        }
        fragment.addLifecycleObserver(new WebViewDownloadObserver(fragment));
        sfragmentSet.add(fragment.hashCode());
    }

    private void register(Context context) {
        OapsDownUtil.initOapsDown(context);
        if (mDownloadInterceptor != null) return;
        mDownloadInterceptor = new IDownloadIntercepter() {
            @Override
            public void onChange(DownloadInfo downloadInfo) {
                if (mIJsApiFragment == null || downloadInfo == null) {
                    McLogUtil.w(TAG, "mIJsApiFragment == null || downloadInfo == null");
                    return;
                }
                // Serialization happens on the thread that delivered the change; only the JS call
                // is posted to the UI thread.
                String jsonString = new Gson().toJson(downloadInfo);
                BackgroundExecutor.runOnUiThread(() -> {
                    try {
                        // Fragments that are not a WebProFragment receive no progress calls.
                        if (mIJsApiFragment instanceof WebProFragment) {
                            ((WebProFragment) mIJsApiFragment).callJsFunction("appDownloadProgressNotify", new JSONObject(jsonString));
                        }
                    } catch (JSONException e) {
                        McLogUtil.e(TAG, e);
                    }
                });
            }
        };
        OapsDownUtil.register(mDownloadInterceptor);
    }

    private void unRegisterDownload() {
        if (mDownloadInterceptor != null) {
            OapsDownUtil.unRegister(mDownloadInterceptor);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        unRegisterDownload();
        sfragmentSet.remove(mIJsApiFragment.hashCode());
    }
}
