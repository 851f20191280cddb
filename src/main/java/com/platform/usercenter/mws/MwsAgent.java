package com.platform.usercenter.mws;

import android.content.Context;

import com.heytap.webpro.jsapi.JsApiRegister;
import com.heytap.webpro.jsbridge.JsInterceptorManager;
import com.heytap.webpro.jsbridge.interceptor.IJsApiInterceptor;
import com.platform.usercenter.mws.executor.dialog.ShowDialogExecutor;
import com.platform.usercenter.mws.executor.other.RecoveryExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the web stack of a product: its JS API interceptors, the mws executors (vip.recover,
 * vip.showDialog) and the gray scope of its pages.
 */
public final class MwsAgent {
    private static volatile String sProductId = "";
    private static volatile String sGrayConfigValue = "";
    private static volatile String sSha256Salt = "";

    private MwsAgent() {
    }

    public static void setSha256Salt(String salt) {
        sSha256Salt = salt == null ? "" : salt;
    }

    public static String getSha256Salt() {
        return sSha256Salt;
    }

    public static String getGrayConfigValue() {
        return sGrayConfigValue;
    }

    public static String getProductId() {
        return sProductId;
    }

    public static class Builder {
        private final Context mContext;
        private final String mProductId;
        private String mGrayConfigValue = "";
        private final List<IJsApiInterceptor> mInterceptors = new ArrayList<>();

        public Builder(Context context, String productId) {
            mContext = context.getApplicationContext();
            mProductId = productId;
        }

        public Builder setGrayConfigValue(String grayConfigValue) {
            mGrayConfigValue = grayConfigValue == null ? "" : grayConfigValue;
            return this;
        }

        public Builder addJsApiInterceptor(IJsApiInterceptor interceptor) {
            mInterceptors.add(interceptor);
            return this;
        }

        /**
         * Pages always run in the system web view here, so the choice changes nothing.
         */
        public Builder forceUseSystemWeb(boolean force) {
            return this;
        }

        /**
         * Interceptors added later win over earlier ones for the same JS API.
         */
        public void build() {
            sProductId = mProductId == null ? "" : mProductId;
            sGrayConfigValue = mGrayConfigValue;
            for (IJsApiInterceptor interceptor : mInterceptors) {
                JsInterceptorManager.getInstance().addJsApiInterceptor(interceptor);
            }
            JsApiRegister.INSTANCE.registerJsApiExecutor("vip.recover", RecoveryExecutor.class);
            JsApiRegister.INSTANCE.registerJsApiExecutor("vip.showDialog", ShowDialogExecutor.class);
        }
    }
}
