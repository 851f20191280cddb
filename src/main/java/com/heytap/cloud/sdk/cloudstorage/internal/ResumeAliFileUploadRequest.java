/*
 * Uploads a file as a resumable multipart upload, reusing the chunk and block machinery inherited
 * from ResumeQiNiuFileUploadRequest and adding three extra server calls: init, upload_part and
 * upload_complete. execute either starts fresh, where initUpload fetches an upload id and key and
 * then chunking begins at offset 0, or resumes at a recorded offset. Chunking itself runs through
 * the inherited nextTask and onMakeBlock path, using URLs rewritten here. Before each non-zero
 * block start, and in the afterUploadComplete hook, the current part is registered with uploadPart
 * using its stored chunk context; registering the last part triggers uploadComplete, which removes
 * the local record and finishes. mUploadId, mFileKey, mHost and mContexts are shared across these
 * asynchronous callbacks.
 */
package com.heytap.cloud.sdk.cloudstorage.internal;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.heytap.cloud.sdk.cloudstorage.common.ICompleteCallback;
import com.heytap.cloud.sdk.cloudstorage.common.OCUploadOption;
import com.heytap.cloud.sdk.cloudstorage.http.ResponseInfo;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudStorageLogUtil;
import com.heytap.cloud.sdk.cloudstorage.utils.StringMap;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * file uploading task
 */
public class ResumeAliFileUploadRequest extends ResumeQiNiuFileUploadRequest {
    private static final String TAG = "ResumeAliFileUploadRequest";

    // Client requests upload init from client to OCLOUD-API,
    private static final String OLCOUD_URL_ALI_UPLOAD_INIT = "/logservice/v1/ali/init_multipart_upload";

    // OCLOUD-API returns uploadID and a unique key between the client and the OCLOUD-API
    // Then the client requests upload part(%Key%)
    private static final String OLCOUD_URL_ALI_UPLOAD_PART = "/logservice/v1/ali/upload_part";

    // Upload part success
    private static final String OLCOUD_URL_ALI_UPLOAD_COMPLETE = "/logservice/v1/ali/upload_complete";

    /**
     * The single %d placeholder is filled with the block size by getMakeBlockUrl.
     */
    private static final String OCLOUD_URL_Ali_MAKE_BLOCK = "/logservice/v1/ali/mkblk/%d";

    /**
     * Takes the chunk context string first, then the byte offset within the current part.
     */
    private static final String OCLOUD_URL_Ali_PUT_CHUNK = "/logservice/v1/ali/bput/%s/%d";

    /**
     * Lets callers of uploadPart choose what happens after a non-final part is registered, and how
     * to restart when the server reports a missing context.
     */
    private interface UploadPartHandler {
        void onSuccess();

        void onMissingContext();
    }

    /**
     * The offset sent to the server is relative to the current part, not to the file. For example,
     * file offset 5000000 gives 5000000 % 4194304 = 805696.
     */
    @Override
    protected String getPutChunkFileUrl(String host, long offset, String ctx) {
        int off = (int) (offset % 4194304L);
        return String.format(Locale.ENGLISH, host + OCLOUD_URL_Ali_PUT_CHUNK, ctx, off);
    }

    @Override
    protected String getMakeBlockUrl(String host, int size) {
        return String.format(Locale.ENGLISH, host + OCLOUD_URL_Ali_MAKE_BLOCK, size);
    }

    /**
     * A response flagged as deleted drops both the local and the server-side resume records before
     * the parent's completion handling runs. A later execute therefore cannot resume from stale
     * state.
     */
    @Override
    protected void onComplete(ResponseInfo info) {
        if (info.isDeleted()) {
            removeRecord();
            removeServerRecord();
        }
        super.onComplete(info);
    }

    public ResumeAliFileUploadRequest(Handler handler, OCUploadOption option, Configuration config,
                                      Context context, ICompleteCallback completeCallback) {
        super(handler, option, config, context, completeCallback);
    }

    /**
     * The success branch is empty because uploadPart itself calls uploadComplete when the
     * registered part is the last one. The hook only has to handle a missing context by re-sending
     * the whole part.
     */
    @Override
    protected void afterUploadComplete(final long offset, final long size, final int retried,
                                       final String host, final ICompletionHandler completionRet) {
        uploadPart(offset, 0, new UploadPartHandler() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onMissingContext() {
                // re-upload from the start of the current part
                long off = (calcPartNumber(offset) - 1) * 4194304L;
                nextTask(off, size, retried + 1, host);
            }
        });
    }

    /**
     * A new block starting at a non-zero offset first registers the part that the offset falls in,
     * and only then creates the block via the parent. Offset 0 has no finished part to register,
     * so it goes straight to the parent.
     */
    @Override
    protected void onMakeBlock(final String host, final long offset, final int size, final int retried,
                               final IProgressHandler progress, final ICompletionHandler completionRet) {
        if (offset != 0) {
            uploadPart(offset, 0, new UploadPartHandler() {
                @Override
                public void onSuccess() {
                    ResumeAliFileUploadRequest.super.onMakeBlock(host, offset, size, retried, progress,
                            completionRet);
                }

                @Override
                public void onMissingContext() {
                    // re-upload from the start of the current part
                    long off = (calcPartNumber(offset) - 1) * 4194304L;
                    // Restarts with the full file size, mSize, rather than the block size passed
                    // to this method, because nextTask takes the file length.
                    nextTask(off, mSize, retried + 1, host);
                }
            });
        } else {
            super.onMakeBlock(host, offset, size, retried, progress, completionRet);
        }
    }

    @Override
    protected void execute() {
        // A false result from init stops the request without calling onComplete here.
        if (!init()) {
            return;
        }
        // The recovered offset decides the path: 0 means a fresh multipart upload is needed, and
        // anything else reuses the upload id and key already held from the record.
        long off = recoveryFromRecord();
        firstUpload(off);
    }

    private void firstUpload(long offset) {
        if (offset == 0) {
            initUpload(0);
        } else {
            nextTask(offset, mSize, 0, mHost);
        }
    }

    /**
     * Any failure on this path ends in onComplete. Retries count through retried, which is capped
     * by mConfig.mRetryMax for retryable responses; the server-switch branch has no cap of its
     * own.
     */
    private void initUpload(final int retried) {
        String url = getUrl(mHost, OLCOUD_URL_ALI_UPLOAD_INIT);
        JSONObject body = new JSONObject();
        try {
            body.put("method", "init");
        } catch (JSONException e) {
            CloudStorageLogUtil.e(TAG, "initUpload JSONException " + e);
        }

        ICompletionHandler handler = new ICompletionHandler() {
            @Override
            public void complete(ResponseInfo info, byte[] response) {
                if (info.isOK()) {
                    if (CloudStorageLogUtil.isQeAssert()) {
                        CloudStorageLogUtil.d(TAG, "initUpload completed");
                    }
                    if (info.mBody != null) {
                        try {
                            // init response carries uploadId & key from server
                            JSONObject data = info.mBody.getJSONObject("data");
                            // optString yields an empty string for a missing field rather than
                            // throwing, so the emptiness check below is what catches absent
                            // values.
                            mUploadId = data.optString("uploadId");
                            mFileKey = data.optString("key");
                        } catch (Exception e) {
                            e.printStackTrace();
                            CloudStorageLogUtil.e(TAG, "Null uploadId or key from server");
                            ResponseInfo ret = ResponseInfo.networkError();
                            onComplete(ret);
                            return;
                        }
                        if (TextUtils.isEmpty(mUploadId) || TextUtils.isEmpty(mFileKey)) {
                            CloudStorageLogUtil.e(TAG, "Null uploadId or key from server");
                            ResponseInfo ret = ResponseInfo.networkError();
                            onComplete(ret);
                            return;
                        }
                        if (CloudStorageLogUtil.isQeAssert()) {
                            CloudStorageLogUtil.d(TAG, "init upload mFileKey = " + mFileKey + ", mUploadId = " + mUploadId);
                        }

                        // the initUpload operation is complete, initiate file chunks upload from 0Mb
                        nextTask(0, mSize, 0, mHost);
                    } else {
                        CloudStorageLogUtil.e(TAG, "Null info.body from server");
                        ResponseInfo res = ResponseInfo.networkError();
                        onComplete(res);
                    }
                    return;
                }

                if (info.needRetry() && retried < mConfig.mRetryMax) {
                    // Token, public-key or connection problems fetch a fresh access token before
                    // retrying; other retryable errors retry immediately.
                    if (info.accessTokenExpire() || info.publicKeyExpire() || info.isConnectionBroken()) {
                        IAccessTokenQueryHandler handler = new IAccessTokenQueryHandler() {
                            @Override
                            public void onSuccess(String accessToken) {
                                updateUploadConfig(accessToken);
                                initUpload(retried + 1);
                            }

                            @Override
                            public void onFailure(ResponseInfo info) {
                                onComplete(info);
                            }
                        };
                        // A public-key expiry response carries new configuration in its body,
                        // which is applied before requesting the token.
                        if (info.publicKeyExpire()) {
                            AccessTokenManager.getInstance().updateConfig(info.mBody);
                        }
                        AccessTokenManager.getInstance().reqAccessToken(handler, mAccessToken);
                    } else {
                        initUpload(retried + 1);
                    }

                    return;
                }

                // Switching host replaces mHost for every later request of this upload, not only
                // for the retried init.
                if (info.needSwitchServerAndUpdateConfig()) {
                    IQueryHandler handler = new IQueryHandler() {
                        @Override
                        public void onSuccess() {
                            mHost = ServerConfigManager.getInstance().getUploadHost();
                            initUpload(retried + 1);
                        }

                        @Override
                        public void onFailure(ResponseInfo info) {
                            onComplete(info);
                        }
                    };

                    ServerConfigManager.getInstance().reqUploadHost(mHandler, true, handler);
                    return;
                }

                onComplete(info);
            }
        };

        StringMap headers = new StringMap();

        postAsync(url, headers, body, null, handler);
    }

    /**
     * Finalizes the multipart upload on the server. The fixed cap of 3 retries here differs from
     * initUpload, which uses mConfig.mRetryMax.
     */
    private void uploadComplete(final int retried) {
        String url = getUrl(mHost, OLCOUD_URL_ALI_UPLOAD_COMPLETE);

        JSONObject body = new JSONObject();
        StringMap headers = new StringMap();
        headers.put("ocloud-chunk-size", String.valueOf(mConfig.mChunkSize));

        try {
            body.put("key", mFileKey);
            body.put("uploadId", mUploadId);
        } catch (JSONException e) {
            CloudStorageLogUtil.e(TAG, "Null JSON key during uploadComplete");
            return;
        }

        postAsync(url, headers, "application/json", body, null, new ICompletionHandler() {
            @Override
            public void complete(ResponseInfo info, byte[] response) {
                if (info.isOK()) {
                    // The local resume record is removed only after the server confirms
                    // completion, so a failure before this point can still resume.
                    removeRecord();
                    onProgress(1.0);
                    onComplete(info);
                    return;
                }

                if (info.needRetry() && retried < 3) {
                    if (info.accessTokenExpire() || info.publicKeyExpire() || info.isConnectionBroken()) {
                        IAccessTokenQueryHandler tokenHandler = new IAccessTokenQueryHandler() {
                            @Override
                            public void onSuccess(String accessToken) {
                                updateUploadConfig(accessToken);
                                uploadComplete(retried + 1);
                            }

                            @Override
                            public void onFailure(ResponseInfo info) {
                                onComplete(info);
                            }
                        };
                        if (info.publicKeyExpire()) {
                            AccessTokenManager.getInstance().updateConfig(info.mBody);
                        }
                        AccessTokenManager.getInstance().reqAccessToken(tokenHandler, mAccessToken);
                    } else {
                        uploadComplete(retried + 1);
                    }

                    return;
                }

                onComplete(info);
            }
        });
    }

    /**
     * Registers one part: the part number is derived from offset, and its context comes from
     * mContexts at index partNumber - 1. Offsets 1 to 4194304 all map to part 1, so an offset at
     * the exact end of a part registers that part.
     */
    private void uploadPart(final long offset, final int retried, final UploadPartHandler handler) {
        String url = getUrl(mHost, OLCOUD_URL_ALI_UPLOAD_PART);

        StringMap headers = new StringMap();
        headers.put("ocloud-chunk-size", String.valueOf(mConfig.mChunkSize));

        JSONObject body = new JSONObject();
        try {
            body.put("key", mFileKey);
            body.put("uploadId", mUploadId);
            body.put("partNumber", calcPartNumber(offset));
            body.put("ctx", mContexts[calcPartNumber(offset) - 1]);
        } catch (JSONException e) {
            CloudStorageLogUtil.e(TAG, "Null JSON key during uploadPart");
            ResponseInfo info = ResponseInfo.invalidArgument(e.getMessage());
            onComplete(info);
            return;
        }

        postAsync(url, headers, "application/json", body, null, new ICompletionHandler() {
            @Override
            public void complete(ResponseInfo info, byte[] response) {
                int idx = calcPartNumber(offset);
                if (info.isOK()) {
                    if (CloudStorageLogUtil.isQeAssert()) {
                        CloudStorageLogUtil.d(TAG, "uploadPart completed: " + idx);
                    }
                    int putThreshold = mConfig.mPutThreshold;
                    // the last part has been uploaded
                    if (mSize % putThreshold == 0 && idx == (int) (mSize / putThreshold)
                            || idx == (int) (mSize / putThreshold) + 1) {
                        uploadComplete(0);
                    } else {
                        handler.onSuccess();
                    }
                    return;
                }

                if (info.needRetry() && retried < 3) {
                    if (info.accessTokenExpire() || info.publicKeyExpire() || info.isConnectionBroken()) {
                        IAccessTokenQueryHandler tokenHandler = new IAccessTokenQueryHandler() {
                            @Override
                            public void onSuccess(String accessToken) {
                                updateUploadConfig(accessToken);
                                uploadPart(offset, retried + 1, handler);
                            }

                            @Override
                            public void onFailure(ResponseInfo info) {
                                onComplete(info);
                            }
                        };
                        if (info.publicKeyExpire()) {
                            AccessTokenManager.getInstance().updateConfig(info.mBody);
                        }
                        AccessTokenManager.getInstance().reqAccessToken(tokenHandler, mAccessToken);
                    } else {
                        uploadPart(offset, retried + 1, handler);
                    }

                    return;
                }

                // These two status codes are checked only after the retry branch, and they hand
                // control to the caller's missing-context handler instead of failing the upload.
                if (info.mStatusCode == 598 || info.mStatusCode == 599) {
                    handler.onMissingContext();
                    return;
                }

                if (info.needSwitchServerAndUpdateConfig() && retried < 3) {
                    IQueryHandler queryHandler = new IQueryHandler() {
                        @Override
                        public void onSuccess() {
                            mHost = ServerConfigManager.getInstance().getUploadHost();
                            // After a server switch the chunk upload restarts at file offset 0 on
                            // the new host, using the existing upload id and key.
                            nextTask(0, mSize, retried + 1, mHost);
                        }

                        @Override
                        public void onFailure(ResponseInfo info) {
                            onComplete(info);
                        }
                    };
                    ServerConfigManager.getInstance().reqUploadHost(mHandler, true, queryHandler);
                    return;
                }

                onComplete(info);
            }
        });
    }

    /**
     * Maps a byte offset to a 1-based part number in steps of 4194304. For example, 0 and 4194304
     * both give 1, and 4194305 gives 1 + 4194304 / 4194304 = 2.
     */
    private int calcPartNumber(long offset) {
        int idx = 1;
        if (offset != 0) {
            idx = 1 + (int) ((offset - 1) / 4194304L);
        }
        return idx;
    }
}
