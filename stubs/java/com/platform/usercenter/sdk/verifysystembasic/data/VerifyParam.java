// Stand-in for the account SDK's real-name verification (not rebuilt): what a verification is
// asked for (the business asking, the operation, and the user by token or by ssoid).
package com.platform.usercenter.sdk.verifysystembasic.data;

public class VerifyParam {
    public final String appId;
    public final String bizk;
    public final String bizs;
    public final String businessId;
    public final String operateType;
    public final String requestCode;
    public final String userToken;
    public final String ssoId;

    private VerifyParam(Builder builder) {
        appId = builder.appId;
        bizk = builder.bizk;
        bizs = builder.bizs;
        businessId = builder.businessId;
        operateType = builder.operateType;
        requestCode = builder.requestCode;
        userToken = builder.userToken;
        ssoId = builder.ssoId;
    }

    public static class Builder {
        private String appId;
        private String bizk;
        private String bizs;
        private String businessId;
        private String operateType;
        private String requestCode;
        private String userToken;
        private String ssoId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder bizk(String bizk) {
            this.bizk = bizk;
            return this;
        }

        public Builder bizs(String bizs) {
            this.bizs = bizs;
            return this;
        }

        public Builder businessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public Builder operateType(String operateType) {
            this.operateType = operateType;
            return this;
        }

        public Builder requestCode(String requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder userToken(String userToken) {
            this.userToken = userToken;
            return this;
        }

        public Builder ssoId(String ssoId) {
            this.ssoId = ssoId;
            return this;
        }

        public VerifyParam create() {
            return new VerifyParam(this);
        }
    }
}
