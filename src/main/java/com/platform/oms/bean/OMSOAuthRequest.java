/*
 * Parcelable request carrying the parameters of an OAuth call: session token, scope, app id,
 * package name and signature, prompt and display options, and a request tag. Three scheme fields
 * start with fixed defaults and are reached through getters and setters, while the rest are public
 * fields set directly. writeToParcel and the Parcel constructor handle fifteen strings in one
 * shared order. getRequestTag always yields a non-null tag.
 */
package com.platform.oms.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class OMSOAuthRequest implements Parcelable {

    /**
     * Defaults to "session_token"; the constants below are compile-time constants, so using them
     * before their declaration is legal.
     */
    private String authenticationScheme = AUTHENTICATION_SCHEME_VALUE;
    private String appScheme = APP_SCHEME_VALUE;
    /**
     * Same default as appScheme, but a separate field that is parcelled separately, in last
     * position.
     */
    private String app_scheme = APP_SCHEME_VALUE;

    private final static String AUTHENTICATION_SCHEME_VALUE = "session_token";
    private final static String APP_SCHEME_VALUE = "android";

    /**
     * Session Token
     */
    public String authenticationToken;

    /**
     * 申请 Scope
     */
    public String scope;

    public String appType;

    /**
     * 应用 id
     */
    public String appId;

    /**
     * 响应类型
     */
    public String responseType;

    public String prompt;

    /**
     * 授权客户端类型
     */
    public String display;

    /**
     * 调用者应用包名
     */
    public String appPackage;

    /**
     * 调用者应用的包签名
     */
    public String packageSign;

    /**
     * 请求标示
     */
    public String requestTag;

    /**
     * Leaves every field except the three scheme defaults null.
     */
    public OMSOAuthRequest(){

    }


    public String appTrusted;
    public String showProtocol;


    /**
     * Order here differs from declaration order: showProtocol goes before appTrusted and
     * app_scheme comes last. The Parcel constructor reads in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authenticationScheme);
        dest.writeString(this.appScheme);
        dest.writeString(this.authenticationToken);
        dest.writeString(this.scope);
        dest.writeString(this.appType);
        dest.writeString(this.appId);
        dest.writeString(this.responseType);
        dest.writeString(this.prompt);
        dest.writeString(this.display);
        dest.writeString(this.appPackage);
        dest.writeString(this.showProtocol);
        dest.writeString(this.appTrusted);
        dest.writeString(this.packageSign);
        dest.writeString(this.requestTag);
        dest.writeString(this.app_scheme);
    }

    /**
     * Overwrites the scheme defaults with whatever was written, which is null if the sender held
     * null.
     */
    protected OMSOAuthRequest(Parcel in) {
        this.authenticationScheme = in.readString();
        this.appScheme = in.readString();
        this.authenticationToken = in.readString();
        this.scope = in.readString();
        this.appType = in.readString();
        this.appId = in.readString();
        this.responseType = in.readString();
        this.prompt = in.readString();
        this.display = in.readString();
        this.appPackage = in.readString();
        this.showProtocol = in.readString();
        this.appTrusted = in.readString();
        this.packageSign = in.readString();
        this.requestTag = in.readString();
        this.app_scheme = in.readString();
    }

    public static final Creator<OMSOAuthRequest> CREATOR = new Creator<OMSOAuthRequest>() {
        @Override
        public OMSOAuthRequest createFromParcel(Parcel source) {
            return new OMSOAuthRequest(source);
        }

        @Override
        public OMSOAuthRequest[] newArray(int size) {
            return new OMSOAuthRequest[size];
        }
    };

    /**
     * Returns "" rather than null when the request is null or its tag is null or empty, so callers
     * need no null check.
     */
    public static final String getRequestTag(OMSOAuthRequest oauthReq) {
        if (oauthReq != null && !TextUtils.isEmpty(oauthReq.requestTag)) {
            return oauthReq.requestTag;
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public String getApp_scheme() {
        return app_scheme;
    }

    public String getAuthenticationScheme() {
        return authenticationScheme;
    }

    public void setAppScheme(String appScheme) {
        this.appScheme = appScheme;
    }

    public void setApp_scheme(String app_scheme) {
        this.app_scheme = app_scheme;
    }

    public void setAuthenticationScheme(String authenticationScheme) {
        this.authenticationScheme = authenticationScheme;
    }

    /**
     * Prints every field except app_scheme.
     */
    @Override
    public String toString() {
        return "Request{" +
                "authenticationScheme='" + authenticationScheme + '\'' +
                ", appScheme='" + appScheme + '\'' +
                ", authenticationToken='" + authenticationToken + '\'' +
                ", scope='" + scope + '\'' +
                ", appType='" + appType + '\'' +
                ", appId='" + appId + '\'' +
                ", responseType='" + responseType + '\'' +
                ", prompt='" + prompt + '\'' +
                ", display='" + display + '\'' +
                ", appPackage='" + appPackage + '\'' +
                ", showProtocol='" + showProtocol + '\'' +
                ", appTrusted='" + appTrusted + '\'' +
                ", packageSign='" + packageSign + '\'' +
                ", requestTag='" + requestTag + '\'' +
                '}';
    }

}
