/*
 * OkHttp interceptor that passes each request on unchanged and logs the URL and HTTP status code
 * of the response it gets back.
 */
package com.veldatia.credits;

import androidx.annotation.NonNull;

import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CreditLogInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Logging runs after proceed, so the URL is that of the response's request, which may
        // differ from the one passed in if later interceptors rewrote it.
        Response origin = chain.proceed(chain.request());
        // A logging failure is caught, so the caller still receives its response.
        try {
            McLogUtil.i("CreditLogInterceptor", "url:" + origin.request().url().toString()
                                                        + ",code:" + origin.code());
        } catch (Throwable e) {
            McLogUtil.e("CreditLogInterceptor", e.toString());
        }
        return origin;
    }
}
