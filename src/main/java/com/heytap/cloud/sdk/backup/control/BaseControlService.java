/*
 * Exposes the IControlBackup binder interface from a bound Android service, forwarding each remote
 * call (disconnect, pause, resume) to an abstract method that a concrete subclass implements, so
 * the subclass holds all control behavior.
 */
package com.heytap.cloud.sdk.backup.control;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.heytap.cloud.sdk.backup.IControlBackup;

public abstract class BaseControlService extends Service {
    /**
     * Created once per service instance, so every client that binds receives this same stub
     * object.
     */
    private final IControlBackup.Stub mBinder = new IControlBackup.Stub() {
        public void disconnectCloud(boolean confirm) throws RemoteException {
            BaseControlService.this.disconnectCloud(confirm);
        }

        public void pauseCloud() throws RemoteException {
            BaseControlService.this.pauseCloud();
        }

        public void resumeCloud() throws RemoteException {
            BaseControlService.this.resumeCloud();
        }
    };

    @Nullable
    public IBinder onBind(Intent intent) {
        return this.mBinder;
    }

    public abstract void disconnectCloud(boolean confirm);

    public abstract void pauseCloud();

    public abstract void resumeCloud();
}
