package com.heytap.browser.datamigration.sdk;

import android.content.Context;
import android.net.Uri;

import java.util.List;

/**
 * The data-migration SDK: reads and deletes the files that the data-migration app keeps shared for
 * the calling app, and asks it for device messages.
 */
public interface IDataSharedSDK {
    boolean deleteAllFiles(Context context);

    boolean deleteFile(Context context, String path);

    void destroy(Context context);

    void exportLogFiles(Context context);

    List<Uri> getAllFilePath(Context context);

    String getDataMigrationAppVersion(Context context);

    String getDeviceMessage(Context context, int type);

    Uri getFilePath(Context context, String path);

    boolean isFileExists(Context context, String path);

    void setRemoteDebug(Context context, boolean flag);

    boolean isDataMigrationAppExists(Context context);

    void setDebug(boolean paramBoolean);

    void setLogEx(LogEx logEx);
}
