// Stand-in for the service interface of the data-migration app (com.heytap.datamigration, another
// app, not served): the calls its bound DataSharedService answers for a caller package. Only the
// in-process binder is handled (Stub.asInterface gives the local service).
package com.heytap.datashared;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IDataShared extends IInterface {
    boolean deleteAllFiles(String callerPackage) throws RemoteException;

    boolean deleteFile(String callerPackage, String path) throws RemoteException;

    void exportLog(String callerPackage) throws RemoteException;

    List<Uri> getAllFilePath(String callerPackage) throws RemoteException;

    /** Base64 of the device message of the given type. */
    String getDeviceMessage(String callerPackage, int type) throws RemoteException;

    Uri getFilePath(String callerPackage, String path) throws RemoteException;

    boolean isFileExists(String callerPackage, String path) throws RemoteException;

    void setDebug(String callerPackage, boolean debug) throws RemoteException;

    abstract class Stub extends Binder implements IDataShared {
        private static final String DESCRIPTOR = "com.heytap.datashared.IDataShared";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDataShared asInterface(IBinder binder) {
            return binder == null ? null : (IDataShared) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
