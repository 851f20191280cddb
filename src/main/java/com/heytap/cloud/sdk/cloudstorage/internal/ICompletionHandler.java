package com.heytap.cloud.sdk.cloudstorage.internal;

import com.heytap.cloud.sdk.cloudstorage.http.ResponseInfo;

/**
 * 文件上传接口，异步处理
 */
public interface ICompletionHandler {

    /**
     * 上传完成时的回调
     *
     * @param info     上传响应信息
     * @param response 上传的文件响应，HTTP Response Body
     */
    void complete(ResponseInfo info, byte[] response);
}
