// Stand-in for the account SDK (sign-in service, not rebuilt): the callback of an account request.
package com.heytap.usercenter.accountsdk.http;

public class AccountNameTask {

    /** Progress and result of an account request. */
    public interface onReqAccountCallback<T> {
        void onReqStart();

        void onReqLoading();

        void onReqFinish(T result);
    }
}
