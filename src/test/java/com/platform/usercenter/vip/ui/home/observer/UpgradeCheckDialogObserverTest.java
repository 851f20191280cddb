package com.platform.usercenter.vip.ui.home.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.MainScreen;
import com.platform.usercenter.vip.ui.cross.CrossUserFragment;
import com.platform.usercenter.vip.ui.mine.VipMineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen's start past the consent: a user of this region gets the version-update upload
 * (sent from a worker thread); a signed-in user whose account country is another region's is a
 * cross-domain user, whom the Me tab tells so (signing out there drops the app's token) and who gets
 * no upgrade chain.
 */
@RunWith(AppTestRunner.class)
public class UpgradeCheckDialogObserverTest {
    private static final String UPLOAD = "api/client/app/upgrade/report";

    @After
    public void signOut() {
        System.clearProperty("account.signin");
        System.clearProperty("account.country");
    }

    @Test
    public void startAfterConsentSendsTheVersionUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int before = AppTestRunner.server().requestsTo(UPLOAD).size();
        MainScreen.open();
        String version = McApkInfoHelper.getVersionCode(app) + ";" + McApkInfoHelper.getVersionName(app);
        assertTrue(MainScreen.waitFor(() -> version.equals(BsSpHelper.getSpValue(app, "version_code_name", "", String.class))));
        assertEquals(before + 1, AppTestRunner.server().requestsTo(UPLOAD).size());
    }

    @Test
    public void accountOfAnotherRegionIsACrossDomainUser() throws Exception {
        System.setProperty("account.signin", "tester");
        System.setProperty("account.country", "IN");
        int before = AppTestRunner.server().requestsTo(UPLOAD).size();
        Fragment main = MainScreen.open();
        VipMineFragment mine = MainScreen.tab(main, -1, VipMineFragment.class);
        assertTrue(MainScreen.waitFor(() ->
                mine.getChildFragmentManager().findFragmentByTag(CrossUserFragment.TAG) != null));
        assertEquals(before, AppTestRunner.server().requestsTo(UPLOAD).size());

        // The dialog's Sign out signs the account out, and the app lets go of its token.
        assertEquals("token-tester", CommonAccountHelper.userToken);
        CrossUserFragment cross = (CrossUserFragment) mine.getChildFragmentManager().findFragmentByTag(CrossUserFragment.TAG);
        ((AlertDialog) cross.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(MainScreen.waitFor(() -> CommonAccountHelper.userToken.isEmpty()));
    }
}
