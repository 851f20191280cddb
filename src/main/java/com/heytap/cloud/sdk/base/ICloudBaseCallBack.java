/*
 * Ties the callback interface to a binder. The Stub registers itself under its descriptor, and
 * asInterface turns a binder back into the interface: the object itself within one process, or a
 * Proxy across processes. The interface declares no calls, so only the binder travels.
 */
package com.heytap.cloud.sdk.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The binder callback handed to the cloud app with ICloudBaseTunnelAidl.execute2; the cloud app
 * answers through the binder it carries.
 */
public interface ICloudBaseCallBack extends IInterface {

    abstract class Stub extends Binder implements ICloudBaseCallBack {
        private static final String DESCRIPTOR = "com.heytap.cloud.sdk.base.ICloudBaseCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. queryLocalInterface finds the Stub when it lives in this
         * process.
         */
        public static ICloudBaseCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICloudBaseCallBack) {
                return (ICloudBaseCallBack) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Holds the remote binder and hands it back from asBinder; it sends no transactions of its
         * own.
         */
        private static final class Proxy implements ICloudBaseCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
