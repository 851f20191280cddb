// Stand-in for the account SDK (sign-in service, not rebuilt): the profile of a signed-in user.
package com.heytap.usercenter.accountsdk.model;

public class BasicUserInfo {
    public String accountName;
    public String ssoid;
    public String avatarUrl;
    public String boundEmail;
    public String boundPhone;
    public String country;
    public String countryCallingCode;
    public String status;
    public String userName;
    public String gender;
    public boolean userNameNeedModify;
    public long validTime;
    public String jsonString;
    public String registerTime;
    public String classifyByAge;
}
