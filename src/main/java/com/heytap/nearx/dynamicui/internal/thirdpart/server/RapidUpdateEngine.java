package com.heytap.nearx.dynamicui.internal.thirdpart.server;

import android.content.Context;

import com.heytap.nearx.dynamicui.internal.assist.utils.FileUtil;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Keeps the description files delivered by the cloud config under files/dynamicui/file/: a zip
 * (told by its content) is unpacked there, replacing the previous set; any other file is stored there under its name.
 * Scripts go to the lua/ folder and localized strings to the localize/ folder inside it.
 */
public final class RapidUpdateEngine {
    private static final String TAG = "RapidUpdateEngine";
    private static final String ROOT_DIR = "dynamicui";

    private RapidUpdateEngine() {
    }

    public static RapidUpdateEngine getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final RapidUpdateEngine INSTANCE = new RapidUpdateEngine();
    }

    private String getRootDir() {
        Context context = RapidEnv.getApplication();
        return new File(context.getFilesDir(), ROOT_DIR).getAbsolutePath() + File.separator;
    }

    /** The folder of the delivered files, ending in a separator. */
    public String getFileUpdateDir() {
        return getRootDir() + "file" + File.separator;
    }

    public String getLuaFileUpdateDir() {
        return getFileUpdateDir() + "lua" + File.separator;
    }

    public String getLocalizeFileUpdateDir() {
        return getFileUpdateDir() + "localize" + File.separator;
    }

    /** Creates the folders, so that files can be put there before any delivery. */
    public void ensureDirs() {
        new File(getLuaFileUpdateDir()).mkdirs();
        new File(getLocalizeFileUpdateDir()).mkdirs();
    }

    /** Takes a delivered file into the update folder; false when it can't be read or written. */
    public synchronized boolean update(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        byte[] data = FileUtil.readFromFile(file);
        // the cloud config names a file by its config code, so a zip is told by its first bytes
        if (data != null && data.length > 3 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            return unzipInto(file);
        }
        return FileUtil.write2File(data, getFileUpdateDir() + file.getName());
    }

    private boolean unzipInto(File zip) {
        File target = new File(getFileUpdateDir());
        File temp = new File(getRootDir() + "unzip");
        FileUtil.deleteFileOrDir(temp.getAbsolutePath());
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            String tempPath = temp.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(temp, entry.getName());
                // entries that would land outside the folder are skipped
                if (!out.getCanonicalPath().startsWith(tempPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else if (!FileUtil.write2File(readEntry(in), out.getAbsolutePath())) {
                    return false;
                }
            }
        } catch (IOException e) {
            XLog.e(TAG, "unzip " + zip + " error", e);
            FileUtil.deleteFileOrDir(temp.getAbsolutePath());
            return false;
        }
        FileUtil.deleteFileOrDir(target.getAbsolutePath());
        boolean ok = temp.renameTo(target);
        ensureDirs();
        return ok;
    }

    private static byte[] readEntry(InputStream in) throws IOException {
        return FileUtil.readStream(in);
    }
}
