package com.heytap.webpro.jsbridge.interceptor;

import android.text.TextUtils;

/**
 * Interceptor for the one JS API named by product and method.
 */
public abstract class BaseJsApiInterceptor implements IJsApiInterceptor {
    private final String mProduct;
    private final String mMethod;

    protected BaseJsApiInterceptor(String product, String method) {
        mProduct = product;
        mMethod = method;
    }

    @Override
    public boolean isIntercept(String product, String method) {
        return TextUtils.equals(mProduct, product) && TextUtils.equals(mMethod, method);
    }
}
