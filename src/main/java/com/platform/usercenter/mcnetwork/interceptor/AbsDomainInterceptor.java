package com.platform.usercenter.mcnetwork.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the host (and port, when it names one) that getNewHost chooses, with the
 * scheme and path of createHttpUrlBuilder; white-listed urls go unchanged.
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
        // The subclass gives scheme and path; newHost is "host" or "host:port".
        HttpUrl switched = createHttpUrlBuilder(url).build();
        HttpUrl hostUrl = HttpUrl.parse(switched.scheme() + "://" + newHost);
        HttpUrl.Builder builder = switched.newBuilder().host(hostUrl != null ? hostUrl.host() : newHost);
        if (hostUrl != null) {
            builder.port(hostUrl.port());
        }
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }
}
