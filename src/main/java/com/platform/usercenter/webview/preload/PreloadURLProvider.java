/*
 * Chooses the base URL for preload configs by environment. A non-empty backend.server.url system
 * property takes precedence. Otherwise the environment value read from EnvConstantManager picks
 * one of three encoded URLs, and each is decoded on every call.
 */
package com.platform.usercenter.webview.preload;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.env.EnvConstantManager;

public class PreloadURLProvider {

    /**
     * Holds only static members; the throwing constructor blocks instantiation, including through
     * reflection.
     */
    private PreloadURLProvider() {
        throw new IllegalStateException("PreloadURLProvider class");
    }

    private final static int SERVER_NORMAL = 0;
    private final static int SERVER_TEST = 1;
    private final static int SERVER_DEV = 2;
    private final static int SERVER_NEW_DEV = 3;
    private final static int SERVER_PRE = 4;

    /**
     * Read once when the class is initialised, so a later environment change is not seen by
     * getPreloadHttpsUrl.
     */
    private static final int SERVER_DECISION = EnvConstantManager.getInstance().ENV();

    /**
     * These constants are stored encoded; use the getters below to get the decoded form.
     */
    public static final String SERVER_RELEASE_URL = "`||x{2''|a|if&`mq|ix&kge'";
    public static final String SERVER_TEST_1_URL = "`||x{2''|a|if%|m{|&\u007fifqgd&kge'";
    public static final String SERVER_TEST_3_URL = "`||x{2''|a|if%|m{|;&\u007fifqgd&kge'";

    @SuppressWarnings("unused")
    public static String getPreloadHttpsUrl() {
        // The setting backend.server.url points the preload configs at a server of the tester's choice.
        String serverUrl = System.getProperty("backend.server.url");
        if (serverUrl != null && !serverUrl.isEmpty()) {
            return serverUrl;
        }
        // SERVER_DEV and SERVER_NEW_DEV share the test-3 URL. SERVER_NORMAL, SERVER_PRE and any
        // unknown value fall through to the release URL.
        switch (SERVER_DECISION) {
            case SERVER_DEV:
            case SERVER_NEW_DEV:
                return getServerTest3Url();
            case SERVER_TEST:
                return getServerTestUrl();
            default:
                return getServerReleaseUrl();
        }
    }

    public static String getServerReleaseUrl() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(SERVER_RELEASE_URL);
    }
    public static String getServerTest3Url() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(SERVER_TEST_3_URL);
    }
    public static String getServerTestUrl() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(SERVER_TEST_1_URL);
    }
}
