/*
 * The header cache is static, so it is shared by every HeaderInterceptor in the process: the biz
 * header of whichever instance builds the cache first decides the values for all modules until
 * clearCache runs. Each value is reduced to printable ASCII before it is set on the request.
 */
package com.platform.usercenter.mcnetwork.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.platform.usercenter.mcnetwork.header.UCDefaultBizHeader;
import com.platform.usercenter.mcnetwork.header.UCHeaderHelperV1;
import com.platform.usercenter.mcnetwork.header.UCHeaderHelperV2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's headers (UCHeaderHelperV1 and V2) to every request. The headers are built once
 * and kept until clearCache, e.g. when the privacy consent changes.
 */
public class HeaderInterceptor implements Interceptor {
    private static volatile Map<String, String> sCache;

    private final Context mContext;
    private final UCDefaultBizHeader mBizHeader;

    public HeaderInterceptor(Context context, UCDefaultBizHeader bizHeader) {
        // Keeps the application context when there is one, so the interceptor does not hold on to
        // a shorter-lived context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mBizHeader = bizHeader != null ? bizHeader : new UCDefaultBizHeader();
    }

    public static void clearCache() {
        sCache = null;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // Read once into a local so that a clearCache during this request cannot null it; two
        // threads may both build the map, and the last write stays.
        Map<String, String> headers = sCache;
        if (headers == null) {
            headers = new HashMap<>(UCHeaderHelperV1.buildHeader(mContext, mBizHeader));
            // V2 entries are put after V1 entries, so a key present in both would take the V2
            // value.
            headers.putAll(UCHeaderHelperV2.buildHeader(mContext, mBizHeader));
            sCache = headers;
        }
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                // header() replaces any header of the same name that is already on the request.
                builder.header(entry.getKey(), stripNonAscii(entry.getValue()));
            }
        }
        return chain.proceed(builder.build());
    }

    private static String stripNonAscii(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Keeps tab and 0x20 to 0x7E, the characters OkHttp accepts in a header value; for
            // example, "Café" becomes "Caf".
            if ((c > '\u001f' && c < '\u007f') || c == '\t') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
