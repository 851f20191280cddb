package com.platform.usercenter.mctools.env;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.tools.env.IEnvConstant;

/**
 * The server environment of the app (0 release, 1 test, 2 dev, 3 new dev, 4 pre, as HostManager
 * reads it) and the debug switch. The environment comes from the manifest meta-data "uc_env"
 * (release when absent); DEBUG is true for a debuggable build.
 */
public class EnvConstantManager implements IEnvConstant {
    private static final String META_ENV = "uc_env";
    private static volatile EnvConstantManager sInstance;

    private Integer mEnv;

    protected EnvConstantManager() {
    }

    public static EnvConstantManager getInstance() {
        if (sInstance == null) {
            synchronized (EnvConstantManager.class) {
                if (sInstance == null) {
                    sInstance = new EnvConstantManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public int ENV() {
        if (mEnv == null) {
            int env = 0;
            Context context = McBaseApp.getContext();
            if (context != null) {
                try {
                    ApplicationInfo info = context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle meta = info.metaData;
                    if (meta != null) {
                        env = meta.getInt(META_ENV, 0);
                    }
                } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
                    // release environment
                }
                mEnv = env;
            }
            return env;
        }
        return mEnv;
    }

    @Override
    public boolean DEBUG() {
        Context context = McBaseApp.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
