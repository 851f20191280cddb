/*
 * Adds a gray-environment header to outgoing OkHttp requests once a scope has been set through
 * setGrayScope. While the scope is null or empty, each request passes on unchanged.
 */
package com.platform.usercenter.net;

import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GrayEnvInterceptImpl implements Interceptor {
    private static final String KEY_GARY_ENV_HEADER = "X-Env";
    private String mGrayScope;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        McLogUtil.e("GrayEnvInterceptImpl",""+mGrayScope);
        if (!StringUtil.isEmptyOrNull(mGrayScope)) {
            // addHeader appends rather than replaces, so any "X-Env" header already on the request
            // is kept alongside this one.
            Request realRequest = request.newBuilder().addHeader(KEY_GARY_ENV_HEADER, mGrayScope).build();
            return chain.proceed(realRequest);
        } else {
            return chain.proceed(request);
        }
    }

    public void setGrayScope(String grayScope) {
        mGrayScope = grayScope;
    }
}
