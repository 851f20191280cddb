/*
 * Installs a package file through a PackageInstaller session. A session is made from the given
 * params and opened, the file is copied into it in 64 KiB chunks as a single entry, and the
 * session is committed. The result then comes to the PendingIntent's IntentSender.
 */
package com.heytap.upgrade.install;

import android.app.PendingIntent;
import android.content.pm.PackageInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The vendor's newer installer. It is not present here (hasOplusInstaller answers false); install
 * writes the package into a plain PackageInstaller session and commits it.
 */
public final class OplusInstaller {

    private OplusInstaller() {
    }

    public static boolean hasOplusInstaller() {
        return false;
    }

    public static void install(PackageInstaller installer, PackageInstaller.SessionParams params,
                               File apkFile, PendingIntent pendingIntent) throws IOException {
        int sessionId = installer.createSession(params);
        try (PackageInstaller.Session session = installer.openSession(sessionId)) {
            try (InputStream in = new FileInputStream(apkFile);
                 OutputStream out = session.openWrite("base.apk", 0, apkFile.length())) {
                byte[] buffer = new byte[65536];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // fsync flushes the written bytes to storage before the stream closes.
                session.fsync(out);
            }
            // Commit follows the inner try, which has already closed the write stream, because a
            // session cannot be committed while a stream on it is open.
            session.commit(pendingIntent.getIntentSender());
        }
    }
}
