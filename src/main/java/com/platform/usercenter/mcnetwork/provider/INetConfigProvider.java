package com.platform.usercenter.mcnetwork.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Network settings of a debug build (served by the route /debug/networkConfigModule when such a
 * module is present): the host to use and whether to use https.
 */
public interface INetConfigProvider extends IProvider {
    String getHostByEnvironment();

    boolean isHttps();
}
