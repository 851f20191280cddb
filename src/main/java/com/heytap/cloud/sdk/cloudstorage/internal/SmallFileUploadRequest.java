/*
 * Uploads one file as a single encrypted POST to the small-file endpoint on the current host, and
 * reports progress and the final result through the inherited onProgress and onComplete. execute
 * calls post, which checks upload status, encrypts the file through getEncryptBody, which also
 * adds a CRC32 header, and sends it. The completion handler then finishes or makes one retry.
 * Before resending, the retry may refresh the access token and re-encrypt, refresh the upload host
 * through ServerConfigManager, or simply resend the same bytes. The retry's result is final.
 * Fields such as mF, mHost, mAESSecretKey and mAccessToken are inherited from BaseUploadRequest.
 */
package com.heytap.cloud.sdk.cloudstorage.internal;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.heytap.cloud.sdk.cloudstorage.common.ICompleteCallback;
import com.heytap.cloud.sdk.cloudstorage.common.OCUploadOption;
import com.heytap.cloud.sdk.cloudstorage.http.AndroidNetwork;
import com.heytap.cloud.sdk.cloudstorage.http.ResponseInfo;
import com.heytap.cloud.sdk.cloudstorage.utils.AESUtil;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudStorageLogUtil;
import com.heytap.cloud.sdk.cloudstorage.utils.Crc32;
import com.heytap.cloud.sdk.cloudstorage.utils.StringMap;

public class SmallFileUploadRequest extends BaseUploadRequest {
    private static final String TAG = "SmallFileUploadRequest";

    private static final String OCLOUD_URL_SMALL_FILE_UPLOAD = "/logservice/v1/small_file_upload";

    public SmallFileUploadRequest(Handler handler, OCUploadOption uploadOption, String serverVersion
            , String callBackUrl, String accessToken, Context context, ICompleteCallback completeCallback) {
        super(handler, uploadOption, context, completeCallback);
    }

    @Override
    protected void execute() {
        post();
    }

    /**
     * Encrypts the whole file into memory with mAESSecretKey. A missing file, a directory or a
     * zero-length file is reported as zeroSize. On failure it calls onComplete before returning,
     * so a null return means the result has already been reported.
     */
    private byte[] getEncryptBody(StringMap headers) {
        byte[] content = null;
        if (mF != null && mF.exists() && mF.isFile() && mF.length() > 0) {
            content = AESUtil.encrypt(mAESSecretKey, mF);
            if (content == null || content.length <= 0) {
                onComplete(ResponseInfo.invalidArgument("encrypt file failure"));
                return content;
            }
            // The CRC is computed over the encrypted bytes, which are what the server receives.
            long crc32 = Crc32.bytes(content);
            headers.put("OCLOUD-CRC32", String.valueOf(crc32));
        } else {
            onComplete(ResponseInfo.zeroSize());
        }

        return content;
    }

    private void post() {
        //check all Upload Status
        if (!CheckAllUploadStatus()) {
            return;
        }

        if (TextUtils.isEmpty(mFilePath)) {
            onComplete(ResponseInfo.invalidArgument("file path is empty."));
            return;
        }

        // The absolute path is used only in log messages.
        final String filePath = mF.getAbsolutePath();
        final String url = getUrl(mHost, OCLOUD_URL_SMALL_FILE_UPLOAD);
        final StringMap headers = new StringMap();
        // Encrypted once here. The callbacks capture content and reuse it for plain retries and
        // for host-switch retries.
        final byte[] content = getEncryptBody(headers);
        if (null == content) {
            // getEncryptBody has already reported the result.
            return;
        }
        final IProgressHandler progress = new IProgressHandler() {
            @Override
            public void onProgress(long written, long total) {
                // Capped at 0.99 so that 1.0 is reported only after the server confirms. For
                // example, written equal to total gives 1.0, which is shown as 0.99 until success.
                double per = (double) written / total;
                if (per > 0.99) {
                    per = 0.99;
                }
                getBaseRequest().onProgress(per);
            }
        };

        final ICompletionHandler completionHandler = new ICompletionHandler() {
            @Override
            public void complete(ResponseInfo info, byte[] response) {
                // A broken network with no connectivity ends the upload without retry. If the
                // device reports the network as ready, the usual retry checks still apply.
                if (info.isNetworkBroken()) {
                    //当前无网络时，没必要再重试 小文件上传了
                    if (!AndroidNetwork.isNetWorkReady()) {
                        onComplete(info);
                        return;

                    }
                }
                // The resend uses the encrypted content.
                final byte[] data = content;
                if (info.isOK()) {
                    onProgress(1.0);
                    onComplete(info);
                } else if (info.needRetry()) { //当可以重试时,进行相关重试操作
                    CloudStorageLogUtil.e(TAG, "FormUploader info.needRetry() : " + info.mStatusCode + ", mError = " + info
                            .mError + ", filePath = " + filePath);

                    // This handler never retries, so each upload is resent at most once.
                    ICompletionHandler retryCompleteHandler = new ICompletionHandler() {
                        @Override
                        public void complete(ResponseInfo info, byte[] response) {
                            if (info.isOK()) {
                                onProgress(1.0);
                            }
                            onComplete(info);
                        }
                    };
                    // For token or public-key expiry or a broken connection, a new token is
                    // fetched and applied through updateUploadConfig. The body is then encrypted
                    // again rather than reusing content.
                    if (info.accessTokenExpire() || info.publicKeyExpire() || info.isConnectionBroken()) {
                        IAccessTokenQueryHandler completeHandler = new IAccessTokenQueryHandler() {
                            @Override
                            public void onSuccess(String uploadToken) {
                                updateUploadConfig(uploadToken);
                                final byte[] reEncryptBody = getEncryptBody(headers);
                                if (null == reEncryptBody) {
                                    // getEncryptBody has already reported the result.
                                    return;
                                }
                                postAsync(url, headers, reEncryptBody, progress, retryCompleteHandler);
                            }

                            @Override
                            public void onFailure(ResponseInfo responseInfo) {
                                onComplete(responseInfo);
                            }
                        };

                        // On public-key expiry, the error body goes to
                        // AccessTokenManager.updateConfig before the token request.
                        if (info.publicKeyExpire()) {
                            AccessTokenManager.getInstance().updateConfig(info.mBody);
                        }
                        AccessTokenManager.getInstance().reqAccessToken(completeHandler, mAccessToken);
                        return;
                    } else if (info.needSwitchServerAndUpdateConfig()) {
                        // forceUpdate bypasses the cached host. On success mHost is replaced and
                        // the URL is rebuilt, because the captured url still points at the old
                        // host.
                        ServerConfigManager.getInstance().reqUploadHost(mHandler, true, new IQueryHandler() {
                            @Override
                            public void onSuccess() {
                                mHost = ServerConfigManager.getInstance().getUploadHost();
                                postAsync(getUrl(mHost, OCLOUD_URL_SMALL_FILE_UPLOAD), headers, data, progress, retryCompleteHandler);
                            }

                            @Override
                            public void onFailure(ResponseInfo responseInfo) {
                                onComplete(responseInfo);
                            }
                        });
                        return;
                    } else {
                        // Other retryable errors resend the same encrypted bytes to the same URL.
                        postAsync(url, headers, data, progress, retryCompleteHandler);
                        return;
                    }
                } else {
                    CloudStorageLogUtil.e(TAG, "FormUploader Other Errors : " + info.toString());
                    onComplete(info);
                }
            }
        };
        if (CloudStorageLogUtil.isQeAssert()) {
            CloudStorageLogUtil.v(TAG, "FormUploader asyncPost start: " + url + ", filePath = " + filePath);
        }
        //check all Upload Status
        if (!CheckAllUploadStatus()) {
            return;
        }
        postAsync(url, headers, content, progress, completionHandler);
    }

}
