/*
 * Single shared facade over one DataSharedWrapper, so every caller uses the same service
 * connection. The methods that reach the remote service first call checkMainThread, because the
 * wrapper may block for up to three seconds while binding. Those methods are deleteAllFiles,
 * deleteFile, exportLogFiles, getAllFilePath, getDeviceMessage, getFilePath, isFileExists and
 * setRemoteDebug. destroy, the version and existence lookups and the two logging setters are
 * forwarded without that check. Callers get the instance through getInstance.
 */
package com.heytap.browser.datamigration.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.util.List;

/**
 * 对{@link DataSharedWrapper} 进行封装，实现统一的阻塞机制.
 */
public class DataSharedHelper implements IDataSharedSDK {
    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static final DataSharedHelper sHelper = new DataSharedHelper();

    private final DataSharedWrapper mWrapper = new DataSharedWrapper();

    private DataSharedHelper() {
        // 构造器私有
    }

    /**
     * Compares the main looper with the current thread's looper, and throws instead of letting the
     * UI thread block in the wrapper's bind wait.
     */
    private void checkMainThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException("Can't run on main thread !");
        }
    }


    @Override
    public boolean deleteAllFiles(Context context) {
        checkMainThread();
        return mWrapper.deleteAllFiles(context);
    }


    @Override
    public boolean deleteFile(Context context, String path) {
        checkMainThread();
        return mWrapper.deleteFile(context, path);
    }


    @Override
    public void exportLogFiles(Context context) {
        checkMainThread();
        mWrapper.exportLogFiles(context);
    }


    @Override
    public List<Uri> getAllFilePath(Context context) {
        checkMainThread();
        return mWrapper.getAllFilePath(context);
    }


    @Override
    public String getDeviceMessage(Context context, int type) {
        checkMainThread();
        return mWrapper.getDeviceMessage(context, type);
    }


    @Override
    public Uri getFilePath(Context context, String path) {
        checkMainThread();
        return mWrapper.getFilePath(context, path);
    }


    @Override
    public boolean isFileExists(Context context, String path) {
        checkMainThread();
        return mWrapper.isFileExists(context, path);
    }


    @Override
    public void setRemoteDebug(Context context, boolean flag) {
        checkMainThread();
        mWrapper.setRemoteDebug(context, flag);
    }


    public static DataSharedHelper getInstance() {
        return sHelper;
    }


    @Override
    public void destroy(Context context) {
        // 不集成线程控制
        mWrapper.destroy(context);
    }


    @Override
    public String getDataMigrationAppVersion(Context context) {
        // 不集成线程控制
        return mWrapper.getDataMigrationAppVersion(context);
    }


    @Override
    public boolean isDataMigrationAppExists(Context context) {
        // 不集成线程控制
        return mWrapper.isDataMigrationAppExists(context);
    }


    /**
     * Only flips the SDK's local log switch and never touches the service, so it has no thread
     * check.
     */
    @Override
    public void setDebug(boolean paramBoolean) {
        mWrapper.setDebug(paramBoolean);
    }


    @Override
    public void setLogEx(LogEx logEx) {
        mWrapper.setLogEx(logEx);
    }
}
