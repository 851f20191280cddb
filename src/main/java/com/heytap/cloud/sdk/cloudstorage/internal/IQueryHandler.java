package com.heytap.cloud.sdk.cloudstorage.internal;

import com.heytap.cloud.sdk.cloudstorage.http.ResponseInfo;

/**
 * Result of a query to the log service (upload host, server records).
 */
public interface IQueryHandler {
    void onSuccess();

    void onFailure(ResponseInfo info);
}
