package com.platform.usercenter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.utils.VIPConstant;
import com.platform.usercenter.UcCommonInit;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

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

    @After
    public void signOut() {
        System.clearProperty("account.signin");
    }

    @Test
    public void signInAndOutReachTheAccountStateOfMemberPages() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(VipMainActivity.class).setup();
        List<String> events = new ArrayList<>();
        LiveEventBus.get("usercenter_account_login_event", Boolean.class).observeForever(b -> events.add("login"));
        LiveEventBus.get("usercenter_account_logout_event", Boolean.class).observeForever(b -> events.add("logout"));

        // The account service signs "tester" in and tells the app so (its broadcasts carry the app's permission).
        System.setProperty("account.signin", "tester");
        app.sendBroadcast(new Intent(VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGIN), VIPConstant.getComponentSafe());
        // A repeat of the same notice within a second of it is taken as the same change and dropped.
        app.sendBroadcast(new Intent(VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGIN), VIPConstant.getComponentSafe());
        shadowOf(Looper.getMainLooper()).idle();
        // Both account receivers (the lifecycle callback's and the account wrapper's) tell of it.
        assertEquals(List.of("login", "login"), events);
        assertEquals("token-tester", CommonAccountHelper.userToken);

        System.clearProperty("account.signin");
        Thread.sleep(1100);
        app.sendBroadcast(new Intent(VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGOUT), VIPConstant.getComponentSafe());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", CommonAccountHelper.userToken);
        assertEquals(List.of("login", "login", "logout", "logout"), events);

        // Signing in again right after the sign-out is a new change: the member pages end signed in.
        System.setProperty("account.signin", "tester");
        app.sendBroadcast(new Intent(VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGIN), VIPConstant.getComponentSafe());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("login", events.get(events.size() - 1));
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
