package com.heytap.cloud.sdk.cloudstorage.internal;

import com.heytap.cloud.sdk.cloudstorage.http.ResponseInfo;

/**
 * Result of an access token request.
 */
public interface IAccessTokenQueryHandler {
    void onSuccess(String accessToken);

    void onFailure(ResponseInfo info);
}
