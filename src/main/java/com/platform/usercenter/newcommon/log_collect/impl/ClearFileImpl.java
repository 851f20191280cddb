/*
 * Deletes log files whose last change is older than maxDays from the two log folders that
 * XLogDirPath gives for the app context. Nothing happens while the app context is not yet set.
 */
package com.platform.usercenter.newcommon.log_collect.impl;

import android.content.Context;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.newcommon.log_collect.IclearFile;
import com.platform.usercenter.newcommon.log_collect.XLogDirPath;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Deletes the log files older than maxDays from both log folders (external and internal).
 */
public class ClearFileImpl implements IclearFile {

    @Override
    public void clear(int maxDays) {
        Context context = McBaseApp.getContext();
        if (context == null) {
            return;
        }
        // With maxDays 7, the cutoff is now minus 604,800,000 ms.
        long limit = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(maxDays);
        clearDir(XLogDirPath.getLogAppSpecificFilePath(context), limit);
        clearDir(XLogDirPath.getLogDirOnAppDataFilePath(context), limit);
    }

    private static void clearDir(String path, long limit) {
        if (path == null) {
            return;
        }
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only plain files are deleted, and subfolders are left alone. A failed delete is
            // ignored, so that file is tried again on the next clear.
            if (file.isFile() && file.lastModified() < limit) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }
}
