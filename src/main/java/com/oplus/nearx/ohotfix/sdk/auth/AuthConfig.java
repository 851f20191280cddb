/*
 * Carries an SDK key, a secret and a boolean environment flag as a mutable serializable value; the
 * two-argument constructor leaves the flag at false.
 */
package com.oplus.nearx.ohotfix.sdk.auth;

import android.text.TextUtils;

import java.io.Serializable;

public class AuthConfig implements Serializable {


    private String sdkKey;
    private String sdkSecret;
    private boolean urlEnv = false;

    public AuthConfig(String sdkKey, String sdkSecret, boolean urlEnv) {
        this.sdkKey = sdkKey;
        this.sdkSecret = sdkSecret;
        this.urlEnv = urlEnv;
    }

    /**
     * Replaces a null or empty key with "" in the field itself, so once this has run, getPatchName
     * and toString also see "" instead of null.
     */
    public String getSdkKey() {

        if (TextUtils.isEmpty(sdkKey)) {
            sdkKey = "";
        }
        return sdkKey;
    }

    public AuthConfig(String sdkKey, String sdkSecret) {
        this.sdkKey = sdkKey;
        this.sdkSecret = sdkSecret;
    }

    /**
     * Joins key and secret with no separator, e.g. key "ab" and secret "cd" give "abcd"; it reads
     * the field directly, so a key never passed through getSdkKey stays as it was set.
     */
    public String getPatchName() {
        return sdkKey + sdkSecret;
    }


    public String getSdkSecret() {
        return sdkSecret;
    }

    public boolean isUrlEnv() {
        return urlEnv;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public void setSdkSecret(String sdkSecret) {
        this.sdkSecret = sdkSecret;
    }

    public void setUrlEnv(boolean urlEnv) {
        this.urlEnv = urlEnv;
    }

    @Override
    public String toString() {
        return "AuthConfig{" +
                "sdkKey='" + sdkKey + '\'' +
                ", sdkSecret='" + sdkSecret + '\'' +
                '}';
    }
}
