// Stand-in for the vendor's system install proxy (outside code, not served). Silent installs need
// the vendor system; here the call always fails, and callers fall back to the install page.
package com.nearme.internal.api;

import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class PackageManagerProxy {

    private PackageManagerProxy() {
    }

    public static void installPackage(PackageManager packageManager, Uri packageUri,
                                      IPackageInstallObserver observer, int flags,
                                      String installerPackageName) {
        throw new UnsupportedOperationException("silent install is not available");
    }
}
