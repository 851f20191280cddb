/*
 * Stand-in for the binder interface of the OEM battery policy service
 * (com.oplus.remote.policy.IRemoteClientInterface, part of the device's system image, not served
 * by any registry). It has the usual AIDL shape: Stub.asInterface wraps the service binder in a
 * proxy that asks the service for the estimated minutes left and the battery health.
 */
package com.oplus.remote.policy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteClientInterface extends IInterface {

    long getLeftUsetime() throws RemoteException;

    int getBatteryHealthValue() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteClientInterface {
        private static final String DESCRIPTOR = "com.oplus.remote.policy.IRemoteClientInterface";
        static final int TRANSACTION_getLeftUsetime = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getBatteryHealthValue = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteClientInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteClientInterface) {
                return (IRemoteClientInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getLeftUsetime:
                    data.enforceInterface(DESCRIPTOR);
                    long left = getLeftUsetime();
                    reply.writeNoException();
                    reply.writeLong(left);
                    return true;
                case TRANSACTION_getBatteryHealthValue:
                    data.enforceInterface(DESCRIPTOR);
                    int health = getBatteryHealthValue();
                    reply.writeNoException();
                    reply.writeInt(health);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteClientInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public long getLeftUsetime() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getLeftUsetime, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getBatteryHealthValue() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getBatteryHealthValue, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
