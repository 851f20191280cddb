/*
 * Flat Parcelable holder for OAuth results: preload fields (decisionUri, processSessionId,
 * protocolUri), code and redirect_uri, and access-token fields. writeToParcel and the Parcel
 * constructor handle ten fields in one matching order. omsoAuthError is left out of both, so it is
 * always null on an instance rebuilt from a Parcel.
 */
package com.platform.oms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OMSOAuthResult implements Parcelable {

    /**
     * Every field starts null, or 0 for expires_in, until set.
     */
    public OMSOAuthResult() {
    }

    /**
     * Pre load URL Response
     */
    public String decisionUri;
    public String processSessionId;


    /**
     * Authorization Code
     */
    public String code;

    /**
     * 返回参数 redirect_uri
     */
    public String redirect_uri;

    /**
     * Authorization Access Token
     */
    public String access_token;
    /**
     * The only non-string field; it is parcelled with writeLong in sixth position.
     */
    public long expires_in;
    public String scope;
    public String id_token;
    public String token_type;
    public String protocolUri;

    /**
     * 请求返回异常
     */
    public OMSOAuthError omsoAuthError;

    /**
     * Has no fields or methods, so toString below prints it with the default Object form.
     */
    public static class OMSOAuthError {
    }

    /**
     * Preload fields come first, then code, redirect_uri and the token fields, with protocolUri
     * last; the reader must follow this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.decisionUri);
        dest.writeString(this.processSessionId);
        dest.writeString(this.code);
        dest.writeString(this.redirect_uri);
        dest.writeString(this.access_token);
        dest.writeLong(this.expires_in);
        dest.writeString(this.scope);
        dest.writeString(this.id_token);
        dest.writeString(this.token_type);
        dest.writeString(this.protocolUri);
    }

    protected OMSOAuthResult(Parcel in) {
        this.decisionUri = in.readString();
        this.processSessionId = in.readString();
        this.code = in.readString();
        this.redirect_uri = in.readString();
        this.access_token = in.readString();
        this.expires_in = in.readLong();
        this.scope = in.readString();
        this.id_token = in.readString();
        this.token_type = in.readString();
        this.protocolUri = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OMSOAuthResult> CREATOR = new Creator<OMSOAuthResult>() {
        @Override
        public OMSOAuthResult createFromParcel(Parcel source) {
            return new OMSOAuthResult(source);
        }

        @Override
        public OMSOAuthResult[] newArray(int size) {
            return new OMSOAuthResult[size];
        }
    };

    /**
     * Unlike writeToParcel, this includes omsoAuthError and prints null when it is unset.
     */
    @Override
    public String toString() {
        return "OMSOAuthResult{" +
                "decisionUri='" + decisionUri + '\'' +
                ", processSessionId='" + processSessionId + '\'' +
                ", code='" + code + '\'' +
                ", redirect_uri='" + redirect_uri + '\'' +
                ", access_token='" + access_token + '\'' +
                ", expires_in=" + expires_in +
                ", scope='" + scope + '\'' +
                ", id_token='" + id_token + '\'' +
                ", token_type='" + token_type + '\'' +
                ", protocolUri='" + protocolUri + '\'' +
                ", omsoAuthError=" + omsoAuthError +
                '}';
    }
}
