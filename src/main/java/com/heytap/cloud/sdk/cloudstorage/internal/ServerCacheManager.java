/*
 * Asks the server to delete what an expired upload left behind and reports the result through a
 * DeleteCacheHandler. deleteServerExpiredFile puts the file key and local path in a JSON body and
 * sends it through FileSyncModel.postAsync, with the access token and public key as headers. When
 * the completion callback reports a retryable failure, the method calls itself with retried raised
 * by one. The handler gets onSuccess, or onFailure with the last ResponseInfo.
 */
package com.heytap.cloud.sdk.cloudstorage.internal;

import android.text.TextUtils;

import com.heytap.cloud.sdk.cloudstorage.http.FileSyncModel;
import com.heytap.cloud.sdk.cloudstorage.http.HttpUrlProvider;
import com.heytap.cloud.sdk.cloudstorage.http.ResponseInfo;
import com.heytap.cloud.sdk.cloudstorage.utils.StringMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deletes what an unfinished, expired upload left on the server; retried up to three times.
 */
public final class ServerCacheManager {
    /**
     * This counts retries, not attempts. A call started with retried 0 that keeps needing a retry
     * is sent four times (retried 0, 1, 2, 3) before onFailure.
     */
    private static final int RETRY_MAX = 3;

    public interface DeleteCacheHandler {
        void onSuccess();

        void onFailure(ResponseInfo info);
    }

    private ServerCacheManager() {
    }

    public static void deleteServerExpiredFile(final String fileKey, final String fileLocalPath,
                                               final String publicKey, final String accessToken,
                                               final int retried, final DeleteCacheHandler handler) {
        String url = HttpUrlProvider.getInstance().getDeleteInvalidFileUrl();
        // Without a delete URL nothing is sent, and the failure is reported at once as a network
        // error with no retry.
        if (TextUtils.isEmpty(url)) {
            handler.onFailure(ResponseInfo.networkError());
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("key", fileKey);
            body.put("filePath", fileLocalPath);
        } catch (JSONException e) {
            handler.onFailure(ResponseInfo.invalidArgument(e.getMessage()));
            return;
        }
        StringMap headers = new StringMap()
                .put("OCLOUD-ACCESSTOKEN", accessToken)
                .put("OCLOUD-PUBLICKEY", publicKey);
        FileSyncModel.postAsync(null, url, body, FileSyncModel.JsonMime, headers, null,
                new ICompletionHandler() {
                    @Override
                    public void complete(ResponseInfo info, byte[] response) {
                        if (info.isOK()) {
                            handler.onSuccess();
                        } else if (info.needRetry() && retried < RETRY_MAX) {
                            // The retry passes on the same handler, so the caller sees only the
                            // final outcome. It starts only from the previous request's completion
                            // callback.
                            deleteServerExpiredFile(fileKey, fileLocalPath, publicKey, accessToken, retried + 1, handler);
                        } else {
                            handler.onFailure(info);
                        }
                    }
                }, null);
    }
}
