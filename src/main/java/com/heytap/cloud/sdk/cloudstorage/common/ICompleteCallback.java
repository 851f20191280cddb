package com.heytap.cloud.sdk.cloudstorage.common;

import com.heytap.cloud.sdk.cloudstorage.http.ResponseInfo;

/**
 * Told when an upload ends. resultCode: 1 done, 2 failed, 3 cancelled, 4 paused.
 */
public interface ICompleteCallback {
    void onComplete(OCUploadOption option, int resultCode, String response, ResponseInfo responseInfo);
}
