/*
 * Serves the calling app by talking to the data-migration app's IDataShared service, and passes
 * the caller's package name with each remote request. Each service-backed method first validates
 * its context (and path where one is given). It then confirms through a cached package lookup that
 * the app is installed and enabled. Next, checkService binds if needed and blocks until the
 * connection callback publishes mDataService and notifies mBindServiceLock. Remote errors are
 * logged and turned into fallback values. destroy unbinds and clears the service, so a later call
 * binds again.
 */
package com.heytap.browser.datamigration.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;

import com.heytap.datashared.IDataShared;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * DataShared 封装了对{@link com.heytap.datashared.IDataShared} 的调用逻辑.
 */
class DataSharedWrapper implements IDataSharedSDK {
    private static final String PKG_DATA_SHARED_APP = "com.heytap.datamigration";

    private static final String CLASS_DATA_SHARED_SERVICE =
            "com.heytap.datamigration.DataSharedService";

    private static final String TAG = "dmg_sdk_Wrapper";

    private static final String ACTION_DATA_SHARED_SERVICE =
            "com.heytap.datamigration.ACTION_SHARED";

    // 标记数据共享App是否安装
    private Boolean mIsDataSharedAppExists;

    /**
     * Set only when the app is found installed and enabled, and stays null otherwise.
     */
    private String mDataSharedAppVersion;

    /**
     * volatile because the connection callback writes it and callers read it outside the lock.
     */
    private volatile IDataShared mDataService;

    /**
     * True from the moment bindService is requested until a callback fires or the bind fails, so
     * concurrent callers do not issue a second bind.
     */
    private volatile boolean mServiceBinding;

    /**
     * Guards the binding state and is the monitor that checkService waits on and the callbacks
     * notify.
     */
    private Object mBindServiceLock = new Object();

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.v(TAG, "onServiceConnected");
            synchronized (mBindServiceLock) {
                try {
                    mDataService = IDataShared.Stub.asInterface(service);
                } finally {
                    mServiceBinding = false;
                    mBindServiceLock.notifyAll();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.v(TAG, "onServiceDisconnected");
            synchronized (mBindServiceLock) {
                try {
                    mDataService = null;
                } finally {
                    mServiceBinding = false;
                    mBindServiceLock.notifyAll();
                }
            }
        }
    };

    DataSharedWrapper() {
        // 包可见
    }

    /** 检查数据共享App是否安装. */
    private boolean checkDataSharedAppExists(Context context) {
        // Double-checked lazy lookup: the result is computed once and cached for the wrapper's
        // lifetime, so a later install, removal or enable of the app is not seen.
        if (mIsDataSharedAppExists == null) {
            synchronized (DataSharedWrapper.class) {
                if (mIsDataSharedAppExists == null) {
                    try {
                        PackageInfo pkgInfo = context.getPackageManager()
                                .getPackageInfo(PKG_DATA_SHARED_APP, PackageManager.GET_META_DATA);
                        // An installed but disabled app counts as absent, as does missing package
                        // or application info.
                        mIsDataSharedAppExists =
                                pkgInfo != null && pkgInfo.applicationInfo != null
                                        && pkgInfo.applicationInfo.enabled;

                        if (mIsDataSharedAppExists) {
                            mDataSharedAppVersion = pkgInfo.versionName;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // 异常，则认为数据共享App未安装
                        mIsDataSharedAppExists = Boolean.FALSE;
                    }
                }
            }
        }

        return mIsDataSharedAppExists;
    }

    /**
     * For example "/a.txt", "../a" and ".hidden" all throw, while "dir/a.txt" passes.
     */
    private void checkFilePath(String path) {
        if (path == null) {
            throw new IllegalArgumentException("path can't be null");
        }
        if (path.startsWith(File.separator)) {
            throw new IllegalArgumentException("path shouldn't startwith '/'");
        }
        if (path.startsWith(".")) {
            throw new IllegalArgumentException("path shouldn't startwith '.'");
        }
    }

    /**
     * Works in two phases. First, bind if nothing is connected or pending. Second, if a bind is
     * pending and no service exists yet, wait on the lock.
     */
    private void checkService(Context context) {
        // 如果服务还没有开始阻塞绑定，则进行绑定操作
        if (mDataService == null && !mServiceBinding) {
            synchronized (mBindServiceLock) {
                // Rechecked under the lock so that only one of several simultaneous callers issues
                // bindService.
                if (mDataService == null && !mServiceBinding) {
                    mServiceBinding = true;
                    Intent intent = new Intent(ACTION_DATA_SHARED_SERVICE);
                    intent.setComponent(new ComponentName(PKG_DATA_SHARED_APP,
                            CLASS_DATA_SHARED_SERVICE));

                    LogUtil.v(TAG, "bind service start");
                    try {
                        // Bound through the application context so the connection outlives the
                        // caller's component, and destroy unbinds with the same context.
                        // BIND_AUTO_CREATE starts the service if it is not running.
                        boolean isSuccess = context.getApplicationContext().bindService(intent,
                                mServiceConnection, Context.BIND_AUTO_CREATE);
                        LogUtil.v(TAG, "bind service result:%s", isSuccess);
                        // A failed or throwing bind clears the flag, so the wait below is skipped
                        // and the next call retries the bind.
                        if (!isSuccess) {
                            mServiceBinding = false;
                        }
                    } catch (Throwable e) {
                        LogUtil.v(TAG, "bind service error: %s", e.getMessage());
                        mServiceBinding = false;
                    }
                }
            }
        }

        // wait releases the lock so the callback can enter. The wait ends on notifyAll, after 3000
        // ms, or on interrupt. Callers then test mDataService themselves, so a timeout just yields
        // the fallback result.
        if (mDataService == null && mServiceBinding) {
            synchronized (mBindServiceLock) {
                // 最多阻塞3秒，等待服务连接
                try {
                    mBindServiceLock.wait(3000);
                } catch (InterruptedException e) {
                    // ignore
                }
                LogUtil.v(TAG, "bind service exit wait");
            }

        }

    }

    /**
     * Returns false when the app is missing, when the service is not connected in time, or when
     * the remote call throws.
     */
    @Override
    public boolean deleteAllFiles(Context context) {
        checkContext(context);

        if (!checkDataSharedAppExists(context)) {
            return false;
        }

        checkService(context);

        if (mDataService != null) {
            try {
                return mDataService.deleteAllFiles(context.getPackageName());
            } catch (Throwable e) {
                LogUtil.v(TAG, "deleteAllFiles error: %s", e.getMessage());
            }
        }

        return false;
    }

    @Override
    public boolean deleteFile(Context context, String path) {
        checkContext(context);
        // The path is checked before the install check, so a bad path throws even when the app is
        // absent.
        checkFilePath(path);

        if (!checkDataSharedAppExists(context)) {
            return false;
        }

        checkService(context);

        if (mDataService != null) {
            try {
                return mDataService.deleteFile(context.getPackageName(), path);
            } catch (Throwable e) {
                LogUtil.v(TAG, "deleteFile error: %s", e.getMessage());
            }
        }

        return false;
    }

    /**
     * Unbinds only when a service is connected, then clears it. Unbind errors are logged rather
     * than thrown.
     */
    @Override
    public void destroy(Context context) {
        checkContext(context);

        if (mDataService != null) {
            synchronized (mBindServiceLock) {
                if (mDataService != null) {
                    try {
                        LogUtil.v(TAG, "Unbind Service");
                        context.getApplicationContext().unbindService(mServiceConnection);
                    } catch (Throwable e) {
                        LogUtil.v(TAG, "Unbind Service error: %s", e.getMessage());
                    }
                    mDataService = null;
                }
            }
        }
    }

    /**
     * Nothing tells the caller whether the export ran; a missing app or a failed call just
     * returns.
     */
    @Override
    public void exportLogFiles(Context context) {
        checkContext(context);

        if (!checkDataSharedAppExists(context)) {
            return;
        }

        checkService(context);

        if (mDataService != null) {
            try {
                mDataService.exportLog(context.getPackageName());
            } catch (Throwable e) {
                LogUtil.v(TAG, "exportLogFiles error: %s", e.getMessage());
            }
        }
    }

    /**
     * On a missing app, an unbound service or a remote error, a new empty list is returned instead
     * of null.
     */
    @Override
    public List<Uri> getAllFilePath(Context context) {
        checkContext(context);

        if (!checkDataSharedAppExists(context)) {
            return new ArrayList<>();
        }

        checkService(context);

        if (mDataService != null) {
            try {
                return mDataService.getAllFilePath(context.getPackageName());
            } catch (Throwable e) {
                LogUtil.v(TAG, "getAllFilePath error: %s", e.getMessage());
            }
        }

        return new ArrayList<>();
    }

    /**
     * Runs the cached lookup only to fill mDataSharedAppVersion, so this returns null when the app
     * is absent or disabled.
     */
    @Override
    public String getDataMigrationAppVersion(Context context) {
        checkContext(context);
        checkDataSharedAppExists(context);
        return mDataSharedAppVersion;
    }

    @Override
    public String getDeviceMessage(Context context, int type) {
        checkContext(context);

        if (!checkDataSharedAppExists(context)) {
            return "";
        }

        checkService(context);

        if (mDataService != null) {
            try {
                String rawMsg = mDataService.getDeviceMessage(context.getPackageName(), type);
                // The service reply is Base64 text. A non-empty reply is decoded into a String
                // with the platform default charset, and an empty or null reply is returned
                // unchanged. Failures return "".
                if (!TextUtils.isEmpty(rawMsg)) {
                    rawMsg = new String(Base64.decode(rawMsg, Base64.DEFAULT));
                }
                return rawMsg;
            } catch (Throwable e) {
                LogUtil.v(TAG, "getDeviceMessage error: %s", e.getMessage());
            }
        }

        return "";
    }

    /**
     * Returns null when the app is missing, the service is unavailable or the call throws.
     */
    @Override
    public Uri getFilePath(Context context, String path) {
        checkContext(context);
        checkFilePath(path);

        if (!checkDataSharedAppExists(context)) {
            return null;
        }

        checkService(context);

        if (mDataService != null) {
            try {
                return mDataService.getFilePath(context.getPackageName(), path);
            } catch (Throwable e) {
                LogUtil.v(TAG, "getFilePath error: %s", e.getMessage());
            }
        }

        return null;
    }

    /**
     * false means either that the file is absent or that the service could not be reached; the two
     * cases are not told apart.
     */
    @Override
    public boolean isFileExists(Context context, String path) {
        checkContext(context);
        checkFilePath(path);

        if (!checkDataSharedAppExists(context)) {
            return false;
        }

        checkService(context);

        if (mDataService != null) {
            try {
                return mDataService.isFileExists(context.getPackageName(), path);
            } catch (Throwable e) {
                LogUtil.v(TAG, "isFileExists error: %s", e.getMessage());
            }
        }

        return false;
    }

    /**
     * Sets the debug switch on the remote service for this package, unlike setDebug, which only
     * affects local logging.
     */
    @Override
    public void setRemoteDebug(Context context, boolean flag) {
        checkContext(context);

        if (!checkDataSharedAppExists(context)) {
            return;
        }

        checkService(context);

        if (mDataService != null) {
            try {
                mDataService.setDebug(context.getPackageName(), flag);
            } catch (Throwable e) {
                LogUtil.v(TAG, "setRemoteDebug error: %s", e.getMessage());
            }
        }
    }


    private void checkContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
    }


    /**
     * Shares the cached lookup with every other method, so only the first call pays for the
     * package query.
     */
    @Override
    public boolean isDataMigrationAppExists(Context context) {
        return checkDataSharedAppExists(context);
    }


    /**
     * Writes a static field, so the switch affects all LogUtil output in the process.
     */
    @Override
    public void setDebug(boolean paramBoolean) {
        LogUtil.sLoggable = paramBoolean;
    }


    @Override
    public void setLogEx(LogEx logEx) {
        LogUtil.setLogEx(logEx);
    }
}
