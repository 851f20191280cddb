// Stand-in for the vendor's compat package manager API (outside code, not served). Silent installs
// need the vendor system; here the call always fails, and callers fall back to the install page.
package com.oplus.compat.content.pm;

import android.content.Context;
import android.net.Uri;

public final class PackageManagerNative {

    private PackageManagerNative() {
    }

    public static void installPackage(Context context, Uri packageUri) {
        throw new UnsupportedOperationException("silent install is not available");
    }
}
