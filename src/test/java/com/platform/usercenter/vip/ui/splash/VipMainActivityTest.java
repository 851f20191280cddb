/*
 * Covers the launcher from a cold start: the consent dialog, then the main fragment with its tabs
 * built from the tab/list answer or a stored copy. startMain builds the activity, polls until
 * either the consent dialog or a main fragment with tabs appears, presses agree if asked and
 * returns the fragment. The helpers find the tab layout and the visible child page. Before each
 * test CtaManager is initialised again from the application, so consent is read from storage;
 * after each test the server overrides are cleared.
 */
package com.platform.usercenter.vip.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.heytap.usercenter.cta.CtaManager;
import com.heytap.member.R;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.credits.ui.CreditSignMainActivity;
import com.platform.usercenter.vip.ui.home.VipHomeFragment;
import com.platform.usercenter.vip.ui.mine.VipMineFragment;
import com.platform.usercenter.vip.utils.VIPConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The launcher: consent after the splash, then the main screen with the tabs from tab/list. */
@RunWith(AppTestRunner.class)
public class VipMainActivityTest {

    /**
     * Each round advances the paused main looper by 100 ms, checks the condition, then really
     * sleeps 50 ms so background threads can post their results. After 200 rounds it gives up,
     * which is 20 s of looper time.
     */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static AlertDialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog counts. getLatestDialog still returns a dialog after it is
        // dismissed, and that dialog must not be pressed again.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // The idle runs the work posted by the button's click listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main fragment, once it is shown and its tabs are built. */
    private static Fragment mainScreen(VipMainActivity activity) {
        Fragment main = activity.getSupportFragmentManager().findFragmentByTag("VipMainFragment");
        // Stays null until the fragment is visible and has at least one tab, so polling on it
        // waits for the tabs to be built.
        return main != null && main.isVisible() && tabs(main).getTabCount() > 0 ? main : null;
    }

    private static TabLayout tabs(Fragment main) {
        return main.requireView().findViewById(R.id.tab_layout);
    }

    private static Fragment shownPage(Fragment main) {
        // Returns the first visible child page, or null if no page is visible.
        for (Fragment page : main.getChildFragmentManager().getFragments()) {
            if (page.isVisible()) {
                return page;
            }
        }
        return null;
    }

    private static final String TAB_LIST = "api/client/v8.35/tab/list";

    /** The consent state lives in a singleton that outlasts a test: read it again from the (fresh) store, as a new process would. */
    @Before
    public void freshProcessConsentState() {
        CtaManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void clearServer() {
        AppTestRunner.server().clearOverrides();
    }

    /** Starts the launcher, agrees to the consent if asked, and gives the main fragment once its tabs stand. */
    private static Fragment startMain(ActivityController<VipMainActivity> controller) throws Exception {
        VipMainActivity activity = controller.setup().get();
        // Either can come first, because a consent stored by an earlier launch skips the dialog.
        assertTrue(waitFor(() -> consentDialog() != null || mainScreen(activity) != null));
        if (consentDialog() != null) {
            press(consentDialog(), DialogInterface.BUTTON_POSITIVE);
        }
        // After agreeing, the main fragment still needs its tab list before mainScreen returns it.
        assertTrue("main screen", waitFor(() -> mainScreen(activity) != null));
        return mainScreen(activity);
    }

    @Test
    public void failedOrEmptyTabListFallsBackToStoredTabsElseTheMeTab() throws Exception {
        // Failed with nothing stored: the one default Me tab.
        AppTestRunner.server().override(TAB_LIST, 500, "{\"code\":500,\"message\":\"down\"}");
        // With the tab list failing and nothing stored, the screen falls back to one tab, and its
        // page is VipMineFragment.
        Fragment main = startMain(Robolectric.buildActivity(VipMainActivity.class));
        assertEquals(1, tabs(main).getTabCount());
        assertTrue(shownPage(main) instanceof VipMineFragment);

        // A good answer is stored; a failed one afterwards shows the stored tabs.
        AppTestRunner.server().clearOverrides();
        // With the overrides cleared, the server's answer gives three tabs, and that answer is
        // stored.
        assertEquals(3, tabs(startMain(Robolectric.buildActivity(VipMainActivity.class))).getTabCount());
        AppTestRunner.server().override(TAB_LIST, 500, "{\"code\":500,\"message\":\"down\"}");
        // The list fails again, but the three stored tabs come back and the first page shown is
        // Home.
        main = startMain(Robolectric.buildActivity(VipMainActivity.class));
        assertEquals(3, tabs(main).getTabCount());
        assertTrue(shownPage(main) instanceof VipHomeFragment);

        // An empty list: the default Me tab again.
        AppTestRunner.server().override(TAB_LIST, 200,
                "{\"success\":true,\"code\":200,\"message\":\"success\",\"data\":{\"tabs\":[]}}");
        Fragment empty = startMain(Robolectric.buildActivity(VipMainActivity.class));
        // Polled rather than read once, because startMain only waited for any tab count above
        // zero.
        assertTrue(waitFor(() -> tabs(empty).getTabCount() == 1));
        assertTrue(shownPage(empty) instanceof VipMineFragment);
    }

    @Test
    public void aPushTargetWithoutDataStillStartsTheProgram() throws Exception {
        // The target is written into the extra as an intent URI, carrying no data.
        Intent target = new Intent(RuntimeEnvironment.getApplication(), CreditSignMainActivity.class);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), VipMainActivity.class)
                .putExtra(VIPConstant.EXTRA_TARGET_INTENT, target.toUri(Intent.URI_INTENT_SCHEME));
        // Passes as long as the main fragment appears; the target is not checked.
        assertNotNull(startMain(Robolectric.buildActivity(VipMainActivity.class, launch)));
    }

    @Test
    public void aRequestedTabIsShownOnTheFirstStart() throws Exception {
        // Nothing stored yet, so the tab list first comes in the server's answer.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), VipMainActivity.class).putExtra("KEY_TAB_ID", "mine");
        // KEY_TAB_ID asks for the page with id mine.
        Fragment main = startMain(Robolectric.buildActivity(VipMainActivity.class, launch));
        assertTrue(waitFor(() -> shownPage(main) instanceof VipMineFragment));
    }

    @Test
    public void recreatingRestoresTheLastTab() throws Exception {
        ActivityController<VipMainActivity> controller = Robolectric.buildActivity(VipMainActivity.class);
        Fragment main = startMain(controller);
        // Index 2 is the third tab, which another test shows to be the Me page.
        tabs(main).getTabAt(2).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Recreating stands for a configuration change; the selected tab has to survive it.
        controller.recreate();
        VipMainActivity recreated = controller.get();
        assertTrue("main screen again", waitFor(() -> mainScreen(recreated) != null));
        Fragment again = mainScreen(recreated);
        // Polled, because the tab selection may be restored after the tabs are built.
        assertTrue(waitFor(() -> tabs(again).getSelectedTabPosition() == 2));
        assertTrue(shownPage(again) instanceof VipMineFragment);
    }

    @Test
    public void consentIsAskedOnceAndDeclineCloses() throws Exception {
        // Counting first means records logged by earlier tests do not count.
        int logsBefore = AppTestRunner.server().ctaLogs().size();
        VipMainActivity declined = Robolectric.buildActivity(VipMainActivity.class).setup().get();
        assertTrue("consent dialog", waitFor(() -> consentDialog() != null));
        press(consentDialog(), DialogInterface.BUTTON_NEGATIVE);
        // Declining once brings the stay dialog; declining that closes the launcher.
        if (!declined.isFinishing()) {
            assertTrue("stay dialog", waitFor(() -> consentDialog() != null));
            press(consentDialog(), DialogInterface.BUTTON_NEGATIVE);
        }
        assertTrue(waitFor(declined::isFinishing));

        // The dialog is asked again, because declining stored no consent.
        VipMainActivity first = Robolectric.buildActivity(VipMainActivity.class).setup().get();
        assertTrue("consent asked again", waitFor(() -> consentDialog() != null));
        press(consentDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue("main screen", waitFor(() -> mainScreen(first) != null));
        // The tab list was requested once the consent was agreed to.
        assertFalse(AppTestRunner.server().requestsTo("api/client/v8.35/tab/list").isEmpty());
        // The decline sent no consent record; the agreement sends one AGREE record.
        assertTrue("consent record", waitFor(() -> AppTestRunner.server().ctaLogs().size() > logsBefore));
        List<JsonElement> logs = AppTestRunner.server().ctaLogs();
        // Exactly one new record: one from the agreement and none from the two declines.
        assertEquals(logsBefore + 1, logs.size());
        assertEquals("AGREE", logs.get(logsBefore).getAsJsonObject().get("operationType").getAsString());

        // Clears the recorded dialogs, so consentDialog below sees only what this launch shows.
        ShadowDialog.reset();
        VipMainActivity second = Robolectric.buildActivity(VipMainActivity.class).setup().get();
        assertTrue("straight to main", waitFor(() -> mainScreen(second) != null));
        assertNull(consentDialog());
        assertFalse(second.isFinishing());
    }

    @Test
    public void mainScreenShowsTheSelectedTabsPage() throws Exception {
        // Repeats startMain inline so the tabs can be checked before any are clicked.
        VipMainActivity activity = Robolectric.buildActivity(VipMainActivity.class).setup().get();
        assertTrue(waitFor(() -> consentDialog() != null || mainScreen(activity) != null));
        if (consentDialog() != null) {
            press(consentDialog(), DialogInterface.BUTTON_POSITIVE);
        }
        assertTrue(waitFor(() -> mainScreen(activity) != null));
        Fragment main = mainScreen(activity);
        TabLayout tabs = tabs(main);
        // Signed out, the stand-in serves Home, Services and Me (Credits needs a sign-in).
        assertEquals(3, tabs.getTabCount());
        // Index 0 is Home, the page shown first.
        assertTrue(shownPage(main) instanceof VipHomeFragment);

        tabs.getTabAt(2).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownPage(main) instanceof VipMineFragment);

        // The second tab's page is known only by its fragment tag, services.
        tabs.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment web = shownPage(main);
        assertNotNull(web);
        assertEquals("services", web.getTag());
    }
}
