/*
 * Runs the check, download and install steps from one shared instance. checkUpgrade and each
 * download run on a cached thread pool and post every callback to the main thread. Download events
 * go to whatever listener UpgradeManager holds when each event is delivered. The downloads and
 * downloadInfos maps, keyed by package name, mark the packages being downloaded: startDownload
 * adds entries, and finishing or cancelling removes them. init stores the app context that
 * install, the version lookup and event delivery read.
 */
package com.heytap.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.heytap.upgrade.enums.ServerType;
import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.interfaces.ICheckUpgradeCallback;
import com.heytap.upgrade.interfaces.INetProxy;
import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.util.LogUtil;
import com.heytap.upgrade.util.Util;
import com.heytap.upgrade.util.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Self-upgrade: asks the upgrade server whether a newer package exists, downloads it into the
 * download folder under its MD5 as file name, and hands it to the system installer.
 * <p>
 * The server is set by the system property {@value #PROP_SERVER} (normal server) or
 * {@value #PROP_SERVER_TEST} (test server), a base URL that ends with a slash; the check posts
 * {@code {"packageName", "versionCode", "openId"}} as JSON to {@code <server>upgrade/check} and reads an UpgradeInfo as JSON back.
 */
public class UpgradeSDK {
    /**
     * Looked up with System.getProperty, so these name Java system properties of this process, not
     * Android system properties.
     */
    public static final String PROP_SERVER = "upgrade.server.url";
    public static final String PROP_SERVER_TEST = "upgrade.server.test.url";
    private static final String PATH_CHECK = "upgrade/check";
    /**
     * Codes passed to onDownloadFail; install also reports FAIL_NETWORK when it finds no file.
     */
    private static final int FAIL_NETWORK = 20;
    private static final int FAIL_NO_SPACE = 21;
    private static final int FAIL_MD5 = 22;
    private static final int FAIL_DIR = 23;

    public static final UpgradeSDK instance = new UpgradeSDK();

    /**
     * Every callback and listener event is posted through this handler, so they all run on the
     * main thread in posting order.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Idle threads are reused and there is no cap, so downloads of different packages run side by
     * side.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Future<?>> downloads = new ConcurrentHashMap<>();
    private final Map<String, UpgradeInfo> downloadInfos = new ConcurrentHashMap<>();
    private volatile InitParam initParam = InitParam.create();

    private UpgradeSDK() {
    }

    public void init(Context context, InitParam param) {
        Util.setAppContext(context);
        // A null param keeps the current settings, either the defaults or those from an earlier
        // init.
        if (param != null) {
            initParam = param;
        }
        LogUtil.setDebug(initParam.isDebug());
    }

    public void addDownloadListener(IUpgradeDownloadListener listener) {
        UpgradeManager.getInstance(Util.getAppContext()).setDownloadListener(listener);
    }

    public void checkUpgrade(CheckParam param) {
        ICheckUpgradeCallback callback = param.getCallback();
        if (callback != null) {
            // Posted before the check is queued, so onStartCheck always reaches the main thread
            // before onResult or onCheckError.
            mainHandler.post(callback::onStartCheck);
        }
        executor.execute(() -> {
            try {
                UpgradeInfo info = requestUpgradeInfo(param);
                LogUtil.keyMsg("UpgradeSDK", "check result " + info);
                // Without a callback the check still runs, but its result is only logged.
                if (callback != null) {
                    mainHandler.post(() -> callback.onResult(info));
                }
            } catch (UpgradeException e) {
                LogUtil.keyMsg("UpgradeSDK", "check failed " + e.getMessage());
                if (callback != null) {
                    mainHandler.post(() -> callback.onCheckError(e));
                }
            }
        });
    }

    public boolean isDownloading(String packageName) {
        // A package counts as downloading from startDownload until finishDownload or
        // cancelDownload removes its entry.
        return downloads.containsKey(packageName);
    }

    public void startDownload(DownloadParam param) {
        String packageName = param.getPackageName();
        UpgradeInfo info = param.getUpgradeInfo();
        // A null info, or a package that is already downloading, makes this return with no event.
        if (info == null || isDownloading(packageName)) {
            return;
        }
        downloadInfos.put(packageName, info);
        // Posted before the task is queued, so onStartDownload comes before any progress event.
        notifyListener(IUpgradeDownloadListener::onStartDownload);
        // Registered before it runs, so a download that ends at once is not left marked as running.
        FutureTask<Void> task = new FutureTask<>(() -> download(packageName, info), null);
        downloads.put(packageName, task);
        executor.execute(task);
    }

    public void cancelDownload(String packageName) {
        // Both entries are removed first, so the package counts as free at once; if no task was
        // running, nothing more happens.
        Future<?> future = downloads.remove(packageName);
        UpgradeInfo info = downloadInfos.remove(packageName);
        if (future != null) {
            // cancel(true) interrupts the worker. When download sees the flag between reads, it
            // deletes the partial file and returns without sending a further event.
            future.cancel(true);
            notifyListener(l -> l.onUpgradeCancel(info));
        }
    }

    /**
     * Opens the system install page for the package; only that the file exists is checked, as a
     * download that fails, is cancelled or has the wrong MD5 deletes its file.
     */
    public void install(InstallParam param) {
        File apk = param.getApkFile();
        if (apk == null && param.getUpgradeInfo() != null) {
            // Without an explicit file, the path is the download folder joined with the expected
            // MD5, the name download writes to.
            apk = new File(initParam.getDownloadDir(), param.getUpgradeInfo().md5);
        }
        Context context = Util.getAppContext();
        // A missing file, or no app context from init, is reported as FAIL_NETWORK through the
        // download listener.
        if (apk == null || context == null || !apk.exists()) {
            notifyListener(l -> l.onDownloadFail(FAIL_NETWORK));
            return;
        }
        Utilities.startApkInstallPage(context, apk);
    }

    private UpgradeInfo requestUpgradeInfo(CheckParam param) throws UpgradeException {
        String server = System.getProperty(initParam.getServerType() == ServerType.SERVER_TEST
                ? PROP_SERVER_TEST : PROP_SERVER, "");
        if (TextUtils.isEmpty(server)) {
            throw new UpgradeException(UpgradeException.CODE_FAILED, "no upgrade server is set");
        }
        try {
            JSONObject body = new JSONObject();
            body.put("packageName", param.getPackageName());
            body.put("versionCode", getVersionCode(param.getPackageName()));
            // With no UpgradeId, openId is sent as "". For example,
            // {"packageName":"com.example.app","versionCode":0,"openId":""} is sent for a package
            // not installed here.
            body.put("openId", param.getUpgradeId() == null ? "" : param.getUpgradeId().getOpenId());
            String url = server + PATH_CHECK;
            INetProxy proxy = initParam.getNetProxy();
            // A configured INetProxy replaces the built-in post entirely and returns the body as
            // text.
            String response = proxy != null ? proxy.post(url, body.toString()) : post(url, body.toString());
            // Gson returns null for an empty body, which becomes the "empty upgrade answer"
            // failure. Malformed JSON throws a RuntimeException and lands in the last catch.
            UpgradeInfo info = new Gson().fromJson(response, UpgradeInfo.class);
            if (info == null) {
                throw new UpgradeException(UpgradeException.CODE_FAILED, "empty upgrade answer");
            }
            return info;
        } catch (IOException e) {
            // IO problems map to CODE_NETWORK; JSON and runtime errors map to CODE_FAILED.
            throw new UpgradeException(UpgradeException.CODE_NETWORK, "upgrade server unreachable: " + e.getMessage(), e);
        } catch (JSONException | RuntimeException e) {
            throw new UpgradeException(UpgradeException.CODE_FAILED, "upgrade check failed: " + e.getMessage(), e);
        }
    }

    /**
     * No app context, or an unknown package, gives 0 rather than failing the check.
     */
    private long getVersionCode(String packageName) {
        Context context = Util.getAppContext();
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Posts the JSON with 15-second connect and read timeouts and returns the body. Any status
     * outside 200 to 299 throws IOException: for example, 404 / 100 is 4 and fails, while 204 /
     * 100 is 2 and passes with an empty body.
     */
    private static String post(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("http " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                // The body is decoded as UTF-8 whatever charset the response declares.
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    private void download(String packageName, UpgradeInfo info) {
        File dir = initParam.getDownloadDir();
        // A missing MD5 or URL is reported with the same FAIL_DIR code as a folder that cannot be
        // created or written.
        if (TextUtils.isEmpty(info.md5) || TextUtils.isEmpty(info.downloadUrl)
                || (!dir.exists() && !dir.mkdirs()) || !dir.canWrite()) {
            finishDownload(packageName, l -> l.onDownloadFail(FAIL_DIR));
            return;
        }
        // Space is checked only when the size is known. For example, apkFileSize 50,000,000 with
        // 40,000,000 bytes usable fails with FAIL_NO_SPACE before any request.
        if (info.apkFileSize > 0 && dir.getUsableSpace() < info.apkFileSize) {
            finishDownload(packageName, l -> l.onDownloadFail(FAIL_NO_SPACE));
            return;
        }
        // Named by the expected MD5, the same name install derives; FileOutputStream overwrites
        // any file already there.
        File apk = new File(dir, info.md5);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(info.downloadUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Prefers the server's Content-Length and falls back to apkFileSize. With neither
            // positive, progress stays at 0 and just one progress event, at 0, is sent.
            long total = connection.getContentLengthLong() > 0 ? connection.getContentLengthLong() : info.apkFileSize;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[65536];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked once per buffer, so a cancel takes effect after the next read
                    // returns.
                    if (Thread.currentThread().isInterrupted()) {
                        Util.deletePackage(apk);
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    // Integer percent of the bytes so far: for example, 65,536 of 2,000,000 gives
                    // 6,553,600 / 2,000,000 = 3. An event goes out only when the value changes.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // The lambda needs an effectively final copy of the byte count, which is
                        // sent as the event's id.
                        final long id = done;
                        notifyListener(l -> l.onUpdateDownloadProgress(percent, id));
                    }
                }
            }
            // The streams are closed by now, so the hash covers the whole written file; the
            // comparison ignores case.
            if (!info.md5.equalsIgnoreCase(Util.getMD5(apk))) {
                Util.deletePackage(apk);
                finishDownload(packageName, l -> l.onDownloadFail(FAIL_MD5));
                return;
            }
            finishDownload(packageName, l -> l.onDownloadSuccess(apk));
        } catch (IOException e) {
            LogUtil.keyMsg("UpgradeSDK", "download failed " + e.getMessage());
            // The partial file is deleted before FAIL_NETWORK is posted.
            Util.deletePackage(apk);
            finishDownload(packageName, l -> l.onDownloadFail(FAIL_NETWORK));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finishDownload(String packageName, ListenerCall call) {
        // Entries are removed before the event is posted, so a listener that restarts this package
        // from the callback is not refused as still downloading.
        downloads.remove(packageName);
        downloadInfos.remove(packageName);
        notifyListener(call);
    }

    private void notifyListener(ListenerCall call) {
        mainHandler.post(() -> {
            // The listener is looked up when the event runs on the main thread. Events therefore
            // go to the listener that is current at delivery and are dropped when none is set.
            IUpgradeDownloadListener listener = UpgradeManager.getInstance(Util.getAppContext()).getDownloadListener();
            if (listener != null) {
                call.call(listener);
            }
        });
    }

    private interface ListenerCall {
        /**
         * One deferred call on the listener, run by notifyListener on the main thread.
         */
        void call(IUpgradeDownloadListener listener);
    }
}
