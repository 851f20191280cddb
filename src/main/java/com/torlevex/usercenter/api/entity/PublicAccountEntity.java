/*
 * Mutable account data returned by IPublicAccountProvider. All fields are public. Each constructor
 * fills only a subset, leaving the other fields at null, false or 0.
 */
package com.torlevex.usercenter.api.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class PublicAccountEntity {
    public String accountName;
    public String token;
    public String ssoid;
    public String deviceId;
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
    public boolean isLogin;
    
    // 无参构造函数
    public PublicAccountEntity() {
    }
    
    /**
     * Sets only the token.
     */
    public PublicAccountEntity(String token) {
        this.token = token;
    }
    
    /**
     * Sets login state, token and device id only.
     */
    public PublicAccountEntity(boolean isLogin, String token, String deviceId) {
        this.isLogin = isLogin;
        this.token = token;
        this.deviceId = deviceId;
    }
    
    /**
     * Sets every field except isLogin, which stays false.
     */
    public PublicAccountEntity(String accountName, String token, String ssoid, String deviceId, 
                              String avatarUrl, String boundEmail, String boundPhone, String country, 
                              String countryCallingCode, String status, String userName, String gender,
                              boolean userNameNeedModify, long validTime, String jsonString, 
                              String registerTime, String classifyByAge) {
        this.accountName = accountName;
        this.token = token;
        this.ssoid = ssoid;
        this.deviceId = deviceId;
        this.avatarUrl = avatarUrl;
        this.boundEmail = boundEmail;
        this.boundPhone = boundPhone;
        this.country = country;
        this.countryCallingCode = countryCallingCode;
        this.status = status;
        this.userName = userName;
        this.gender = gender;
        this.userNameNeedModify = userNameNeedModify;
        this.validTime = validTime;
        this.jsonString = jsonString;
        this.registerTime = registerTime;
        this.classifyByAge = classifyByAge;
    }
    
    /**
     * Prints only four fields, under the label "AccountEntity", and shows the token under the name
     * authToken.
     */
    @Override
    public String toString() {
        return "AccountEntity{" +
                "accountName='" + accountName + '\'' +
                ", authToken='" + token + '\'' +
                ", ssoid='" + ssoid + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
