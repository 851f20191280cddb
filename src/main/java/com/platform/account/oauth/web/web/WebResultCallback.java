/*
 * Reports a result: an id_token string on success, or an error code with a message.
 */
package com.platform.account.oauth.web.web;

public interface WebResultCallback {

    /**
     * 成功
     */
    public void onSuccess(String id_token);

    /**
     * 错误
     */
    public void onError(int errorCode, String errorMsg);
}
