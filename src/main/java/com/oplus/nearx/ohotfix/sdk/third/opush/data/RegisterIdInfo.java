/*
 * Records a push registration: app key, package name, registration id, app and SDK version
 * strings, app id, label and sdkKey. compareEqual decides whether a stored registration still
 * matches a new one, and getLabel normalises the label so that a missing label compares as empty.
 */
package com.oplus.nearx.ohotfix.sdk.third.opush.data;

import android.text.TextUtils;

import java.io.Serializable;

public class RegisterIdInfo implements Serializable
{
    private String appKey;
    private String appPackageName;
    private String regId;
    private String appVersionCode;
    private String sdkVersionCode;
    private String appId;
    private String label;
    private String sdkKey;

    /**
     * Returns false at once for a null argument or when this object's regId or appKey is null or
     * empty. Otherwise appKey, package name, app version, label and regId must all match ignoring
     * case; sdkVersionCode, appId and sdkKey play no part. This object's appPackageName and
     * appVersionCode must be non-null, while nulls on the argument just give false. For example,
     * labels null and "" both read as "", so they match.
     */
    public boolean compareEqual(RegisterIdInfo registerIdInfo)
    {
        return registerIdInfo != null && !TextUtils.isEmpty(regId)
                && !TextUtils.isEmpty(appKey)
                && appKey.equalsIgnoreCase(registerIdInfo.appKey)
                && appPackageName.equalsIgnoreCase(registerIdInfo.appPackageName)
                && appVersionCode.equalsIgnoreCase(registerIdInfo.appVersionCode)
                && getLabel().equalsIgnoreCase(registerIdInfo.getLabel())
                && regId.equalsIgnoreCase(registerIdInfo.regId);
    }

    /**
     * Maps both null and "" to "", so callers never get null; the field itself is left unchanged.
     */
    public String getLabel()
    {
        if (TextUtils.isEmpty(this.label))
        {
            return "";
        } else
        {
            return this.label;
        }
    }

    public String getAppId()
    {
        return appId;
    }

    public String getAppKey()
    {
        return appKey;
    }

    public String getAppPackageName()
    {
        return appPackageName;
    }

    public String getAppVersionCode()
    {
        return appVersionCode;
    }

    public String getRegId()
    {
        return regId;
    }

    public String getSdkKey()
    {
        return sdkKey;
    }

    public String getSdkVersionCode()
    {
        return sdkVersionCode;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public void setAppKey(String appKey)
    {
        this.appKey = appKey;
    }

    public void setAppPackageName(String appPackageName)
    {
        this.appPackageName = appPackageName;
    }

    public void setAppVersionCode(String appVersionCode)
    {
        this.appVersionCode = appVersionCode;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setRegId(String regId)
    {
        this.regId = regId;
    }

    public void setSdkKey(String sdkKey)
    {
        this.sdkKey = sdkKey;
    }

    public void setSdkVersionCode(String sdkVersionCode)
    {
        this.sdkVersionCode = sdkVersionCode;
    }

    /**
     * Prints the raw label field, so an unset label shows as null here even though getLabel
     * returns "".
     */
    @Override
    public String toString() {
        return "RegisterIdInfo{" +
                "appKey='" + appKey + '\'' +
                ", appPackageName='" + appPackageName + '\'' +
                ", regId='" + regId + '\'' +
                ", appVersionCode='" + appVersionCode + '\'' +
                ", sdkVersionCode='" + sdkVersionCode + '\'' +
                ", appId='" + appId + '\'' +
                ", label='" + label + '\'' +
                ", sdkKey='" + sdkKey + '\'' +
                '}';
    }
}
