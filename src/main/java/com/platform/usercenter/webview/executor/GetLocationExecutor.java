/*
 * Answers a page's request for the device location after two gates and a score filter. A
 * basic-function CTA status (2) or a missing location permission both fail at once with code 4040.
 * Otherwise it looks up the permission score of the current URL and starts an asynchronous
 * location request. When that completes, it fills scoreMap with three groups of fields and sends
 * back the map that getMapByScore picks for that score.
 */
package com.platform.usercenter.webview.executor;

import android.util.ArrayMap;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.heytap.webpro.score.WebProScoreManager;
import com.heytap.webpro.utils.ScoreMap;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.support.location.LocationCompletedListener;
import com.platform.usercenter.support.location.LocationInfoEntity;
import com.platform.usercenter.support.location.UcLocationManager;
import com.platform.usercenter.webview.data.WebViewConstant;
import com.platform.usercenter.webview.util.CheckPermissionUtils;

import java.lang.ref.SoftReference;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 获取定位,过滤不正常值<br />
 * 校验权限<br />
 * 底座模式:返回4040，basic function mode, positioning not allowed
 * 无定位权限4040，location permission not granted
 */
@Keep
@JsApi(method = "getClientLocation",
        product = WebViewConstant.PRODUCT)
@SecurityExecutor(permissionType = 2, score = 1)
public class GetLocationExecutor extends MwsBaseExecutor {

    private static final String TAG = "GetLocationExecutor";
    /**
     * Used by both early refusals; only the message tells the basic-function case apart from the
     * missing permission.
     */
    private static final int FAIL_CODE = 4040;

    /**
     * Rebuilt on every successful location, so it always holds the last location this executor
     * handled.
     */
    private final ScoreMap<Object> scoreMap = new ScoreMap<>();

    /**
     * 把定位信息按分数缓存到 scoreMap
     */
    private void handleLocScoreMap(LocationInfoEntity locationInfoEntity) {
        // Cleared first so no group from an earlier location stays behind.
        scoreMap.clear();
        Map<String, Object> locInfo = new ArrayMap<>();
        locInfo.put("latitude", locationInfoEntity.getLatitude());
        locInfo.put("longitude", locationInfoEntity.getLongitude());
        locInfo.put("direction", locationInfoEntity.getDirection());
        locInfo.put("address", locationInfoEntity.getAddress());
        locInfo.put("radius", locationInfoEntity.getRadius());
        locInfo.put("coorType", locationInfoEntity.getCoorType());
        locInfo.put("adCode", locationInfoEntity.getAdCode());

        Map<String, Object> cityInfo = new ArrayMap<>();
        cityInfo.put("city", locationInfoEntity.getCity());
        cityInfo.put("cityCode", locationInfoEntity.getCityCode());
        cityInfo.put("district", locationInfoEntity.getDistrict());

        Map<String, Object> countryInfo = new ArrayMap<>();
        countryInfo.put("provice", locationInfoEntity.getProvice());
        countryInfo.put("country", locationInfoEntity.getCountry());
        countryInfo.put("countryCode", locationInfoEntity.getCountryCode());


        // The keys are scores: precise position and address under 90, city data under 70, and
        // province and country under 50. Which of these groups a page receives depends on
        // getMapByScore and the URL's score.
        scoreMap.put(90, locInfo);
        scoreMap.put(70, cityInfo);
        scoreMap.put(50, countryInfo);

    }

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject,
                               IJsApiCallback jsApiCallback) throws JSONException, IllegalArgumentException {
        IPublicCtaProvider ctaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        // When no CTA provider is found, this check is skipped and the request goes on to the
        // permission check.
        if (ctaProvider != null && ctaProvider.getCtaStatus() == 2) {
            invokeFailed(jsApiCallback, FAIL_CODE, "basic function mode, positioning not allowed");
            return;
        }

        if (!CheckPermissionUtils.checkLocationPermission(iJsApiFragment.getActivity())) {
            // 检测权限
            invokeFailed(jsApiCallback, FAIL_CODE, "location permission not granted");
            return;
        }

        // Score type 2 matches permissionType = 2 on the annotation. The score is taken now,
        // before the asynchronous call, and carried in the listener.
        int urlLocationScore = WebProScoreManager.getInstance().getPermissionScore(currUrl, 2);

        // 开始进行定位
        UcLocationManager.getInstance().getLocation(McBaseApp.getContext(), new LocListener(this, jsApiCallback, urlLocationScore));
    }

    private static class LocListener implements LocationCompletedListener {
        /**
         * Soft references let the executor and the callback be collected while a location request
         * is pending. If either is gone, the result is dropped without a reply.
         */
        SoftReference<GetLocationExecutor> executorReference;
        SoftReference<IJsApiCallback> callbackReference;
        int urlLocScore;

        public LocListener(GetLocationExecutor executor, IJsApiCallback callback, int urlLocScore) {
            this.executorReference = new SoftReference<>(executor);
            this.callbackReference = new SoftReference<>(callback);
            this.urlLocScore = urlLocScore;
        }

        @Override
        public void onCompleted(LocationInfoEntity locationInfoEntity) {
            if (executorReference == null || executorReference.get() == null) {
                return;
            }

            if (callbackReference == null || callbackReference.get() == null) {
                return;
            }

            // 定位获取到结果,可能数据是空的，需要校验
            if (locationInfoEntity == null || !locationInfoEntity.isAvailable()) {
                // 成功，但是数据不可用
                executorReference.get().invokeFailed(callbackReference.get(),
                        5000,
                        "get location fail, location is unavailable");
                return;
            }
            McLogUtil.d(TAG + " success");
            // 校验完毕
            // location信息放置到map
            executorReference.get().handleLocScoreMap(locationInfoEntity);
            // 根据分数调用
            Map responseMap = executorReference.get().scoreMap.getMapByScore(urlLocScore);
            executorReference.get().invokeSuccess(callbackReference.get(), new JSONObject(responseMap));
        }

        @Override
        public void onFail(int code, String errorInfo) {
            if (executorReference == null || executorReference.get() == null) {
                return;
            }

            if (callbackReference == null || callbackReference.get() == null) {
                return;
            }

            // Passes the location provider's own code and message to the page unchanged.
            executorReference.get().invokeFailed(callbackReference.get(), code, errorInfo);

        }
    }
}
