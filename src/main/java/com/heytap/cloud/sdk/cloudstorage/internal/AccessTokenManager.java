/*
 * Requests a new access token from the log service and stores three things in shared preferences
 * for the upload requests to read: the token, the time it was received, and the AES key sent with
 * it. The request posts the app's package, the device id and the old token. The handler then gets
 * onFailure with the response when the answer is not 200 or has no token, and onSuccess with the
 * token otherwise. The class also passes the new upload config carried by a public-key-expired
 * answer on to ServerConfigManager.
 */
package com.heytap.cloud.sdk.cloudstorage.internal;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.cloud.sdk.cloudstorage.common.OCloudSyncManager;
import com.heytap.cloud.sdk.cloudstorage.http.FileSyncModel;
import com.heytap.cloud.sdk.cloudstorage.http.HttpUrlProvider;
import com.heytap.cloud.sdk.cloudstorage.http.ResponseInfo;
import com.heytap.cloud.sdk.cloudstorage.utils.ApkInfoHelper;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudDeviceInfo;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudStorageLogUtil;
import com.heytap.cloud.sdk.cloudstorage.utils.SharedPrefUtils;
import com.heytap.cloud.sdk.cloudstorage.utils.StringMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the access token (and the AES key that goes with it) from the log service, and keeps both,
 * with the time they were got, for the upload requests.
 */
public final class AccessTokenManager {
    private static final String TAG = "AccessTokenManager";

    /**
     * The holder class is loaded on the first getInstance call. Class loading creates the single
     * instance exactly once and makes it thread-safe.
     */
    private static final class Holder {
        private static final AccessTokenManager INSTANCE = new AccessTokenManager();
    }

    private AccessTokenManager() {
    }

    public static AccessTokenManager getInstance() {
        return Holder.INSTANCE;
    }

    /** Asks for a new token; the expired one is sent along. */
    public void reqAccessToken(final IAccessTokenQueryHandler handler, String oldToken) {
        String url = HttpUrlProvider.getInstance().getAccessTokenUrl();
        // Without a URL, no request is sent and the failure is reported as a network error.
        if (TextUtils.isEmpty(url)) {
            handler.onFailure(ResponseInfo.networkError());
            return;
        }
        final Context context = OCloudSyncManager.getInstance().getApplicationContext();
        JSONObject body = new JSONObject();
        try {
            body.put("appId", ApkInfoHelper.getPackageName(context));
            body.put("deviceId", CloudDeviceInfo.getDeviceId());
            // A null old token is sent as an empty string, so the key is always present in the
            // body.
            body.put("oldAccessToken", oldToken == null ? "" : oldToken);
        } catch (JSONException e) {
            // A failure while building the body is reported as an invalid argument, and nothing is
            // sent.
            handler.onFailure(ResponseInfo.invalidArgument(e.getMessage()));
            return;
        }
        FileSyncModel.postAsync(null, url, body, FileSyncModel.JsonMime, new StringMap(), null,
                new ICompletionHandler() {
                    @Override
                    public void complete(ResponseInfo info, byte[] response) {
                        // The token is read from data.accessToken. optString returns an empty
                        // string when the field is missing, and the check below treats that as a
                        // failure.
                        JSONObject data = info.mBody == null ? null : info.mBody.optJSONObject("data");
                        String token = data == null ? null : data.optString("accessToken");
                        if (!info.isOK() || TextUtils.isEmpty(token)) {
                            CloudStorageLogUtil.e(TAG, "reqAccessToken failed, " + info);
                            handler.onFailure(info);
                            return;
                        }
                        // The token and timestamp are stored before the handler runs, so anything
                        // the handler starts can already read them.
                        SharedPrefUtils.putAccessToken(context, token);
                        SharedPrefUtils.putAccessTokenTimestamp(context, System.currentTimeMillis());
                        String aesKey = data.optString("aesSecretKey");
                        // When the answer has no AES key, the stored key is left as it was.
                        if (!TextUtils.isEmpty(aesKey)) {
                            SharedPrefUtils.putAesSecretToken(context, aesKey);
                        }
                        handler.onSuccess(token);
                    }
                }, null);
    }

    /** Takes the new upload config that an answer about an outdated public key carries. */
    public void updateConfig(JSONObject body) {
        // A body without a data object changes nothing. Otherwise the data object's JSON text is
        // handed over whole.
        JSONObject data = body == null ? null : body.optJSONObject("data");
        if (data != null) {
            ServerConfigManager.getInstance().updateConfig(data.toString());
        }
    }
}
