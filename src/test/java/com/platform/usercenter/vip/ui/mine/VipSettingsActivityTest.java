/*
 * Drives the signed-in settings screen and the pages it leads to, with AppTestRunner's server
 * answering the requests. settingsScreen sets the account.signin property, opens the main screen,
 * taps the Me tab's settings icon and builds the settings activity from the intent that tap
 * started. The tests then find rows by their text with rowWith, which polls until the adapter has
 * produced a matching row. The sign-in property and the server overrides are shared across tests,
 * so tearDown clears both after each one. The exit test installs a SecurityManager and removes it
 * again in a finally block.
 */
package com.platform.usercenter.vip.ui.mine;

import static com.platform.usercenter.vip.MainScreen.row;
import static com.platform.usercenter.vip.MainScreen.texts;
import static com.platform.usercenter.vip.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.heytap.member.R;
import com.heytap.usercenter.cta.fragment.RevokePanelFragment;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import router.RouterCenter;
import com.platform.usercenter.vip.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;

/** Settings (VipSettingsActivity) and the pages it leads to, signed in. */
@RunWith(AppTestRunner.class)
public class VipSettingsActivityTest {

    @After
    public void tearDown() {
        // Overrides set by a test, such as the 500 on the consent log, would otherwise answer the
        // next test's requests.
        AppTestRunner.server().clearOverrides();
        // Clearing the property leaves the next test signed out unless it sets the property
        // itself.
        System.clearProperty("account.signin");
    }

    /** Signs in, starts the program and opens settings from the Me tab's settings icon. */
    private static ActivityController<VipSettingsActivity> settingsScreen() throws Exception {
        // Set before the main screen is opened, so the program starts signed in.
        System.setProperty("account.signin", "tester");
        VipMineFragment mine = MainScreen.tab(MainScreen.open(), -1, VipMineFragment.class);
        mine.requireView().findViewById(R.id.ucvip_portal_mine_fragment_toolbar_settings).performClick();
        // The click is only recorded on the shadow activity. The settings activity is built by
        // hand from that intent so it gets whatever the Me tab put in it.
        Intent intent = shadowOf(mine.requireActivity()).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so its views exist when the
        // caller looks them up.
        return Robolectric.buildActivity(VipSettingsActivity.class, intent).setup();
    }

    /**
     * For tests that need only the activity and not the controller used to recreate it.
     */
    private static VipSettingsActivity openSettings() throws Exception {
        return settingsScreen().get();
    }

    /** The first row of a list whose texts hold {@code text}. */
    private static View rowWith(RecyclerView list, String text) throws Exception {
        // Waits first, because rows can appear only after a server answer arrives. The text is the
        // assertion message, so a failure names the row that was looked for.
        assertTrue(text, waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (texts(row(list, i)).contains(text)) {
                    return true;
                }
            }
            return false;
        }));
        // This loop has no bound. It is reached only after the wait has seen a matching row, so it
        // stops at the first one.
        for (int i = 0; ; i++) {
            View row = row(list, i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
    }

    /** Where, in the window, the title of the row showing {@code text} starts. */
    private static int titleLeft(RecyclerView list, String text) throws Exception {
        // getLocationInWindow fills at[0] with x and at[1] with y.
        int[] at = new int[2];
        rowWith(list, text).findViewById(R.id.ucvip_portal_item_vip_settings_title).getLocationInWindow(at);
        // Requiring x above zero keeps two titles that were never laid out, both at 0, from
        // passing the caller's equality check.
        assertTrue(at[0] > 0);
        return at[0];
    }

    /**
     * Clicks, drains the main looper so any work the click posted runs, then returns the next
     * recorded start, or null if there was none.
     */
    private static Intent clickOpens(Activity activity, View view) {
        view.performClick();
        // Without this idle, a start posted by the click would not yet be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsShowServerSettingsAndOpenTheirPages() throws Exception {
        VipSettingsActivity settings = openSettings();
        assertEquals("Settings", settings.getTitle().toString());
        RecyclerView list = settings.findViewById(R.id.ucvip_portal_vip_activity_settings_rv);
        Intent push = clickOpens(settings, rowWith(list, "[Notifications][Choose what we tell you]"));
        assertEquals(MinePushCategoryListActivity.class.getName(), push.getComponent().getClassName());
        // rowWith asserts, so this line only checks that a Privacy row is there.
        rowWith(list, "[Privacy]");
        // Check for updates (a row without an arrow) has its title at the same inset as the others.
        assertEquals(titleLeft(list, "[Version and licenses]"),
                titleLeft(list, "[" + settings.getString(R.string.ucvip_portal_user_settings_user_check_upgrade_lable) + "]"));
        // Signed in, the logout row ends the list.
        assertEquals(2, list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1));

        // getNextStartedActivity removes what it returns, so this gets the license intent and not
        // the earlier push intent.
        Intent license = clickOpens(settings, rowWith(list, "[Version and licenses]"));
        assertEquals(VipVersionLicenseActivity.class.getName(), license.getComponent().getClassName());
        VipVersionLicenseActivity page = Robolectric.buildActivity(VipVersionLicenseActivity.class, license).setup().get();
        TextView info = page.findViewById(R.id.ucvip_portal_activity_version_license_info);
        // Polled, because the page fills in the text after it loads.
        assertTrue(waitFor(() -> info.getText().toString().startsWith("Version license")));

        // Without ICP info for this package there is no ICP row, and the ICP page lists nothing.
        assertFalse(texts(list).contains(settings.getString(R.string.ucvip_portal_icp_app_title)));
        // Built without an intent: the ICP page is checked on its own, with no row leading to it.
        VipIcpActivity icp = Robolectric.buildActivity(VipIcpActivity.class).setup().get();
        RecyclerView icpList = icp.findViewById(R.id.ucvip_portal_activity_icp_recyclerview);
        assertEquals(0, icpList.getAdapter().getItemCount());
    }

    @Test
    public void pushCategorySwitchKeepsItsValue() throws Exception {
        // Signs in and opens the program, then builds the push category page directly rather than
        // going through settings.
        System.setProperty("account.signin", "tester");
        MainScreen.open();
        MinePushCategoryListActivity push = Robolectric.buildActivity(MinePushCategoryListActivity.class).setup().get();
        RecyclerView list = push.findViewById(R.id.ucvip_portal_vip_fragment_setting_rv);
        View row = rowWith(list, "[Events]");
        CompoundButton events = row.findViewById(R.id.ucvip_portal_item_vip_mine_notification_ns);
        assertTrue(events.isChecked());
        // A row reads as a setting: its name, the description under it, and the switch at the end.
        View name = row.findViewById(R.id.ucvip_portal_item_vip_mine_notification_name);
        // The name must sit above its description, and the switch must start at or right of the
        // name's right edge.
        assertTrue(name.getBottom() <= row.findViewById(R.id.ucvip_portal_item_vip_mine_notification_desc).getTop());
        assertTrue(events.getLeft() >= name.getRight());
        // A text colour with zero alpha would make the name invisible, so the alpha must be above
        // zero.
        assertTrue(android.graphics.Color.alpha(((TextView) name).getCurrentTextColor()) > 0);
        events.performClick();
        // Runs the click's posted work, so the confirmation dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Switching off asks first.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming is what sends the change, not the click on the switch itself.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the server has recorded a save-switch request, so the page built next reads
        // the saved state.
        assertTrue(waitFor(() -> !AppTestRunner.server().requestsTo("api/client/v8.29/push-category/save-switch").isEmpty()));

        // A fresh page loads its state again. Events unchecked shows the off value was kept, and
        // Member benefits still checked shows the other categories were left alone.
        MinePushCategoryListActivity again = Robolectric.buildActivity(MinePushCategoryListActivity.class).setup().get();
        RecyclerView listAgain = again.findViewById(R.id.ucvip_portal_vip_fragment_setting_rv);
        CompoundButton eventsAgain = rowWith(listAgain, "[Events]").findViewById(R.id.ucvip_portal_item_vip_mine_notification_ns);
        assertFalse(eventsAgain.isChecked());
        assertTrue(((CompoundButton) rowWith(listAgain, "[Member benefits]")
                .findViewById(R.id.ucvip_portal_item_vip_mine_notification_ns)).isChecked());
    }

    @Test
    public void servicesControlListsTabsAndServicesAndKeepsEachSwitch() throws Exception {
        VipSettingsActivity settings = openSettings();
        // The implicit action, limited to the app's own package, is resolved through the package
        // manager to prove the manifest maps it to MineServicesControlActivity.
        Intent control = new Intent("com.veldatia.action.activity.service_control").setPackage(settings.getPackageName());
        assertEquals(MineServicesControlActivity.class.getName(),
                settings.getPackageManager().resolveActivity(control, 0).activityInfo.name);
        MineServicesControlActivity page = Robolectric.buildActivity(MineServicesControlActivity.class, control).setup().get();
        RecyclerView list = page.findViewById(R.id.ucvip_portal_vip_activity_setting_services);
        rowWith(list, "[Home]");
        CompoundButton messages = rowWith(list, "[Messages]").findViewById(R.id.ucvip_portal_item_vip_mine_services_control_ns);
        assertTrue(messages.isChecked());
        // Unlike the push switch, no dialog is confirmed here; the next page is built straight
        // away.
        messages.performClick();

        MineServicesControlActivity again = Robolectric.buildActivity(MineServicesControlActivity.class, control).setup().get();
        RecyclerView listAgain = again.findViewById(R.id.ucvip_portal_vip_activity_setting_services);
        assertFalse(((CompoundButton) rowWith(listAgain, "[Messages]")
                .findViewById(R.id.ucvip_portal_item_vip_mine_services_control_ns)).isChecked());
        assertTrue(((CompoundButton) rowWith(listAgain, "[Settings]")
                .findViewById(R.id.ucvip_portal_item_vip_mine_services_control_ns)).isChecked());
    }

    /**
     * Clicks the revoke row, then polls until the fragment tagged RevokePanelFragment holds a
     * RevokePanelFragment child with a view. The tagged fragment is only the container. A one-slot
     * array is used because the lambda can capture only effectively final locals.
     */
    private static RevokePanelFragment revokePanel(VipSettingsActivity settings) throws Exception {
        RecyclerView list = settings.findViewById(R.id.ucvip_portal_vip_activity_settings_rv);
        rowWith(list, settings.getString(R.string.ucvip_portal_cta_revoke_label)).performClick();
        RevokePanelFragment[] panel = new RevokePanelFragment[1];
        assertTrue("revoke panel", waitFor(() -> {
            Fragment sheet = settings.getSupportFragmentManager().findFragmentByTag("RevokePanelFragment");
            if (sheet != null) {
                for (Fragment child : sheet.getChildFragmentManager().getFragments()) {
                    // Requiring a view lets callers use requireView on the panel right away.
                    if (child instanceof RevokePanelFragment && child.getView() != null) {
                        panel[0] = (RevokePanelFragment) child;
                    }
                }
            }
            return panel[0] != null;
        }));
        return panel[0];
    }

    @Test
    public void withdrawingConsent() throws Exception {
        VipSettingsActivity settings = openSettings();
        // The consent provider is reached through its router path so the test can read the consent
        // mode.
        IPublicCtaProvider cta = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        // Base functions only: the consent mode becomes 2 and the settings stay open.
        revokePanel(settings).requireView().findViewById(R.id.txt_base).performClick();
        // Runs the click's work before the mode is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, cta.getCtaStatus());
        assertFalse(settings.isFinishing());

        // Withdraw and exit with the consent log refused: the withdrawal fails and nothing closes.
        AppTestRunner.server().override("api/client/privacy/cta-log", 500, "{}");
        // The panel is opened again from the row for the second choice.
        revokePanel(settings).requireView().findViewById(R.id.txt_exit).performClick();
        String failed = settings.getString(R.string.ucvip_portal_cta_revoke_failed);
        // String.valueOf turns a missing toast into "null" instead of throwing, so the poll keeps
        // going.
        assertTrue(waitFor(() -> failed.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void turningThePhoneWithThePanelOpenClosesIt() throws Exception {
        // Keeps the controller so the activity can be recreated.
        ActivityController<VipSettingsActivity> settings = settingsScreen();
        revokePanel(settings.get());
        // Recreating stands for a configuration change such as rotation. The assertion after it
        // expects the tagged sheet not to come back.
        settings.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(settings.get().getSupportFragmentManager().findFragmentByTag("RevokePanelFragment"));
    }

    /** Lets everything through but exit: records its status and thread and refuses it. */
    private static final class ExitGuard extends SecurityManager {
        /**
         * Null until exit is asked. Volatile because it is written on the exiting thread and read
         * by the polling test thread.
         */
        volatile Integer status;
        volatile String thread;

        /**
         * Empty checks allow every other permission, including the setSecurityManager(null) call
         * in the finally block.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            thread = Thread.currentThread().getName();
            this.status = status;
            // Throwing keeps the JVM alive. The exception is raised on the thread that asked to
            // exit, not on the test thread.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void withdrawAndExitWithdrawsConsentAndEndsTheApp() throws Exception {
        VipSettingsActivity settings = openSettings();
        RevokePanelFragment panel = revokePanel(settings);
        ExitGuard guard = new ExitGuard();
        // Installed only once the panel is open, so the startup above runs without it.
        System.setSecurityManager(guard);
        try {
            panel.requireView().findViewById(R.id.txt_exit).performClick();
            // Right after the click, the latest dialog is the loading dialog shown during the
            // withdrawal.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            assertTrue("exit asked", waitFor(() -> guard.status != null));
            assertEquals(0, (int) guard.status);
            // Records that the exit was asked from the background executor's worker thread, not
            // from the main thread.
            assertEquals("BackgroundExecutor-work", guard.thread);
            assertFalse(loading.isShowing());
            assertTrue(settings.isFinishing());
        } finally {
            // Removed in finally so that a failed assertion does not leave the guard in place for
            // later tests.
            System.setSecurityManager(null);
        }
        // The withdrawal went to the server as CANCEL and the stored consent flags were cleared.
        List<JsonElement> logs = AppTestRunner.server().ctaLogs();
        // The last consent log entry is the one from this withdrawal.
        assertEquals("CANCEL", logs.get(logs.size() - 1).getAsJsonObject().get("operationType").getAsString());
        // The default passed is true, so reading false means the flag was actually stored as
        // false, not merely missing.
        assertFalse(BsSpHelper.getSpValue(settings, "privacy_startup_tip_nomore2_v2", true, boolean.class));
        assertFalse(BsSpHelper.getSpValue(settings, "cta_startup_tip_nomore", true, boolean.class));
    }
}
