/*
 * Base for an upload task run as a Runnable: run makes sure a usable access token is in place and
 * then calls the subclass's execute. The subclass sends its requests through the postAsync
 * overloads. Each of those overloads first adds the same signed headers, built from the token, AES
 * key, bucket and file path that updateUploadConfig loads. cancel and pause only set flags.
 * CheckAllUploadStatus polls those flags between steps, and the same flags reach FileSyncModel
 * through mCancellationHandler. Outcomes funnel into onComplete, which maps the response to a
 * numeric status for the caller's callback.
 */
package com.heytap.cloud.sdk.cloudstorage.internal;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.heytap.cloud.sdk.cloudstorage.common.ICheckUploadStatus;
import com.heytap.cloud.sdk.cloudstorage.common.ICompleteCallback;
import com.heytap.cloud.sdk.cloudstorage.common.IProgressCallback;
import com.heytap.cloud.sdk.cloudstorage.common.OCUploadOption;
import com.heytap.cloud.sdk.cloudstorage.common.OCloudSyncManager;
import com.heytap.cloud.sdk.cloudstorage.http.FileSyncModel;
import com.heytap.cloud.sdk.cloudstorage.http.ResponseInfo;
import com.heytap.cloud.sdk.cloudstorage.utils.ApkInfoHelper;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudDeviceInfo;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudStorageLogUtil;
import com.heytap.cloud.sdk.cloudstorage.utils.MD5Utils;
import com.heytap.cloud.sdk.cloudstorage.utils.MobileHelper;
import com.heytap.cloud.sdk.cloudstorage.utils.SharedPrefUtils;
import com.heytap.cloud.sdk.cloudstorage.utils.StringMap;
import com.heytap.cloud.sdk.cloudstorage.utils.UrlSafeBase64;

import java.io.File;

import org.json.JSONObject;

public abstract class BaseUploadRequest implements Runnable {
    private static final String TAG = "BaseUploadRequest";
    protected Context mContext;

    /**
     * Tokens at least this old are refreshed before uploading: 1,790,000 ms in release builds,
     * compared in run.
     */
    private final long RELEASE_ACCESS_TOKEN_VALIDITY_PERIOD = 1790 * 1000; // 1790s
    /**
     * Shorter period used when OCloudSyncManager reports a non-release build, so a refresh happens
     * after 110,000 ms.
     */
    private final long DEBUG_ACCESS_TOKEN_VALIDITY_PERIOD = 110 * 1000; // 110s

    protected Handler mHandler;
    /**
     * Set here and never cleared in this class, so a paused or cancelled request stays that way.
     */
    private boolean mIsCancel; // 是否取消标志
    private boolean mIsPause; // 是否暂停标志
    private ICompleteCallback mCompleteCallback;
    private ICheckUploadStatus mCheckUploadStatus;
    private IProgressCallback mProgressCallback;
    /**
     * Returned unchanged in every completion callback so the caller can tell which upload
     * finished.
     */
    private OCUploadOption mOption;
    protected String mFilePath;
    protected int mPriority;

    protected String mAESSecretKey;
    protected String mAccessToken;
    protected String mBucket;
    protected String mHost;
    protected String mPublicKey;
    /**
     * File for mFilePath; within this class it is used only for its length in diagnostic messages.
     */
    protected File mF;
    /**
     * Tags this request's HTTP calls for FileSyncModel; it goes to every postAsync and to
     * FileSyncModel.cancel when the upload is stopped or paused.
     */
    protected FileSyncModel.ResponseTag mResponseTag;
    /**
     * Adapter that exposes this request's cancel and pause flags to FileSyncModel, which receives
     * it with every post.
     */
    protected ICancellationHandler mCancellationHandler;

    public BaseUploadRequest(Handler handler,
                              OCUploadOption option,
                              Context context,
                              ICompleteCallback uploaderCallback) {

        mHandler = handler;
        mOption = option;
        mPriority = option.getPriority();
        mFilePath = option.getFilePath();
        mProgressCallback = option.getProgressCallback();

        mCheckUploadStatus = option.getCheckUploadStatus();
        mCompleteCallback = uploaderCallback;

        mContext = context;
        mResponseTag = new FileSyncModel.ResponseTag();
        mResponseTag.mFilePath = mFilePath;

        mF = new File(mFilePath);

        // Starts from the token cached in shared preferences; run may still replace it if it is
        // empty or stale.
        String accessToken = SharedPrefUtils.getAccessToken(mContext);
        updateUploadConfig(accessToken);

        // Reads the live flags on each call rather than a snapshot, so a cancel or pause issued
        // later is still seen by the transfer.
        mCancellationHandler = new ICancellationHandler() {
            @Override
            public boolean isCancelled() {
                return BaseUploadRequest.this.isCancelled();
            }
            @Override
            public boolean isPaused() {
                return BaseUploadRequest.this.isPaused();
            }
        };
    }

    public void cancel() {
        this.mIsCancel = true;
    }

    public boolean isCancelled() {
        return mIsCancel;
    }

    public void pause() {
        this.mIsPause = true;
    }

    /**
     * Subclass hook that performs the actual upload; run calls it only after a token is in place,
     * either directly or from the token callback.
     */
    protected abstract void execute();

    protected BaseUploadRequest getBaseRequest() {
        return this;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public OCUploadOption getOption() {
        return mOption;
    }

    public int getPriority() {
        return mPriority;
    }

    /**
     * Plain concatenation with no separator inserted, so the host must end with, or the path begin
     * with, the slash.
     */
    protected String getUrl(String host, String path) {
        return host + path;
    }

    /**
     * Reports a cancelled request through onComplete as a side effect, so callers only need to
     * stop when it returns true.
     */
    private boolean checkCancel() {
        boolean isCancel = isCancelled();
        if (isCancel) {
            onComplete(ResponseInfo.deleted());
        }
        return isCancel;
    }

    public boolean isPaused() {
        return mIsPause;
    }

    private boolean checkPause() {
        boolean isPause = isPaused();
        if (isPause) {
            onComplete(ResponseInfo.paused());
        }
        return isPause;
    }

    /**
     * Fails when the option supplied no checker as well as when the checker returns false; both
     * cases complete with invalidArgument.
     */
    private boolean checkUploadStatus() {
        boolean checkUploadStatus = false;
        if (mCheckUploadStatus != null) {
            checkUploadStatus = mCheckUploadStatus.onCheckUploadStatus();
        }

        if (!checkUploadStatus) {
            onComplete( ResponseInfo.invalidArgument("onCheckUploadStatus false."));
        }

        return checkUploadStatus;
    }

    /**
     * Order matters: a request that is both paused and cancelled reports paused, because the pause
     * check runs first. Each failing check has already called onComplete, so callers should just
     * stop on false.
     */
    protected Boolean CheckAllUploadStatus() {
        if (checkPause()) {
            return false;
        }

        if (checkCancel()) {
            return false;
        }

        if (!checkUploadStatus()) {
            return false;
        }

        return true;
    }

    /**
     * Status codes passed on: 1 for success, 3 for cancelled (ResponseInfo.deleted), 4 for paused,
     * 2 for any other result. For cancelled and paused, the HTTP calls tagged with mResponseTag
     * are also cancelled after the callback. Without a completion callback nothing is reported and
     * nothing is cancelled.
     */
    protected void onComplete(ResponseInfo info) {
        ICompleteCallback complete = mCompleteCallback;
        if (complete != null) {
            if (CloudStorageLogUtil.isQeAssert()) {
                CloudStorageLogUtil.d(TAG, "onComplete = " + mFilePath + ", resultCode = " + info.mStatusCode
                        + ", info" + info);
            }
            if (info.isOK()) {
                complete.onComplete( mOption, 1
                        , info.mError, info);
            } else if (info.isDeleted()) {
                complete.onComplete(mOption, 3
                        , info.mError, info);
                FileSyncModel.cancel(mResponseTag);
            } else if (info.isPaused()) {
                complete.onComplete(mOption, 4
                        , info.mError, info);
                FileSyncModel.cancel(mResponseTag);
            } else {
                complete.onComplete( mOption,
                        2, info.mError, info);
            }
        }
    }

    /**
     * The percent is passed through unchanged along with the file path; this does nothing when no
     * progress callback was given.
     */
    protected void onProgress(double percent) {
        IProgressCallback progressCallback = mProgressCallback;
        if (progressCallback != null) {
            progressCallback.onProgress( mFilePath, percent);
        }
    }

    /**
     * post异步处理（可定制）
     */
    protected void postAsync(String url, final StringMap headers, JSONObject jsonObject,
                             IProgressHandler progressHandler, final ICompletionHandler completionHandler) {
        // Sends the JSON body with the octet-stream content type; headers is filled with the
        // common headers in place before sending.
        addCommonHeaders(headers);
        FileSyncModel.postAsync(mResponseTag, url, jsonObject, "application/octet-stream", headers,
                progressHandler, completionHandler, mCancellationHandler);
    }

    /**
     * post异步处理
     */
    protected void postAsync(String url, final StringMap headers, final String contentType, JSONObject jsonObject,
                             IProgressHandler progressHandler, final ICompletionHandler completionHandler) {

        addCommonHeaders(headers);
        FileSyncModel.postAsync(mResponseTag, url, jsonObject, contentType, headers,
                progressHandler, completionHandler, mCancellationHandler);
    }

    /**
     * post异步处理
     */
    protected void postAsync(String url, final StringMap headers, final byte[] body,
                             final IProgressHandler progressHandler, final ICompletionHandler completionHandler) {
        // A null body is sent with size zero; a 1,024-byte array gives size 1024.
        postAsync(url, headers, body, (body != null) ? body.length : 0, progressHandler, completionHandler);
    }

    /**
     * post异步处理
     */
    protected void postAsync(String url, final StringMap headers, final byte[] body, int size,
                             final IProgressHandler progressHandler, final ICompletionHandler completionHandler) {

        addCommonHeaders(headers);
        FileSyncModel.postAsync(mResponseTag, url, body, size, "application/octet-stream",
                headers, progressHandler, completionHandler, mCancellationHandler);
    }

    /**
     * Signs each request: OCLOUD-SIGN is the MD5 of the AES key, token, bucket, file path, device
     * id and version code concatenated, with the AES key repeated at the end. These values must
     * therefore come from the same updateUploadConfig call as the token sent beside them.
     */
    protected void addCommonHeaders(final StringMap headers) {
        // Regenerated on every call, so each request carries its own send time.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String imei = CloudDeviceInfo.getDeviceId();
        String systemModel = MobileHelper.getSystemModel();
        int versionCode = ApkInfoHelper.getVersionCode(mContext);
        String sdkVersion = "1.1.9";
        String pkgName = ApkInfoHelper.getPackageName(mContext);
        // The file name header carries the path as URL-safe Base64, not raw text.
        String filePath = UrlSafeBase64.encodeToString(mFilePath);
        String sign = MD5Utils.calcMd5(mAESSecretKey + mAccessToken + mBucket + mFilePath + imei + versionCode
                + mAESSecretKey);

        headers.put("TimeStamp", timeStamp);
        headers.put("OCLOUD-IMEI", imei);
        headers.put("OCLOUD-MODEL", systemModel);
        headers.put("OCLOUD-VERSION", versionCode);
        headers.put("OCLOUD-SDK-VERSION", sdkVersion);
        headers.put("OCLOUD-APPID", pkgName);
        headers.put("OCLOUD-BUCKET", mBucket);
        headers.put("OCLOUD-FILENAME", filePath);
        headers.put("OCLOUD-ACCESSTOKEN", mAccessToken);
        headers.put("OCLOUD-SIGN", sign);
    }

    @Override
    public void run() {
        // Age is measured from the timestamp stored in shared preferences, not from when this
        // request loaded its token. Example: with the release period of 1,790,000 ms, a stored
        // value of 1,000,000 and a current time of 2,790,000 give an age of exactly 1,790,000.
        // That counts as stale because the test is >=.
        long lastAccessTokenTimestamp = SharedPrefUtils.getAccessTokenTimestamp(mContext);
        long curTimestamp = System.currentTimeMillis();

        long accessTokenValidityPeriod = RELEASE_ACCESS_TOKEN_VALIDITY_PERIOD;
        if (!OCloudSyncManager.getInstance().isRelease()) {
            accessTokenValidityPeriod = DEBUG_ACCESS_TOKEN_VALIDITY_PERIOD;
        }

        boolean needGetAccessTokenAgain = false;
        if (curTimestamp - lastAccessTokenTimestamp >= accessTokenValidityPeriod) {
            needGetAccessTokenAgain = true;
        }

        if (CloudStorageLogUtil.isQeAssert()) {
            CloudStorageLogUtil.i(TAG, "lastAccessTokenTimestamp = " + lastAccessTokenTimestamp
                    + ", curTimestamp = " + curTimestamp
                    + ", needGetAccessTokenAgain = " + needGetAccessTokenAgain
                    + ", accessTokenValidityPeriod = " + accessTokenValidityPeriod);

            OCloudSyncManager.getInstance().onCommon("key_error_msg",
                    "needGetAccessTokenAgain = " + needGetAccessTokenAgain
                            + ", accessTokenValidityPeriod = " + accessTokenValidityPeriod
                            + ", filePath = " + mFilePath + ", size=" + mF.length());
        }

        // An empty token forces a fetch whatever its age.
        if (TextUtils.isEmpty(mAccessToken) || needGetAccessTokenAgain) {
            if (CloudStorageLogUtil.isQeAssert()) {
                CloudStorageLogUtil.i(TAG, "(TextUtils.isEmpty(mAccessToken) || needGetAccessTokenAgain) = true");
                OCloudSyncManager.getInstance().onCommon("key_error_msg",
                        "(TextUtils.isEmpty(mAccessToken) || needGetAccessTokenAgain) = true"
                        + ", filePath = " + mFilePath);
            }

            // On success the new token and freshly read key, bucket and host replace the current
            // ones before execute runs. On failure the upload ends with the token error and
            // execute is never called.
            IAccessTokenQueryHandler handler = new IAccessTokenQueryHandler() {
                @Override
                public void onSuccess(String token) {
                    updateUploadConfig(token);
                    execute();
                }
                @Override
                public void onFailure(ResponseInfo info) {
                    onComplete(info);
                }
            };
            AccessTokenManager.getInstance().reqAccessToken(handler, mAccessToken);
        } else {
            execute();
        }
    }

    /**
     * Reloads everything the signature and URLs depend on, so they stay in step with the token;
     * called from the constructor and after each token refresh.
     */
    protected void updateUploadConfig(String accessToken) {
        mAccessToken = accessToken;
        mAESSecretKey = SharedPrefUtils.getAesSecretKey(mContext);
        mBucket = SharedPrefUtils.getBucket(mContext);
        mHost = ServerConfigManager.getInstance().getUploadHost();
        mPublicKey = SharedPrefUtils.getAppPublicKey(mContext);
    }

}
