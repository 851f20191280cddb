package com.platform.usercenter.deeplink;

import static com.platform.usercenter.vip.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.heytap.member.R;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.vip.MainScreen;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A deep link to a main-screen tab goes through ARouter (/vip/vipMain) and shows that tab.
 * Kept to one test method: ARouter is started once per JVM and starts pages from the Application
 * it was started with, while Robolectric makes a new one for each test (one JVM per test class).
 */
@RunWith(AppTestRunner.class)
public class DeepLinkMainTabTest {

    @Test
    public void userMainLinkShowsTheMeTab() throws Exception {
        // The app was used before (consent agreed, tab list stored): the tab is chosen from the
        // stored list while the new one loads.
        MainScreen.open();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the start opened before the link
        }
        Intent link = new Intent(app, DeepLinkActivity.class).setData(Uri.parse("ucvip://deeplink/userMain"));
        Activity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        assertTrue("still open", waitFor(deepLink::isFinishing));

        Intent main = shadowOf(app).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(VipMainActivity.class.getName(), main.getComponent().getClassName());
        VipMainActivity activity = Robolectric.buildActivity(VipMainActivity.class, main).setup().get();
        TabLayout[] tabs = new TabLayout[1];
        assertTrue("main screen", waitFor(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("VipMainFragment");
            tabs[0] = fragment != null && fragment.isVisible() ? fragment.requireView().findViewById(R.id.tab_layout) : null;
            return tabs[0] != null && tabs[0].getTabCount() > 0;
        }));
        assertEquals(tabs[0].getTabCount() - 1, tabs[0].getSelectedTabPosition());
    }
}
