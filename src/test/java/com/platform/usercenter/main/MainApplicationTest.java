package com.platform.usercenter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.UcCommonInit;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The start sets up what MainApplication's onCreate promises, and its lifecycle hook acts for member pages once. */
@RunWith(AppTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startSetsUpAppAndFirstMemberPageRunsForegroundInitOnce() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(MainApplication.class, app.getClass());
        assertSame(app, UcCommonInit.INSTANCE.getMApplication());
        assertSame(app, McBaseApp.getContext());

        // The foreground init registers the account-change receiver: not for other pages, once for member pages.
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(0, accountReceivers(app));
        Robolectric.buildActivity(VipMainActivity.class).setup();
        assertEquals(1, accountReceivers(app));
        Robolectric.buildActivity(VipMainActivity.class).setup();
        assertEquals(1, accountReceivers(app));
    }

    private static int accountReceivers(Application app) {
        int n = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver().getClass().getName().equals("com.platform.usercenter.account.UcAccountHelp$AccountChangedReceiver")) {
                n++;
            }
        }
        return n;
    }
}
