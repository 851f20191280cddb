// Stand-in for the account SDK (sign-in service, not rebuilt): the settings an app registers for its app id.
package com.platform.usercenter.account.ams;

public class AcAccountConfig {
    public String appId;
    public String appKey;

    public AcAccountConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
