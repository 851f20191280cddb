// Stand-in for the vendor's compat install API (outside code, not served). Silent installs need
// the vendor system; here the call always fails, and callers fall back to the install page.
package com.oplus.compat.content.pm;

import android.app.PendingIntent;
import android.content.pm.PackageInstaller;

import java.io.File;

public final class PackageInstallerNative {

    private PackageInstallerNative() {
    }

    public static void install(PackageInstaller.SessionParams params, File apkFile,
                               PendingIntent pendingIntent) {
        throw new UnsupportedOperationException("silent install is not available");
    }
}
