/*
 * Grows one StringBuilder from a base user agent through chained append calls, each adding a
 * key/value marker, and returns the text from buildString. The wrapper methods only fix the key
 * name; all rules about skipping live in append.
 */
package com.platform.usercenter.mws.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Builds a web view user agent: the base agent followed by " key/value" markers that pages read.
 * Empty values are left out.
 */
public class MwsUaBuilder {
    private final Context mContext;
    private final StringBuilder mUa;

    private MwsUaBuilder(Context context, String baseUa) {
        mContext = context;
        mUa = new StringBuilder(baseUa == null ? "" : baseUa);
    }

    public static MwsUaBuilder with(Context context, String baseUa) {
        return new MwsUaBuilder(context, baseUa);
    }

    public MwsUaBuilder append(String key, String value) {
        // A marker is skipped when key or value is empty, or when " key/" already occurs, so the
        // first value for a key wins, even one already in the base agent. For example, base "X
        // pkg/a" plus append("pkg", "b") stays "X pkg/a".
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && mUa.indexOf(" " + key + "/") < 0) {
            mUa.append(' ').append(key).append('/').append(value);
        }
        return this;
    }

    /**
     * The markers every page of the app gets: package and Android version.
     */
    public MwsUaBuilder appendCommonV2() {
        if (mContext != null) {
            append("pkg", mContext.getPackageName());
        }
        return append("androidSdk", String.valueOf(Build.VERSION.SDK_INT));
    }

    public MwsUaBuilder appendJsExt(String version) {
        return append("jsExt", version);
    }

    public MwsUaBuilder appendSwitchHost(String version) {
        return append("switchHost", version);
    }

    public MwsUaBuilder appendWebFitVersion(String version) {
        return append("webFit", version);
    }

    public MwsUaBuilder appendBrand(String brand) {
        return append("brand", brand);
    }

    public MwsUaBuilder appendVersionName(String versionName) {
        return append("appVersionName", versionName);
    }

    public MwsUaBuilder appendEncrypt(String version) {
        return append("encrypt", version);
    }

    public MwsUaBuilder appendBusiness(String business) {
        return append("business", business);
    }

    public MwsUaBuilder appendClientType(String clientType) {
        return append("clientType", clientType);
    }

    public MwsUaBuilder appendColor(String deepColor, String lightColor) {
        // Spaces are removed because markers are separated by spaces, and a colour value
        // containing spaces would split into stray pieces.
        append("deepColor", deepColor == null ? null : deepColor.replace(" ", ""));
        return append("lightColor", lightColor == null ? null : lightColor.replace(" ", ""));
    }

    public String buildString() {
        return mUa.toString();
    }
}
