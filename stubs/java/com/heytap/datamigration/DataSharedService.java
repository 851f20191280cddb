// Stand-in for the data-migration app's shared-data service (com.heytap.datamigration, another app,
// not served): it keeps the files migrated for each caller package under
// files/datashared/<callerPackage>/ and answers IDataShared calls on them; device message type 1 is
// the device model, any other type the Android release.
package com.heytap.datamigration;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Base64;

import com.heytap.datashared.IDataShared;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DataSharedService extends Service {
    private final List<String> log = new ArrayList<>();
    private boolean debug;

    /** The area of a caller package. */
    public File area(String callerPackage) {
        return new File(getFilesDir(), "datashared/" + callerPackage);
    }

    private void log(String line) {
        if (debug) {
            log.add(line);
        }
    }

    private static void list(File dir, List<Uri> out) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                list(file, out);
            } else {
                out.add(Uri.fromFile(file));
            }
        }
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
        }
        return file.delete();
    }

    private final IDataShared.Stub binder = new IDataShared.Stub() {
        @Override
        public boolean deleteAllFiles(String callerPackage) {
            log("deleteAllFiles " + callerPackage);
            return !area(callerPackage).exists() || delete(area(callerPackage));
        }

        @Override
        public boolean deleteFile(String callerPackage, String path) {
            log("deleteFile " + callerPackage + " " + path);
            return delete(new File(area(callerPackage), path));
        }

        @Override
        public void exportLog(String callerPackage) {
            File out = new File(area(callerPackage), "log/datashared.log");
            out.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(out, true)) {
                for (String line : log) {
                    writer.write(line + "\n");
                }
            } catch (IOException e) {
                log("exportLog " + e);
            }
        }

        @Override
        public List<Uri> getAllFilePath(String callerPackage) {
            List<Uri> uris = new ArrayList<>();
            list(area(callerPackage), uris);
            return uris;
        }

        @Override
        public String getDeviceMessage(String callerPackage, int type) {
            String message = type == 1 ? Build.MODEL : Build.VERSION.RELEASE;
            return Base64.encodeToString(message.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }

        @Override
        public Uri getFilePath(String callerPackage, String path) {
            File file = new File(area(callerPackage), path);
            return file.exists() ? Uri.fromFile(file) : null;
        }

        @Override
        public boolean isFileExists(String callerPackage, String path) {
            return new File(area(callerPackage), path).exists();
        }

        @Override
        public void setDebug(String callerPackage, boolean flag) {
            debug = flag;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
