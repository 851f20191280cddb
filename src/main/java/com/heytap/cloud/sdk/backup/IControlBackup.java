/*
 * Receives the cloud app's calls to disconnect, pause or resume a backup, arriving on this app's
 * binder threads, and hands each call to the subclass's method. The Stub registers itself under
 * its descriptor and checks the descriptor on each call. Once the method returns, it writes an
 * empty no-exception reply.
 */
package com.heytap.cloud.sdk.backup;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface the cloud app uses to control an app's backup service.
 */
public interface IControlBackup extends IInterface {
    void disconnectCloud(boolean confirm) throws RemoteException;

    void pauseCloud() throws RemoteException;

    void resumeCloud() throws RemoteException;

    abstract class Stub extends Binder implements IControlBackup {
        private static final String DESCRIPTOR = "com.heytap.cloud.sdk.backup.IControlBackup";
        /**
         * The three codes run in a row from FIRST_CALL_TRANSACTION. The caller must number
         * disconnect, pause and resume in the same order, or its calls reach the wrong method.
         */
        static final int TRANSACTION_DISCONNECT = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_PAUSE = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_RESUME = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_DISCONNECT:
                    data.enforceInterface(DESCRIPTOR);
                    // The flag arrives as an int, and any non-zero value means true.
                    disconnectCloud(data.readInt() != 0);
                    break;
                case TRANSACTION_PAUSE:
                    data.enforceInterface(DESCRIPTOR);
                    pauseCloud();
                    break;
                case TRANSACTION_RESUME:
                    data.enforceInterface(DESCRIPTOR);
                    resumeCloud();
                    break;
                // Answers the interface query with the descriptor, without checking the data's
                // descriptor and without calling any method.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not listed here go to Binder's own handling, which may return false.
                    return super.onTransact(code, data, reply, flags);
            }
            // A one-way call has no reply parcel, so nothing is written in that case.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }
}
