/*
 * Fetches the CTA provider services from the router by path and answers whether the CTA agreement
 * has been passed. Both lookups log the error and return null if navigation throws. The cast
 * happens inside the same try, so a wrong service type also ends in null.
 */
package com.platform.usercenter.vip.utils;

import com.platform.usercenter.api.iprovider.IInnerCtaProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.log.McLogUtil;

import router.RouterCenter;

public class VipCtaUtils {

    private static final String TAG = "VipCtaUtils";

    /**
     * 获取CTA对外提供的内容
     */
    public static IInnerCtaProvider getCtaInnerProvider() {
        IInnerCtaProvider iCtaProvider = null;
        try {
            iCtaProvider = (IInnerCtaProvider) RouterCenter.getInstance().build("/cta/innerProvider").navigation();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return iCtaProvider;
    }


    /**
     * 获取CTA对外提供的内容
     */
    public static IPublicCtaProvider getCtaProvider() {
        IPublicCtaProvider iCtaProvider = null;
        try {
            iCtaProvider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return iCtaProvider;
    }

    /**
     * 用于判断是否CTA隐私协议
     */
    public static boolean isPassCta() {
        IPublicCtaProvider iCtaProvider = getCtaProvider();
        if (iCtaProvider != null) {
            return iCtaProvider.isPassCta();
        }
        // No provider counts as not passed, so callers see false until the service can be reached.
        return false;
    }
}
