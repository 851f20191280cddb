/*
 * Forwards push calls to an IPush implementation that RouterCenter looks up at path
 * /export/pushHelper when the lazily created singleton is first built. Both interface methods
 * first check that an implementation exists. Without one, getRegisterID returns an empty string
 * and initMcs does nothing. setInstall can later swap or clear the delegate, and the same checks
 * cover that.
 */
package com.platform.usercenter.support.push;

import android.content.Context;

import router.RouterCenter;

@Deprecated
public class PushManager implements IPush {

    private IPush install;

    @Override
    public String getRegisterID() {
        if (!existInstall()) {
            return "";
        }

        return install.getRegisterID();
    }

    @Override
    public void initMcs(Context context) {
        if (!existInstall()) {
            return;
        }

        install.initMcs(context);
    }

    private static class SingletonHolder {
        private static PushManager INSTANCE = new PushManager();
    }

    public static PushManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private PushManager() {
        setInstall((IPush) RouterCenter.getInstance().build("/export/pushHelper").navigation());
    }

    public void setInstall(IPush install) {
        this.install = install;
    }

    private boolean existInstall() {
        return install != null;
    }
}
