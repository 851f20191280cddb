/*
 * Picks the backend base URL: an override from a system property if present, otherwise a host
 * provider chosen by the environment value from EnvConstantManager, then a host chosen by the
 * device region. Each call builds a new factory and provider, and the provider's getter decodes
 * the host again.
 */
package com.platform.usercenter.support.network;

import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.env.EnvConstantManager;

public class HostManager {
    /**
     * Values compared against EnvConstantManager.getInstance().ENV() by HostFactory.
     */
    private static final int SERVER_NORMAL = 0;
    private static final int SERVER_TEST = 1;
    private static final int SERVER_DEV = 2;
    private static final int SERVER_NEW_DEV = 3;
    private static final int SERVER_PRE = 4;

    public static String getBaseUrl() {
        // The system property backend.server.url, when set, points every host at that server.
        String url = System.getProperty("backend.server.url");
        if (url != null && !url.isEmpty()) {
            return url;
        }
        HostFactory hostFactory = new HostFactory();
        IHostProvider hostProvider = hostFactory.createHostProvider(EnvConstantManager.getInstance().ENV());
        String serverHost;
        // Example: region "IN" with environment 1 calls Test1HostProvider.getInHost(); any region
        // other than "CN" or "IN" uses getSgHost.
        String curRegion = McDeviceInfoUtil.getCurRegion();
        switch (curRegion) {
            case "CN":
                serverHost = hostProvider.getCnHost();
                break;
            case "IN":
                serverHost = hostProvider.getInHost();
                break;
            default:
                serverHost = hostProvider.getSgHost();
                break;
        }
        return serverHost;
    }

    /**
     * Maps 1 to Test1HostProvider, 2 to Test3HostProvider and 3 to DevHostProvider.
     */
    private static class HostFactory {
        public IHostProvider createHostProvider(int env) {
            switch (env) {
                case SERVER_TEST:
                    return new Test1HostProvider();
                case SERVER_DEV:
                    return new Test3HostProvider();
                case SERVER_NEW_DEV:
                    return new DevHostProvider();
                case SERVER_PRE:
                case SERVER_NORMAL:
                // Environments 0 and 4 and any unknown value fall through to the release hosts.
                default:
                    return new ReleaseHostProvider();
            }
        }
    }
}
