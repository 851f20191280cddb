/*
 * Calls the cloud backup jump twice. The first call runs with no activity answering the cloud
 * app's main action, and nothing may start. The second call runs after a resolve entry for that
 * action is registered. The started intent must then target the cloud package with the main action
 * and carry module backup and the caller's package name.
 */
package com.heytap.cloud.sdk.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.heytap.cloud.sdk.base.CloudJumpHelper;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.vip.utils.ThirdActionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Cloud backup: the member app opens the installed cloud app at its backup module; without it, nothing opens. */
@RunWith(AppTestRunner.class)
public class BackupGuideHelperTest {

    @Test
    public void cloudBackupOpensTheCloudAppAtItsBackupModule() {
        Application app = RuntimeEnvironment.getApplication();
        ThirdActionHelper.jumpCloudBackup(app);
        // No resolve entry exists yet for CLOUD_MAIN, so the jump must not start anything.
        assertNull(shadowOf(app).getNextStartedActivity());

        ResolveInfo cloud = new ResolveInfo();
        cloud.activityInfo = new ActivityInfo();
        cloud.activityInfo.packageName = "com.heytap.cloud";
        cloud.activityInfo.name = "com.heytap.cloud.MainActivity";
        // Resolves only an intent matching CLOUD_MAIN; the package and class set above are what
        // the resolver reports.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(CloudJumpHelper.Action.CLOUD_MAIN), cloud);
        ThirdActionHelper.jumpCloudBackup(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.heytap.cloud", started.getPackage());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals("backup", started.getStringExtra("module"));
        assertEquals(app.getPackageName(), started.getStringExtra("package"));
    }
}
