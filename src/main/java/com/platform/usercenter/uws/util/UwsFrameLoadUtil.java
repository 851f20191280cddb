/*
 * Decides whether a web-extension fragment should be replaced by a native frame fragment.
 * getFrameType takes the fragment's URL from its "url" argument or, failing that, its parcelable
 * URI, then looks for a configured URL with the same host and path; the matching entry's value is
 * the frame type. The URL-to-frame-type table comes from the "frameLoad" cloud config as JSON, or
 * from the built-in default map when that is empty or cannot be loaded. getFrameLoadFragment asks
 * the UI provider for a fragment of that type and returns null whenever there is no match or
 * anything fails.
 */
package com.platform.usercenter.uws.util;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.webpro.utils.WebProUrlWrapper;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.api.iprovider.IUIProvider;
import com.platform.usercenter.tools.algorithm.XORUtils;
import com.platform.usercenter.tools.datastructure.StringUtil;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.mws.view.MwsWebExtFragment;

import java.util.HashMap;
import java.util.Map;

import router.RouterCenter;

public class UwsFrameLoadUtil {
    private static final String TAG = "UwsFrameLoadUtil";
    /**
     * Fallback table, keyed by URL strings and mapping to frame type names, filled once in the
     * static block.
     */
    private static final Map<String, String> defaultMap = new HashMap<>();

    static {
        defaultMap.put(XORUtils.encrypt("", 8), "credit_home");
        defaultMap.put(XORUtils.encrypt("", 8), "vip_home");
        defaultMap.put(XORUtils.encrypt("", 8), "service_home");
    }

    /**
     * The JSON is expected to be an object of string keys to string values; any failure, including
     * a missing provider, falls back to defaultMap.
     */
    private static Map<String, String> getConfigMap() {
        try {
            IPublicServiceProvider publicServiceProvider = (IPublicServiceProvider) RouterCenter.getInstance().build("/PublicService/provider").navigation();
            String frameLoadConfig = publicServiceProvider.getCloudConfig("frameLoad");
            if (StringUtil.isEmpty(frameLoadConfig)) {
                return defaultMap;
            }
            return new Gson().fromJson(frameLoadConfig, new TypeToken<HashMap<String, String>>() {
            }.getType());
        } catch (Throwable e) {
            UCLogUtil.d(TAG, e.getMessage());
        }
        return defaultMap;
    }

    /**
     * A null frameType is passed through to containFrameType as well; exceptions from
     * getFrameType, such as missing arguments, are also caught here and yield null.
     */
    public static Fragment getFrameLoadFragment(final MwsWebExtFragment uwsWebExtFragment) {
        try {
            IUIProvider iUIProvider = (IUIProvider) RouterCenter.getInstance().build("/vip/uiProvider").navigation();
            String frameType = getFrameType(uwsWebExtFragment);
            if (iUIProvider.containFrameType(frameType)) {
                return iUIProvider.getFrameFragment(frameType);
            }
        } catch (Throwable e) {
            UCLogUtil.e(TAG, e.getMessage());
        }
        return null;
    }

    private static String getFrameType(final MwsWebExtFragment uwsWebExtFragment) {
        // getArguments is dereferenced directly, so a fragment without arguments throws and is
        // handled by the caller's catch.
        String url = uwsWebExtFragment.getArguments().getString("url");
        if (StringUtil.isEmpty(url)) {
            Uri uri = (Uri) uwsWebExtFragment.getArguments().getParcelable("$webext_fragment_uri");
            if (uri != null) {
                url = uri.toString();
            }
        }
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        WebProUrlWrapper webProUrlWrapper = WebProUrlWrapper.parse(url);
        // Only host and path are compared, so URLs that differ in other parts map to the same
        // frame type; if several entries match, HashMap iteration order decides which wins.
        for (Map.Entry<String, String> configItem : getConfigMap().entrySet()) {
            String configUrl = configItem.getKey();
            // Each config key is parsed twice per entry, once for the host and once for the path.
            if (webProUrlWrapper.getHost().equals(WebProUrlWrapper.parse(configUrl).getHost()) &&
                    webProUrlWrapper.getPath().equals(WebProUrlWrapper.parse(configUrl).getPath())) {
                return configItem.getValue();
            }
        }
        return null;
    }
}
