package com.platform.usercenter.credits;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Answer of an account request made through the credit SDK. The entity classes carry the fields
 * that the SDK fills from the account service.
 */
@Keep
public interface AccountCallBack<T> {

    void callBack(T t);

    @Keep
    class AccountEntity {
        public String ssoid;
        public String accountName;
        public String accountCountry;
        public String authToken;
        public String deviceId;
        public String userName;
    }

    @Keep
    class ReSigninInfo {
        public String authToken;
        public String ssoid;
        public String userName;
    }
}
