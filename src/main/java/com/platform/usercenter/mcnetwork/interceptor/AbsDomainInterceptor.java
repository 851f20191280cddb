package com.platform.usercenter.mcnetwork.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the host that getNewHost chooses; white-listed urls go unchanged.
 */
public abstract class AbsDomainInterceptor implements Interceptor {

    protected abstract boolean shouldUpdateDomainConfig();

    protected abstract boolean isWhiteDomain(HttpUrl url);

    protected abstract String getNewHost(Request request);

    protected abstract HttpUrl.Builder createHttpUrlBuilder(HttpUrl originalHttpUrl);

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (isWhiteDomain(url)) {
            return chain.proceed(request);
        }
        String newHost = getNewHost(request);
        if (TextUtils.isEmpty(newHost) || newHost.equals(url.host())) {
            return chain.proceed(request);
        }
        HttpUrl newUrl = createHttpUrlBuilder(url).host(newHost).encodedPath(url.encodedPath()).build();
        return chain.proceed(request.newBuilder().url(newUrl).build());
    }
}
