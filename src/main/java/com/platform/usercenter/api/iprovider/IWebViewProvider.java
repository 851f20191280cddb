package com.platform.usercenter.api.iprovider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens and preloads the member web pages, served by the route /memberWebview/provider.
 */
public interface IWebViewProvider extends IProvider {
    void preRequest(String url);

    boolean startVipFragment(Context context, String url);
}
