// Stand-in for the account SDK (sign-in service, not rebuilt): the answer to a sign-in request.
package com.heytap.usercenter.accountsdk.model;

public class SignInAccount {
    public boolean isLogin;
    public String token;
    public String deviceId;
    public String resultCode;
    public String resultMsg;
    public BasicUserInfo userInfo;
}
