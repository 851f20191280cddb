/*
 * Coordinates file uploads to cloud storage. `init` stores the options, starts one background
 * handler thread, loads the upload config from preferences and the server config, and builds an
 * OkHttp client whose network interceptor reports non-200 responses. `addUploadFile` checks init
 * and config, asking the server for the upload host when the config is incomplete. It then
 * validates each option, picks a single-request or resumable upload by file size, records it in a
 * shared list and posts it to the handler. The completion callback forwards each result to the
 * option's own callback and drops the request from the list, which pause and cancel also walk
 * under its lock.
 */
package com.heytap.cloud.sdk.cloudstorage.common;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.heytap.cloud.sdk.cloudstorage.http.CloudNetonClient;
import com.heytap.cloud.sdk.cloudstorage.http.FileSyncModel;
import com.heytap.cloud.sdk.cloudstorage.http.HostProvider;
import com.heytap.cloud.sdk.cloudstorage.http.ResponseInfo;
import com.heytap.cloud.sdk.cloudstorage.internal.BaseUploadRequest;
import com.heytap.cloud.sdk.cloudstorage.internal.Configuration;
import com.heytap.cloud.sdk.cloudstorage.internal.IQueryHandler;
import com.heytap.cloud.sdk.cloudstorage.internal.IRecorder;
import com.heytap.cloud.sdk.cloudstorage.internal.ResumeAliFileUploadRequest;
import com.heytap.cloud.sdk.cloudstorage.internal.ServerConfigManager;
import com.heytap.cloud.sdk.cloudstorage.internal.SmallFileUploadRequest;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudDeviceInfo;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudStorageLogUtil;
import com.heytap.cloud.sdk.cloudstorage.utils.SharedPrefUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OCloudSyncManager {
    /**
     * Event id under which the interceptor reports failed responses and socket-close failures
     * through onCommon.
     */
    public static final String EVENT_ID_UPLOAD_ERROR = "cloud_sdk_upload_error";
    public static final String KEY_ERROR_MSG = "key_error_msg";
    private static final String TAG = "OCloudSyncManager";

    /**
     * In-flight requests, guarded by synchronizing on this list. Entries are added before posting
     * and removed by mCompleteCallback; the list also serves duplicate-path detection and
     * pause/cancel lookups.
     */
    private final ArrayList<BaseUploadRequest> mFileUploadRequests = new ArrayList<>();

    /**
     * Handler on the background thread made in internalInit; it stays unset when that thread's
     * looper is null.
     */
    private Handler mUploadHandler;
    private Context mApplicationContext;
    private IStatisticsDispatcher mStatisticsDispatcher;
    private Configuration mConfig;
    private String mCloudBucket;
    private String mUploadHost;
    private String mAppPublicKey;
    /**
     * Read from preferences; checkUploadConfig requires it to be above zero.
     */
    private int mManufacturer;
    /**
     * Set at the end of the private init, so repeated init calls create the handler thread only
     * once.
     */
    private boolean mInited;

    private static OCloudSyncManager sFileManager;

    /**
     * Defaults, replaced in init only when non-null options are passed.
     */
    private OCloudSdkOptions mOCloudSdkOptions = new OCloudSdkOptions();

    private OCloudSyncManager() {

    }

    /**
     * Holder idiom: the instance is built when SingletonHolder is first loaded, and the JVM's
     * class initialization makes that thread-safe without locking.
     */
    public static OCloudSyncManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static OCloudSyncManager instance = new OCloudSyncManager();
    }

    /**
     * Please call this method first to do initialization.
     */
    public void init(Context applicationContext, OCloudSdkOptions options) {
        // A null options argument keeps whatever options were set before (initially the defaults).
        if (options != null) {
            this.mOCloudSdkOptions = options;
        }
        // Either a device id or a callback supplying one is required; the check throws before any
        // logging or device state is configured.
        if (this.mOCloudSdkOptions.getDeviceId() == null &&
                this.mOCloudSdkOptions.getDeviceIdCallback() == null) {
            throw new OCloudSDKException("Device id must be set");
        }
        IStatisticsDispatcher statisticsDispatcher = this.mOCloudSdkOptions.getStatisticsDispatcher();
        CloudStorageLogUtil.setQeAssert(this.mOCloudSdkOptions.isVerboseLog());
        CloudStorageLogUtil.setLogHook(this.mOCloudSdkOptions.getLogCallback());
        CloudDeviceInfo.init(this.mOCloudSdkOptions);
        init(applicationContext, statisticsDispatcher);
    }

    /**
     * Synchronized so that two concurrent inits cannot both see mInited false and start two
     * threads. Context and dispatcher are replaced on every call.
     */
    private synchronized void init(Context applicationContext, IStatisticsDispatcher statisticsDispatcher) {
        if (applicationContext == null) {
            throw new NullPointerException("applicationContext is null.");
        }
        mApplicationContext = applicationContext;
        mStatisticsDispatcher = statisticsDispatcher;

        // Only the first call builds the thread; later calls still reload the upload config and
        // rebuild the HTTP client.
        if (!mInited) {
            internalInit();
        }
        initUploadConfig();

        // The builder is null if building it threw; in that case no timeouts are set and
        // CloudNetonClient receives null.
        OkHttpClient.Builder builder = initHttpClientInterceptors();
        if (builder != null) {
            builder.writeTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.connectTimeout(10, TimeUnit.SECONDS);
        }
        CloudNetonClient.getInstance().init(mApplicationContext, builder);

        mInited = true;
    }

    /**
     * The DNS host is checked before the init flag, so an uninitialized SDK with no DNS host logs
     * only the DNS message; either failure returns false.
     */
    private boolean checkInit() {
        if (TextUtils.isEmpty(HostProvider.getDnsHost())) {
            CloudStorageLogUtil.e(TAG, "DNS host must be set. SDKType=release");
            return false;
        }

        if (!mInited) {
            CloudStorageLogUtil.e(TAG, "OCloudSDK must be initialized.");
            return mInited;
        }

        return mInited;
    }

    private boolean checkUploadConfig() {
        // All four values are needed; for example, a manufacturer of 0 fails even when bucket,
        // host and key are present.
        return !TextUtils.isEmpty(mCloudBucket)
                && !TextUtils.isEmpty(mUploadHost)
                && !TextUtils.isEmpty(mAppPublicKey)
                && mManufacturer > 0;
    }

    /**
     * Re-read on each call, including after a successful server config query, so values fetched by
     * the server are picked up.
     */
    private void initUploadConfig() {
        mCloudBucket = SharedPrefUtils.getBucket(mApplicationContext);
        mUploadHost = ServerConfigManager.getInstance().getUploadHost();
        mAppPublicKey = SharedPrefUtils.getAppPublicKey(mApplicationContext);
        mManufacturer = SharedPrefUtils.getManufacturer(mApplicationContext);
    }

    private void internalInit() {
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        Looper threadLooper = handlerThread.getLooper();
        // If the looper is null this returns early, leaving mUploadHandler and mConfig unset.
        if (null == threadLooper) {
            return;
        }

        mUploadHandler = new Handler(threadLooper);
        mConfig = new Configuration.Builder().build();

        // The handler runs messages in order, so this recorder check runs on the upload thread
        // before any upload posted later.
        mUploadHandler.post(new Runnable() {
            @Override
            public void run() {
                IRecorder recorder = mConfig.mRecorder;
                if (null != recorder) {
                    recorder.checkAllRecord();
                }
            }
        });
    }

    /**
     * Handed to every request. The result reaches the option's callback only when the option is
     * valid and has one, but the request is removed from the list in every case.
     */
    private ICompleteCallback mCompleteCallback = new ICompleteCallback() {
        @Override
        public void onComplete(OCUploadOption option, int resultCode, String response, ResponseInfo responseInfo) {
            if (CloudStorageLogUtil.isQeAssert()) {
                CloudStorageLogUtil.e(TAG, "=== onComplete. file path = " + option.getFilePath() + ", resultCode = "
                        + resultCode + ", response = " + responseInfo);
            }
            if (option != null && option.isValid() && option.getCompleteCallback() != null) {
                option.getCompleteCallback().onComplete(option, resultCode, response, responseInfo);
            }
            removeUploadRequest(option);
        }
    };

    /**
     * Returns an empty string when the option is accepted, otherwise the reason. For example, a
     * second option for "/a.jpg" is rejected as "Duplicate request" while the first is still
     * listed.
     */
    private String getOptionExceptionMsg(OCUploadOption option) {
        if (option == null) {
            CloudStorageLogUtil.w(TAG, "getOptionExceptionMsg " + "Option is NULL");
            return "Option is NULL";
        }
        if (!option.isValid()) {
            CloudStorageLogUtil.w(TAG, "getOptionExceptionMsg File path or callback is unavailable, file path = " + option.getFilePath());
            return "File path or callback is unavailable";
        }
        synchronized (mFileUploadRequests) {
            for (BaseUploadRequest request : mFileUploadRequests) {
                if (request != null && request.getFilePath().equals(option.getFilePath())) {
                    CloudStorageLogUtil.w(TAG, "getOptionExceptionMsg Duplicate request, file path = " + option.getFilePath());
                    return "Duplicate request";
                }
            }
        }
        return "";
    }

    /**
     * Intercept the response of server.
     */
    private OkHttpClient.Builder initHttpClientInterceptors() {

        OkHttpClient.Builder httpClientBuilder;

        try {
            // As a network interceptor it sees each actual network response; for any code other
            // than 200 it reports the code, message and the file path taken from the request tag.
            httpClientBuilder = new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request request = chain.request();
                    Response response = chain.proceed(request);

                    if (response != null && response.code() != 200) {
                        String errorMsg = response.message();
                        FileSyncModel.ResponseTag tag = (FileSyncModel.ResponseTag) request.tag();
                        // A request without a tag is reported with an empty file path.
                        String filePath = tag != null ? tag.mFilePath : "";
                        onCommon(EVENT_ID_UPLOAD_ERROR, response.code() + ", " + errorMsg + ", filePath = " + filePath);
                        // For these two connection failures it closes the output stream, shuts
                        // down output if still open, and closes the socket, so this connection is
                        // not left open after the failure.
                        if (!errorMsg.isEmpty() && (errorMsg.contains("Broken pipe") || errorMsg.contains("Connection reset"))) {
                            onCommon(EVENT_ID_UPLOAD_ERROR, response.code() + ", Broken pipe or Connection reset, filePath = " + filePath);
                            try {
                                Socket socket = chain.connection().socket();
                                if (socket != null) {
                                    OutputStream stream = socket.getOutputStream();
                                    if (stream != null) {
                                        stream.close();
                                    }
                                    if (!socket.isOutputShutdown()) {
                                        socket.shutdownOutput();
                                    }
                                    socket.close();
                                }
                                if (CloudStorageLogUtil.isQeAssert()) {
                                    CloudStorageLogUtil.w(TAG, "intercept errorMsg = " + errorMsg);
                                }
                            } catch (Exception exception) {
                                if (CloudStorageLogUtil.isQeAssert()) {
                                    CloudStorageLogUtil.w(TAG, "intercept close socket exception = " + exception.getMessage());
                                }
                                onCommon(EVENT_ID_UPLOAD_ERROR, "socket.close failed. error = " + exception.getMessage() + ", filePath = " + filePath);
                            }
                        }
                    }

                    // The response is passed on unchanged whatever the code, so callers still see
                    // the error.
                    return response;
                }
            });
        } catch (Exception exception) {
            CloudStorageLogUtil.e(TAG, "NetonClient init failed. error = " + exception.getMessage());
            return null;
        }
        return httpClientBuilder;
    }

    private void removeUploadRequest(OCUploadOption fileOption) {
        if (fileOption == null) {
            CloudStorageLogUtil.d(TAG, "removeUploadRequest() option is null");
            return;
        }
        // Stops at the first request whose option equals fileOption; the break after remove also
        // avoids a ConcurrentModificationException from continuing the for-each loop.
        synchronized (mFileUploadRequests) {
            for (BaseUploadRequest request : mFileUploadRequests) {
                if (fileOption.equals(request.getOption())) {
                    mFileUploadRequests.remove(request);
                    break;
                }

                // This log runs once for each non-matching request visited before the match.
                if (CloudStorageLogUtil.isQeAssert()) {
                    CloudStorageLogUtil.d(TAG, "=== removeUploadRequest() file path = " + fileOption.getFilePath());
                }
            }
        }
    }

    /**
     * Start requesting for the data stream.
     */
    public void addUploadFile(List<OCUploadOption> fileOptions) {
        // An empty or null list only logs; no callbacks fire.
        if (fileOptions == null || fileOptions.size() == 0) {
            CloudStorageLogUtil.e(TAG, "fileOptions is empty.");
            return;
        }

        // Every option in the list is failed with the same invalidArgument result.
        if (!checkInit()) {
            requestUploadConfigFail(fileOptions, ResponseInfo.invalidArgument("checkInit failed."));
            return;
        }

        // With a complete config the batch is submitted at once. Otherwise the upload host is
        // requested on the upload handler; on success the config is re-read, and if it is still
        // incomplete every option fails.
        if (checkUploadConfig()) {
            addUploadRequest(fileOptions);
        } else {
            IQueryHandler queryHandler = new IQueryHandler() {
                @Override
                public void onSuccess() {
                    initUploadConfig();
                    if (!checkUploadConfig()) {
                        ResponseInfo responseInfo = ResponseInfo.invalidArgument("upload config is empty.");
                        requestUploadConfigFail(fileOptions, responseInfo);
                        return;
                    }
                    addUploadRequest(fileOptions);
                }

                @Override
                public void onFailure(ResponseInfo error) {
                    requestUploadConfigFail(fileOptions, error);
                    if (CloudStorageLogUtil.isQeAssert()) {
                        CloudStorageLogUtil.d(TAG, "reqUploadHost failed. error = " + error);
                    }
                }
            };
            ServerConfigManager.getInstance().reqUploadHost(mUploadHandler, true, queryHandler);
        }
    }

    /**
     * Fans a single error out to each option in the list.
     */
    private void requestUploadConfigFail(List<OCUploadOption> fileOptions, ResponseInfo error) {
        for (OCUploadOption option : fileOptions) {
            requestUploadConfigFail(option, error);
        }
    }

    private void requestUploadConfigFail(OCUploadOption fileOption, ResponseInfo error) {
        // Options that are null, invalid or lack a callback are dropped silently. Others get
        // result code 2 with the error's mError as the response text.
        if (fileOption != null && fileOption.isValid() && fileOption.getCompleteCallback() != null) {
            fileOption.getCompleteCallback().onComplete(fileOption, 2, error.mError, error);
        }
    }

    private void addUploadRequest(List<OCUploadOption> fileOptions) {
        // Holds the list lock across the whole batch so pause and cancel cannot interleave. Java
        // locks are reentrant, so the nested synchronized blocks in getOptionExceptionMsg and
        // addNewRequest do not block.
        synchronized (mFileUploadRequests) {
            for (OCUploadOption option : fileOptions) {
                requestUpload(option);
            }
        }
    }

    private void requestUpload(OCUploadOption option) {
        if (CloudStorageLogUtil.isQeAssert()) {
            CloudStorageLogUtil.e(TAG, "=== requestUpload() start = " + option.getFilePath());
        }

        // Checks run in this order: null, invalid option, then a duplicate path among in-flight
        // requests.
        String exception = getOptionExceptionMsg(option);
        if (!TextUtils.isEmpty(exception)) {
            requestUploadConfigFail(option, ResponseInfo.invalidArgument("checkOptionIsValid failed: " + exception));
            return;
        }

        BaseUploadRequest uploadRequest;
        File fileItem = new File(option.getFilePath());

        // The config is rechecked for each option, not only once per batch.
        if (!checkUploadConfig()) {
            requestUploadConfigFail(option, ResponseInfo.invalidArgument("checkUploadConfig failed."));
            return;
        }

        // File.length returns 0 for a missing file, so a nonexistent path is reported as zeroSize
        // as well as an empty file.
        long fileSize = fileItem.length();
        if (fileSize <= 0) {
            requestUploadConfigFail(option, ResponseInfo.zeroSize());
            return;
        }

        // Files below 4 MB go up in a single request, larger ones resumably
        if (fileSize < 4194304L) {
            uploadRequest = new SmallFileUploadRequest(mUploadHandler, option, mCloudBucket, mUploadHost,
                    mAppPublicKey, mApplicationContext, mCompleteCallback);
        } else {
            uploadRequest = new ResumeAliFileUploadRequest(mUploadHandler, option, mConfig,
                    mApplicationContext, mCompleteCallback);
        }

        // Registered before posting, so the completion callback can find and remove it, and later
        // duplicate checks see it.
        addNewRequest(uploadRequest);

        /* enqueue */
        mUploadHandler.post(uploadRequest);
    }

    private void addNewRequest(BaseUploadRequest uploadRequest) {
        synchronized (mFileUploadRequests) {
            mFileUploadRequests.add(uploadRequest);
        }
    }

    public void onCommon(String serviceId, Map<String, String> params) {

        // Statistics are dropped silently when init received no dispatcher.
        if (mStatisticsDispatcher != null) {
            mStatisticsDispatcher.onCommon(mApplicationContext, serviceId, params);
        }

    }

    public void onCommon(String serviceId, String mapParams){

        if (mStatisticsDispatcher != null) {
            // Wraps the single string in a map keyed by the service id:
            // onCommon(EVENT_ID_UPLOAD_ERROR, "500, x") sends {"cloud_sdk_upload_error": "500,
            // x"}.
            Map<String,String>services=new HashMap<>();
            services.put(serviceId,mapParams);
            mStatisticsDispatcher.onCommon(mApplicationContext, serviceId, services);
        }

    }

    /**
     * Cancel all current requests.
     */
    public void cancelAll() {
        synchronized (mFileUploadRequests) {
            for (BaseUploadRequest request : mFileUploadRequests) {
                request.cancel();
            }
        }
    }

    /**
     * Cancel the low-priority requests.
     */
    public void cancelAllLow() {
        synchronized (mFileUploadRequests) {
            for (BaseUploadRequest request : mFileUploadRequests) {
                // Only requests whose priority equals 2 are cancelled; any other priority keeps
                // running.
                if (request.getPriority() == 2) {
                    request.cancel();
                }
            }
        }
    }

    /**
     * Pause all requests.
     */
    public void pauseAll() {
        synchronized (mFileUploadRequests) {
            for (BaseUploadRequest request : mFileUploadRequests) {
                request.pause();
            }
        }
    }

    public void pause(String filePath) {
        // Only the first request with a matching path is paused; an empty or null path does
        // nothing.
        if (!TextUtils.isEmpty(filePath)) {
            synchronized (mFileUploadRequests) {
                for (BaseUploadRequest request : mFileUploadRequests) {
                    if (request != null && filePath.equals(request.getFilePath())) {
                        request.pause();
                        break;
                    }
                }
            }
        }
    }

    public void cancel(String filePath) {
        // Like pause(String): it cancels only the first request with an equal path and ignores an
        // empty or null path.
        if (!TextUtils.isEmpty(filePath)) {
            synchronized (mFileUploadRequests) {
                for (BaseUploadRequest request : mFileUploadRequests) {
                    if (request != null && filePath.equals(request.getFilePath())) {
                        request.cancel();
                        break;
                    }
                }
            }
        }
    }

    public void addUploadFile(OCUploadOption fileOption) {
        // requestUploadConfigFail ignores a null option, so this case only logs and no callback
        // fires.
        if (fileOption == null) {
            CloudStorageLogUtil.e(TAG, "Option is empty.");
            requestUploadConfigFail(fileOption, ResponseInfo.invalidArgument("Option is empty."));
            return;
        }

        if (!checkInit()) {
            requestUploadConfigFail(fileOption, ResponseInfo.invalidArgument("checkInit failed."));
            return;
        }

        // Same flow as the list version, for a single option: submit directly, or fetch the upload
        // host first and recheck the config.
        if (checkUploadConfig()) {
            requestUpload(fileOption);
        } else {
            IQueryHandler queryHandler = new IQueryHandler() {
                @Override
                public void onSuccess() {
                    initUploadConfig();
                    if (!checkUploadConfig()) {
                        ResponseInfo responseInfo = ResponseInfo.invalidArgument("upload config is empty.");
                        requestUploadConfigFail(fileOption, responseInfo);
                        return;
                    }
                    requestUpload(fileOption);
                }

                @Override
                public void onFailure(ResponseInfo error) {
                    requestUploadConfigFail(fileOption, error);
                    if (CloudStorageLogUtil.isQeAssert()) {
                        CloudStorageLogUtil.d(TAG, "reqUploadHost failed. error = " + error);
                    }
                }
            };
            ServerConfigManager.getInstance().reqUploadHost(mUploadHandler, true, queryHandler);
        }
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    @NonNull
    public OCloudSdkOptions getOCloudSdkOptions() {
        return mOCloudSdkOptions;
    }

    public boolean isRelease() {
        // Counts as release whenever no debug server host is set in the options.
        return TextUtils.isEmpty(mOCloudSdkOptions.getDebugServerHost());
    }

}
