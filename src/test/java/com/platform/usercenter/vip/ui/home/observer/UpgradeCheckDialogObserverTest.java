package com.platform.usercenter.vip.ui.home.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.vip.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen's start past the consent: a user of this region gets the version-update upload
 * (sent from a worker thread).
 */
@RunWith(AppTestRunner.class)
public class UpgradeCheckDialogObserverTest {
    private static final String UPLOAD = "api/client/app/upgrade/report";

    @Test
    public void startAfterConsentSendsTheVersionUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int before = AppTestRunner.server().requestsTo(UPLOAD).size();
        MainScreen.open();
        String version = McApkInfoHelper.getVersionCode(app) + ";" + McApkInfoHelper.getVersionName(app);
        assertTrue(MainScreen.waitFor(() -> version.equals(BsSpHelper.getSpValue(app, "version_code_name", "", String.class))));
        assertEquals(before + 1, AppTestRunner.server().requestsTo(UPLOAD).size());
    }
}
