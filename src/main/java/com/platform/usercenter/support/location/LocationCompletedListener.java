/*
 * Callback that receives either a location result or an error code with a message.
 */
package com.platform.usercenter.support.location;

public interface LocationCompletedListener {
    void onCompleted(LocationInfoEntity locationInfo);

    void onFail(int errorCode, String message);
}
