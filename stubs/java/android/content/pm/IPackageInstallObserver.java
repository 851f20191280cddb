// Stand-in for the platform's hidden install observer interface (not in the public SDK, not
// served): the result callback of the legacy install call.
package android.content.pm;

import android.os.Binder;
import android.os.RemoteException;

public interface IPackageInstallObserver {

    void packageInstalled(String packageName, int returnCode) throws RemoteException;

    abstract class Stub extends Binder implements IPackageInstallObserver {
    }
}
