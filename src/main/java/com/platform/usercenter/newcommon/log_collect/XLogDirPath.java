/*
 * Builds the directory strings where collected logs are written; every non-null result ends in a
 * usercenter_log folder with a trailing slash.
 */
package com.platform.usercenter.newcommon.log_collect;

import android.content.Context;

import androidx.annotation.NonNull;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

import java.io.File;

public class XLogDirPath {

    private static final String LOG_RELATIVE_PATH = "/" + McCommonXor8Provider.getBrandGreen() + "_log/usercenter_log/";

    /**
     * 获取应用级外部私有存储
     * @param context
     */
    public static String getLogAppSpecificFilePath(Context context) {
        // Returns null when external storage is unavailable, and LogCollectManager.getLogDirPath
        // treats that null as its cue to fall back to internal storage.
        File file = context.getExternalFilesDir(null);
        if (file != null) {
            return file.getAbsolutePath() + "/" + "usercenter_log" + "/";
        }
        return null;
    }

    /**
     * 获取应用内部
     * @param context
     */
    public static String getLogDirOnAppDataFilePath(@NonNull final Context context) {
        // For example, a files directory of /data/user/0/pkg/files gives
        // /data/user/0/pkg/files/usercenter_log/.
        return context.getFilesDir().getAbsolutePath() + "/" + "usercenter_log" + "/";
    }


}
