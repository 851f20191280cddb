/*
 * Fetches the upload host from a server-config endpoint, caches it, and saves the rest of the
 * returned configuration into shared preferences. reqUploadHost either answers at once from the
 * cached mUploadHost or calls post. post builds a JSON request on the given Handler's thread and
 * sends it asynchronously. The response's "data" string passes through getHost into updateConfig,
 * which parses it, stores server version, bucket, public key and manufacturer, and returns the
 * host name. On retryable failures post schedules itself again after a fixed delay, up to three
 * retries. One instance is shared through a holder class, so mUploadHost is process-wide state.
 */
package com.heytap.cloud.sdk.cloudstorage.internal;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.heytap.cloud.sdk.cloudstorage.common.OCloudSyncManager;
import com.heytap.cloud.sdk.cloudstorage.http.FileSyncModel;
import com.heytap.cloud.sdk.cloudstorage.http.HttpUrlProvider;
import com.heytap.cloud.sdk.cloudstorage.http.ResponseInfo;
import com.heytap.cloud.sdk.cloudstorage.utils.ApkInfoHelper;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudStorageLogUtil;
import com.heytap.cloud.sdk.cloudstorage.utils.SharedPrefUtils;
import com.heytap.cloud.sdk.cloudstorage.utils.StringMap;
import com.heytap.cloud.sdk.cloudstorage.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerConfigManager {
    private static final String TAG = "ServerConfigManager";

    /**
     * Fixed delay with no backoff, so retries start roughly 5 s, 10 s and 15 s after the first
     * failure, plus request time.
     */
    private static final int retryDelayMs = 5 * 1000;  // 重试等待时长
    /**
     * Cached upload host, written from the HTTP completion callback without synchronization and
     * read by reqUploadHost and getUploadHost; null or empty means it has not been fetched yet.
     */
    String mUploadHost;

    private ServerConfigManager() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static ServerConfigManager instance = new ServerConfigManager();
    }

    public static ServerConfigManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The "data" field holds a JSON-encoded string rather than a nested object. A null object or
     * an empty "data" gives null; otherwise the string is parsed by updateConfig.
     */
    final String getHost(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }
        String address = jsonObject.optString("data");
        if (TextUtils.isEmpty(address)) {
            if (CloudStorageLogUtil.isQeAssert()) {
                CloudStorageLogUtil.e(TAG, "getHost() data is null.");
            }
            return null;
        } else {
            return updateConfig(address);
        }
    }


    /**
     * 获取上传host
     */
    final void post(final Handler handler, final int retry,
                    final IQueryHandler completeHandler) {
        // Work runs on the handler's thread, and retries call post again, so they also pass back
        // through this handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject body = new JSONObject();
                // Either exception is reported as invalidArgument and no request is sent.
                try {
                    Context context = OCloudSyncManager.getInstance().getApplicationContext();
                    body.put("appId", ApkInfoHelper.getPackageName(OCloudSyncManager.getInstance().getApplicationContext()));
                    body.put("sdkVersion", "1.1.9");
                    // Sends the server version last stored by updateConfig, so the request carries
                    // the config version this client already holds.
                    body.put("serverVersion", SharedPrefUtils.getServerVersion(context));
                } catch (JSONException e) {
                    CloudStorageLogUtil.e(TAG, "reqUploadHost JSONException " + e);
                    completeHandler.onFailure(ResponseInfo.invalidArgument(e.getMessage()));
                    return;
                } catch (Exception e) {
                    CloudStorageLogUtil.e(TAG, "reqUploadHost " + e);
                    completeHandler.onFailure(ResponseInfo.invalidArgument(e.getMessage()));
                    return;
                }

                ICompletionHandler completionHandler = new ICompletionHandler() {
                    @Override
                    public void complete(ResponseInfo info, byte[] response) {
                        try {
                            // A response without a parsed body is passed on as it is, with no
                            // retry, whatever the retry count.
                            if (null == info.mBody) {
                                completeHandler.onFailure(info);
                                return;
                            }
                            int code = info.mBody.optInt("code");
                            // Success needs both transport-level isOK and a body code of 200; an
                            // OK transport whose body says 500 falls into the failure branch.
                            if (info.isOK() && code == 200) {
                                String uploadHost = getHost(info.mBody);
                                if (CloudStorageLogUtil.isQeAssert()) {
                                    CloudStorageLogUtil.v(TAG, "post() address : " + uploadHost);
                                }
                                // An empty host after a successful call is reported as
                                // networkError, and mUploadHost keeps its previous value.
                                if (!StringUtils.isNullOrEmpty(uploadHost)) {
                                    mUploadHost = uploadHost;
                                    completeHandler.onSuccess();
                                } else {
                                    completeHandler.onFailure(ResponseInfo.networkError());
                                }
                                return;
                            } else {
                                CloudStorageLogUtil.e(TAG, "reqUploadHost failure , " + info.toString());
                                if (info.isUnderTrafficLimit()) {
                                    completeHandler.onFailure(info);
                                    return;
                                }

                                // The first call passes retry 0, so the checks allow retries 1 to
                                // 3, four attempts in all; a 403 code in the body stops at once.
                                if (code == 403 || retry >= 3) {
                                    completeHandler.onFailure(info);
                                    return;
                                }

                                if (info.mStatusCode == ResponseInfo.UNKNOWN_HOST) {
                                    completeHandler.onFailure(info);
                                    return;
                                }

                                // The delay runs on a new thread so that neither the handler
                                // thread nor the HTTP callback thread is blocked while waiting.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(retryDelayMs);
                                            post(handler, retry + 1, completeHandler);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        } catch (Exception e) {
                            // Any exception while reading the response is reported with the
                            // original info as a failure.
                            CloudStorageLogUtil.e(TAG, "reqUploadHost parsers status code failure,  "
                                    + e.toString());
                            completeHandler.onFailure(info);
                        }
                    }
                };

                StringMap headers = new StringMap();
                FileSyncModel.postAsync(null,
                        HttpUrlProvider.getInstance().getServerConfigUrl(),
                        body,
                        "application/json",
                        headers,
                        null,
                        completionHandler,
                        null);
            }
        });
    }

    /**
     * With a cached host and no forceUpdate, onSuccess runs synchronously on the caller's thread;
     * otherwise the result arrives later from the HTTP callback thread.
     */
    public void reqUploadHost(Handler handler, boolean forceUpdate, IQueryHandler completeHandler){
        if (TextUtils.isEmpty(mUploadHost) || forceUpdate) {
            post(handler, 0, completeHandler);
        } else {
            completeHandler.onSuccess();
        }
    }

    /**
     * Synchronized so that concurrent responses do not interleave their preference writes. Returns
     * hostName, which is an empty string when the field is absent, because optString returns ""
     * for missing keys.
     */
    public synchronized String updateConfig(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            //上传地址
            String uploadHost = json.optString("hostName");
            //manufacturer
            int manufacturer = json.optInt("manufacturer");
            // bucket
            String bucket = json.optString("bucket");
            long serverVersion = json.optLong("serverVersion");
            String appPk = json.optString("appPk");

            if (CloudStorageLogUtil.isQeAssert()) {
                CloudStorageLogUtil.e(TAG, "Host() uploadHost =  " + uploadHost + ", manufacturer "
                        + manufacturer + ", bucket " + bucket + ", serverVersion " +
                        serverVersion + ", appPk " + appPk);
            }

            // optLong gives 0 for a missing field, so only an explicit negative version is
            // rejected; rejection writes nothing and returns null, which post treats as a missing
            // host.
            if (serverVersion < 0) {
                return null;
            }

            Context context = OCloudSyncManager.getInstance().getApplicationContext();
            // The server version is always stored, even 0. Bucket and key are stored only when
            // non-empty and manufacturer only when positive, so earlier stored values survive
            // absent fields.
            SharedPrefUtils.putServerVersion(context, serverVersion);
            if (!StringUtils.isNullOrEmpty(bucket)) {
                SharedPrefUtils.putBucket(OCloudSyncManager.getInstance().getApplicationContext(), bucket.trim());
            }
            if (!StringUtils.isNullOrEmpty(appPk)) {
                SharedPrefUtils.putAppPublicKey(OCloudSyncManager.getInstance().getApplicationContext(), appPk.trim());
            }
            if (manufacturer > 0) {
                SharedPrefUtils.putManufacturer(OCloudSyncManager.getInstance().getApplicationContext(), manufacturer);
            }
            return uploadHost;
        } catch (JSONException e) {
            CloudStorageLogUtil.e(TAG, "parsers json failure, " + e.toString());
        } catch (Exception e) {
            CloudStorageLogUtil.e(TAG, "parsers json failure, " + e.toString());
        }
        // Any parse failure ends here and yields null.
        return null;
    }

    public String getUploadHost() {
        return mUploadHost;
    }
}
