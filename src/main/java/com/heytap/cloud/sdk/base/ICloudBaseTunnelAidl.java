/*
 * Defines a Binder interface whose three calls each send a task id, an integer code and a map to a
 * service and get back a boolean. Callers turn an IBinder into this interface through
 * Stub.asInterface. When the service is in the same process, that returns the local object;
 * otherwise it wraps the binder in Proxy. Proxy writes each argument into a Parcel, sends it with
 * transact, then reads back the exception marker and the result. On the service side,
 * Stub.onTransact reads the same fields in the same order and calls the implementation. A
 * process-wide default implementation, set once, takes a call when transact returns false.
 */
package com.heytap.cloud.sdk.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface ICloudBaseTunnelAidl extends IInterface {
    /**
     * Proxy writes this as the interface token and onTransact checks it with enforceInterface, so
     * both sides must use the same string.
     */
    String DESCRIPTOR = "com.heytap.cloud.sdk.base.ICloudBaseTunnelAidl";

    boolean execute(String taskId, int taskName, Map params) throws RemoteException;

    /**
     * out goes to the service and is then refilled from the reply, so changes the service makes to
     * it reach the caller.
     */
    boolean execute1(String taskId, int request, Map in, Map out) throws RemoteException;

    /**
     * The callback travels as a binder, letting the service call back into the caller's process.
     */
    boolean execute2(String taskId, int request, Map in, ICloudBaseCallBack callback) throws RemoteException;

    /**
     * Every call reports false and asBinder returns null.
     */
    public static class Default implements ICloudBaseTunnelAidl {
        public boolean execute(String taskId, int taskName, Map map) throws RemoteException {
            return false;
        }

        public boolean execute1(String taskId, int request, Map in, Map out) throws RemoteException {
            return false;
        }

        public boolean execute2(String taskId, int request, Map in, ICloudBaseCallBack callback) throws RemoteException {
            return false;
        }

        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements ICloudBaseTunnelAidl {
        /**
         * Proxy sends these codes and onTransact switches on them, so both sides must agree on
         * each value.
         */
        static final int TRANSACTION_execute = 1;
        static final int TRANSACTION_execute1 = 2;
        static final int TRANSACTION_execute2 = 3;

        private static class Proxy implements ICloudBaseTunnelAidl {
            /**
             * Shared by all proxies in the process and set only through setDefaultImpl.
             */
            public static ICloudBaseTunnelAidl sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public boolean execute(String taskId, int taskName, Map params) throws RemoteException {
                // Parcels come from a pool and go back in the finally block, even when transact
                // throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    // The write order (token, string, int, map) must match the read order in
                    // onTransact.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(taskId);
                    _data.writeInt(taskName);
                    _data.writeMap(params);
                    // transact returns false when the remote binder does not handle the code. Only
                    // then, and only if a default implementation is set, is the call handed to it.
                    // Otherwise the reply is read: first any exception the service sent, then an
                    // int where nonzero means true.
                    if (!(this.mRemote.transact(Stub.TRANSACTION_execute, _data, _reply, 0) || Stub.getDefaultImpl() == null)) {
                        return Stub.getDefaultImpl().execute(taskId, taskName, params);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean execute1(String taskId, int request, Map in, Map out) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(taskId);
                    _data.writeInt(request);
                    _data.writeMap(in);
                    _data.writeMap(out);
                    if (this.mRemote.transact(Stub.TRANSACTION_execute1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        // After the result int, the reply carries the out map as the service left
                        // it, and readMap adds those entries into the caller's map.
                        _reply.readMap(out, getClass().getClassLoader());
                        return _result;
                    }
                    return Stub.getDefaultImpl().execute1(taskId, request, in, out);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean execute2(String taskId, int request, Map in, ICloudBaseCallBack callBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    IBinder iBinder;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(taskId);
                    _data.writeInt(request);
                    _data.writeMap(in);
                    // With no callback, a null binder is written so the read order on the service
                    // side stays the same.
                    if (callBack != null) {
                        iBinder = callBack.asBinder();
                    } else {
                        iBinder = null;
                    }
                    _data.writeStrongBinder(iBinder);
                    if (!(this.mRemote.transact(Stub.TRANSACTION_execute2, _data, _reply, 0) || Stub.getDefaultImpl() == null)) {
                        return Stub.getDefaultImpl().execute2(taskId, request, in, callBack);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Registering itself under the descriptor lets queryLocalInterface find this object, so
         * asInterface skips Proxy in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICloudBaseTunnelAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process, or one with a local object of another type, is
            // wrapped in Proxy.
            if (iin == null || !(iin instanceof ICloudBaseTunnelAidl)) {
                return new Proxy(obj);
            }
            return (ICloudBaseTunnelAidl) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Starts at 1 and drops to 0 on false, so true is sent as 1 and false as 0, matching
            // the proxies' nonzero check.
            int _resultInt = 1;
            boolean _result;
            switch (code) {
                case TRANSACTION_execute:
                    data.enforceInterface(DESCRIPTOR);
                    _result = execute(data.readString(), data.readInt(), data.readHashMap(getClass().getClassLoader()));
                    reply.writeNoException();
                    if (!_result) {
                        _resultInt = 0;
                    }
                    reply.writeInt(_resultInt);
                    return true;
                case TRANSACTION_execute1:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    ClassLoader cl = getClass().getClassLoader();
                    // Both maps are read with this class's loader, in the order Proxy wrote in and
                    // out.
                    Map _arg3 = data.readHashMap(cl);
                    Map _arg4 = data.readHashMap(cl);
                    _result = execute1(_arg0, _arg1, _arg3, _arg4);
                    reply.writeNoException();
                    if (!_result) {
                        _resultInt = 0;
                    }
                    reply.writeInt(_resultInt);
                    // The out map is written after the result int, because Proxy.execute1 reads
                    // the int first and the map second.
                    reply.writeMap(_arg4);
                    return true;
                case TRANSACTION_execute2:
                    data.enforceInterface(DESCRIPTOR);
                    // The callback binder is turned back into the interface before the
                    // implementation sees it.
                    _result = execute2(data.readString(), data.readInt(), data.readHashMap(getClass().getClassLoader()), com.heytap.cloud.sdk.base.ICloudBaseCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    if (!_result) {
                        _resultInt = 0;
                    }
                    reply.writeInt(_resultInt);
                    return true;
                // Answers a descriptor query without enforceInterface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not listed here go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Allowed once per process. While an implementation is set, a second call throws, even
         * with null. A null on the first call returns false and sets nothing.
         */
        public static boolean setDefaultImpl(ICloudBaseTunnelAidl impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public static ICloudBaseTunnelAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
