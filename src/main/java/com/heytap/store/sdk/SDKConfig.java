package com.heytap.store.sdk;

import android.app.Application;
import android.content.Context;

/**
 * 宿主初始化商城 SDK 时给出的配置：应用、渠道、应用 id、是否已通过隐私确认。
 */
public class SDKConfig {
    public final Context mContext;
    public final boolean mIsCtaCheckPass;
    public final String sAppChannel;
    public final String sAppId;
    public final String imei;

    private SDKConfig(Builder builder) {
        this.mContext = builder.context;
        this.mIsCtaCheckPass = builder.ctaCheckPass;
        this.sAppChannel = builder.appChannel;
        this.sAppId = builder.appId;
        this.imei = builder.imei;
    }

    public static class Builder {
        private Application context;
        private boolean ctaCheckPass;
        private String appChannel = "";
        private String appId = "";
        private String imei = "";

        public Builder setContext(Application context) {
            this.context = context;
            return this;
        }

        /** 宿主已取得用户的隐私同意，SDK 才会完成初始化 */
        public Builder setCtaCheckPass(boolean ctaCheckPass) {
            this.ctaCheckPass = ctaCheckPass;
            return this;
        }

        public Builder setsAppChannel(String appChannel) {
            this.appChannel = appChannel == null ? "" : appChannel;
            return this;
        }

        public Builder setsAppId(String appId) {
            this.appId = appId == null ? "" : appId;
            return this;
        }

        public Builder setImei(String imei) {
            this.imei = imei == null ? "" : imei;
            return this;
        }

        public SDKConfig builder() {
            return new SDKConfig(this);
        }
    }
}
