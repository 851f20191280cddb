// Stand-in for the account SDK (sign-in service, not rebuilt): the stored account of the device.
package com.heytap.usercenter.accountsdk.model;

public class AccountEntity {
    public String accountName;
    public String authToken;
    public String ssoid;
    public String deviceId;
}
