/*
 * Provider interface with a single trigger for uploading logs.
 */
package com.torlevex.usercenter.api.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPublicLogProvider extends IProvider {
    void uploadLog();
}
