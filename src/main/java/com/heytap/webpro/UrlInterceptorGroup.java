package com.heytap.webpro;

import android.net.Uri;

import com.heytap.webpro.config.IUrlInterceptor;
import com.heytap.webpro.jsapi.IJsApiFragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Asks each url interceptor, the most recently added first; the first that returns true ends the
 * loop.
 */
class UrlInterceptorGroup implements IUrlInterceptor {

    private final List<IUrlInterceptor> mInterceptors = new CopyOnWriteArrayList<>();

    @Override
    public boolean intercept(IJsApiFragment fragment, Uri uri) {
        for (IUrlInterceptor interceptor : mInterceptors) {
            if (interceptor.intercept(fragment, uri)) {
                return true;
            }
        }
        return false;
    }

    void add(IUrlInterceptor interceptor) {
        mInterceptors.add(0, interceptor);
    }
}
