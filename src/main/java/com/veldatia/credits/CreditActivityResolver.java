/*
 * Reports whether any activity answers a bare action intent, so launchers can choose an external
 * page or an in-app fallback.
 */
package com.veldatia.credits;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class CreditActivityResolver {

    public static boolean canResolveActivity(Context context, String action) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(action);
        // Only the action is matched here, and a null result means no activity matched.
        ComponentName componentName = intent.resolveActivity(packageManager);
        if (componentName != null) {
            return true;
        }
        return false;
    }
}
