// Stand-in for the account SDK (sign-in service, not rebuilt): the result callback of its calls.
package com.platform.usercenter.account.ams.apis;

public interface AcCallback<T> {
    void call(T t);
}
