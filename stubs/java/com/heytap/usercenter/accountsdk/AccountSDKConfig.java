// Stand-in for the account SDK (sign-in service, not rebuilt): the server environment it uses.
package com.heytap.usercenter.accountsdk;

public class AccountSDKConfig {
    public static ENV sEnv = ENV.ENV_RELEASE;

    /** Server environments. */
    public enum ENV {
        ENV_RELEASE,
        ENV_PRE,
        ENV_TEST_1,
        ENV_TEST_3,
        ENV_DEV
    }
}
