// Stand-in for the account SDK (sign-in service, not rebuilt): who calls the account service (package and version).
package com.platform.usercenter.account.ams.ipc;

public class BasicInfoBean {
    public final String packageName;
    public final long versionCode;

    public BasicInfoBean(String packageName, long versionCode) {
        this.packageName = packageName;
        this.versionCode = versionCode;
    }
}
