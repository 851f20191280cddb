/*
 * getImpl makes the handler lazily with the no-argument constructor of the set class and keeps it.
 * The refusing fallback is cached the same way, and setImplClass drops the cached handler so that
 * the next getImpl builds one from the new class. Both methods share one lock.
 */
package com.platform.usercenter.mcnetwork.safe.permission;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

/**
 * Holds the app's sensitive permission handler, made from the class set with setImplClass. Until
 * one is set, every permission is refused.
 */
public class SensitivePermissionManager {
    private static Class<? extends ISensitivePermission> sImplClass;
    private static ISensitivePermission sImpl;

    private SensitivePermissionManager() {
    }

    public static synchronized void setImplClass(Class<? extends ISensitivePermission> implClass) {
        // Setting the same class again keeps the existing instance and any state it holds.
        if (sImplClass != implClass) {
            sImplClass = implClass;
            sImpl = null;
        }
    }

    public static synchronized ISensitivePermission getImpl() {
        if (sImpl == null) {
            if (sImplClass != null) {
                try {
                    // The class needs an accessible no-argument constructor; without one this
                    // throws IllegalStateException.
                    sImpl = sImplClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + sImplClass, e);
                }
            } else {
                sImpl = new ISensitivePermission() {
                    @Override
                    public boolean hasPermission(Context context, String method) {
                        return false;
                    }

                    @Override
                    public LiveData<PermissionResponse<JSONObject>> requestPermission(FragmentActivity activity, String method) {
                        // Each call returns a new LiveData that already holds error -1.
                        return new MutableLiveData<>(PermissionResponse.error(-1, "no permission handler"));
                    }
                };
            }
        }
        return sImpl;
    }
}
