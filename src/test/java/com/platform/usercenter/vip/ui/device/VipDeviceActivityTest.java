/*
 * Opens the device page through the launcher and its route with a signed-in account, then reads
 * the cards in the page's list. Server data comes from the test server, with page-data overridden
 * per test. Phone data comes from Robolectric shadows: a sticky battery broadcast, app-ops usage
 * access, usage events, package resolution, and the nested NetworkStatsManager shadow whose static
 * byte counts feed the traffic card. Overrides, the sign-in property, the default time zone and
 * those static counts are reset in tearDown. Any override or shadow must be set before
 * openDevicePage, because the page loads its cards as it starts.
 */
package com.platform.usercenter.vip.ui.device;

import static com.platform.usercenter.vip.MainScreen.row;
import static com.platform.usercenter.vip.MainScreen.texts;
import static com.platform.usercenter.vip.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Matrix;
import android.net.INetworkStatsService;
import android.os.BatteryManager;
import android.os.Process;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.member.R;
import com.oplus.timeusage.view.UsageChartView;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.vip.MainScreen;
import com.platform.usercenter.vip.core.VipInject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** The device page (route /vip/vip_device_activity): cards from page-data and from the phone itself. */
@RunWith(com.platform.usercenter.AppTestRunner.class)
@Config(shadows = VipDeviceActivityTest.ShadowNetworkStatsManager.class)
public class VipDeviceActivityTest {
    /**
     * One minute in milliseconds; the usage events and the expected chart total are built from it.
     */
    private static final long MINUTE = 60_000L;
    /**
     * The default zone at class load, put back after each test because the usage test moves the
     * default zone.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    /** The phone's data-usage service: this month's mobile bytes for the device. */
    @Implements(NetworkStatsManager.class)
    public static class ShadowNetworkStatsManager {
        /**
         * Static, so a test can set the counts before the page queries them; every shadow instance
         * shares them, and tearDown sets them back to 0.
         */
        static long rxBytes;
        static long txBytes;

        /**
         * Whatever network type, subscriber or time range is asked for, this returns one bucket
         * holding the set counts.
         */
        @Implementation
        protected NetworkStats.Bucket querySummaryForDevice(int networkType, String subscriberId, long start, long end) {
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            // Bucket only exposes getters, so its private byte fields are written by reflection.
            ReflectionHelpers.setField(bucket, "mRxBytes", rxBytes);
            ReflectionHelpers.setField(bucket, "mTxBytes", txBytes);
            return bucket;
        }
    }

    @After
    public void tearDown() {
        AppTestRunner.server().clearOverrides();
        System.clearProperty("account.signin");
        TimeZone.setDefault(ZONE);
        ShadowNetworkStatsManager.rxBytes = 0;
        ShadowNetworkStatsManager.txBytes = 0;
    }

    /** Signs in, opens the device page by its route and gives it once its cards are listed. */
    private static VipDeviceActivity openDevicePage() throws Exception {
        // Set before MainScreen.open, so the launcher and the device page already see a signed-in
        // account.
        System.setProperty("account.signin", "tester");
        Fragment main = MainScreen.open();
        // What the phone reports: the sticky battery broadcast; the battery app's service isn't there.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // Binding to the battery app's service fails, so the battery figure the tests read comes
        // from the broadcast above: level 80 of scale 100, shown as [80%].
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.oplus.battery.RemoteClientService");

        // Robolectric records the start instead of launching it, so the routed intent is read back
        // and the page is built from it by hand.
        ARouter.getInstance().build("/vip/vip_device_activity").navigation(main.requireActivity());
        Intent route = shadowOf(main.requireActivity()).getNextStartedActivity();
        assertEquals(VipDeviceActivity.class.getName(), route.getComponent().getClassName());
        VipDeviceActivity page = Robolectric.buildActivity(VipDeviceActivity.class, route).setup().get();
        RecyclerView list = page.findViewById(R.id.ucvip_portal_fragment_vip_device_home_rv);
        // At least four cards must be listed; waitFor advances the looper 100 ms per try for up to
        // 200 tries.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4));
        return page;
    }

    /** The row holding the battery, traffic and usage cards. */
    private static View usageCard(VipDeviceActivity page) {
        RecyclerView list = page.findViewById(R.id.ucvip_portal_fragment_vip_device_home_rv);
        // Row 0 is the phone card, so the search starts at 1; the first row holding the traffic
        // view is returned, or null if none does.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            // row scrolls to the position and lays the list out at 1080 by 2000 px, so rows off
            // screen are bound before they are searched.
            View card = row(list, i);
            if (card != null && card.findViewById(R.id.ucvip_portal_item_device_traffic) != null) {
                return card;
            }
        }
        return null;
    }

    private static void setUsageAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        // MODE_DEFAULT means usage access was never granted, MODE_ALLOWED that it is granted, for
        // this app's uid and package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * The id must name a TextView inside card; a missing view ends in a NullPointerException.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void devicePageShowsServerAndPhoneData() throws Exception {
        // Usage access not granted yet, as on a new phone.
        setUsageAccess(AppOpsManager.MODE_DEFAULT);
        VipDeviceActivity page = openDevicePage();
        RecyclerView list = page.findViewById(R.id.ucvip_portal_fragment_vip_device_home_rv);

        // Phone card from the server's DEVICE_INFO, then the phone's own storage, battery and usage.
        String phone = texts(row(list, 0));
        // texts wraps each text in brackets, so [Find X7] only matches a view whose whole text is
        // that name.
        assertTrue(phone, phone.contains("[Find X7]") && phone.contains("[In use for 410 days]"));
        // The cards come in from just below their places, so they are seen from the first frame on.
        View card = row(list, 0);
        // The list's layout animation is set up with the card and list sizes and sampled at time
        // 0, which gives the first frame's matrix.
        Animation cardIn = list.getLayoutAnimation().getAnimation();
        cardIn.initialize(card.getWidth(), card.getHeight(), list.getWidth(), list.getHeight());
        Transformation firstFrame = new Transformation();
        cardIn.getTransformation(0, firstFrame);
        float[] shift = new float[9];
        firstFrame.getMatrix().getValues(shift);
        // No sideways shift, and a vertical shift under half the card height, so the card starts
        // close to its place.
        assertEquals(0, shift[Matrix.MTRANS_X], 0);
        assertTrue(shift[Matrix.MTRANS_Y] < card.getHeight() / 2f);
        StringBuilder all = new StringBuilder();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            all.append(texts(row(list, i)));
        }
        // " GB]" matches a storage figure ending in GB; [80%] is the broadcast's level 80 over
        // scale 100.
        assertTrue(all.toString(), all.toString().contains(" GB]"));
        assertTrue(all.toString(), all.toString().contains("[80%]"));

        // Without usage access the usage card asks for it and the traffic card shows no figure;
        // its button opens the usage-access settings.
        View usage = usageCard(page);
        assertNotNull(usage);
        // Without usage access the traffic value is the placeholder "--".
        assertEquals("--", text(usage, R.id.ucvip_portal_item_device_traffic_value));
        View permission = usage.findViewById(R.id.ucvip_portal_device_usage_permission);
        assertEquals(View.VISIBLE, permission.getVisibility());
        permission.performClick();
        // The started intent is read without idling the looper, so the click must start the
        // settings page at once.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void emptyRecommendationsTakeNoRoomAndServiceRowsSitInTheirCard() throws Exception {
        // Recommendations of which this phone supports none (update, cloud backup, find phone), and two services.
        AppTestRunner.server().override("api/client/v8.38/page-data", 200, """
                {"success": true, "code": 200, "message": "success", "data": {"cardList": [
                  {"cardCode": "RECOMMENDATION", "contentList": [{"title": "SYSTEM_UPDATE"}, {"title": "OCLOUD"}, {"title": "SERACH"}]},
                  {"cardCode": "DEVICE_EXTRA_SERVICE", "contentList": [{"title": "Screen guard"}, {"title": "Care plan"}]}]}}""");
        // The override above replaces page-data for this page load.
        VipDeviceActivity page = openDevicePage();
        RecyclerView list = page.findViewById(R.id.ucvip_portal_fragment_vip_device_home_rv);

        // Under the phone card, the empty strip takes no height.
        View strip = row(list, 1);
        // Row 1 is the maintenance strip; none of its three recommendations is supported here, so
        // after layout its height must be 0.
        assertEquals(R.id.ucvip_portal_fragment_vip_device_maintenance_rv, strip.getId());
        assertEquals(0, strip.getHeight());
        // Each service row is inset in the list, its title shown within it.
        RecyclerView services = row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.ucvip_portal_device_module_service_rv);
        assertEquals(2, services.getChildCount());
        for (int i = 0; i < 2; i++) {
            View item = services.getChildAt(i);
            View name = item.findViewById(R.id.ucvip_portal_item_device_service_item_title);
            int[] rowAt = new int[2];
            int[] nameAt = new int[2];
            // Window coordinates compare each title with its own row: the title must start right
            // of the row's left edge and end before its right edge.
            item.getLocationInWindow(rowAt);
            name.getLocationInWindow(nameAt);
            // Each row must sit strictly inside the service list, with space at both sides.
            assertTrue(item.getLeft() > 0 && item.getRight() < services.getWidth());
            assertTrue(texts(item), name.getWidth() > 0 && nameAt[0] > rowAt[0]
                    && nameAt[0] + name.getWidth() < rowAt[0] + item.getWidth());
        }
    }

    @Test
    public void eachTradeInOfferGetsItsOwnCard() throws Exception {
        // Each ext value is a JSON string inside the JSON, hence the doubled escapes; the expected
        // texts show that its title and buttonDesc reach the card.
        AppTestRunner.server().override("api/client/v8.38/page-data", 200, """
                {"success": true, "code": 200, "message": "success", "data": {"cardList": [
                  {"cardCode": "RECOMMENDATION", "contentList": [
                    {"title": "RECYCLE_ESTIMATE", "ext": "{\\"title\\": \\"Trade in A\\", \\"buttonDesc\\": \\"Go A\\"}"},
                    {"title": "RECYCLE_ESTIMATE", "ext": "{\\"title\\": \\"Trade in B\\", \\"buttonDesc\\": \\"Go B\\"}"}]}]}}""");
        VipDeviceActivity page = openDevicePage();
        RecyclerView strip = row(page.findViewById(R.id.ucvip_portal_fragment_vip_device_home_rv), 1)
                .findViewById(R.id.ucvip_portal_fragment_vip_device_maintenance_rv);
        assertEquals(2, strip.getChildCount());
        // Each offer card shows four texts in order; the two empty brackets are text views with no
        // text.
        assertEquals("[][Trade in A][][Go A]", texts(strip.getChildAt(0)));
        assertEquals("[][Trade in B][][Go B]", texts(strip.getChildAt(1)));
        // The second card must take taps too, not only the first.
        assertTrue(strip.getChildAt(1).hasOnClickListeners());
    }

    @Test
    public void cardsReloadedAfterAFailedLoadShowTheirData() throws Exception {
        // A 500 makes the first load fail; rows from 1 on are then laid out so that the failed
        // state is bound before the reload.
        AppTestRunner.server().override("api/client/v8.38/page-data", 500, "{}");
        VipDeviceActivity page = openDevicePage();
        RecyclerView list = page.findViewById(R.id.ucvip_portal_fragment_vip_device_home_rv);
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            row(list, i);
        }
        // The reload comes in while the removed rows still animate out, so the list makes new rows.
        for (int type = 1; type <= 7; type++) {
            // A pool size of 0 for view types 1 to 7 stops the list from reusing holders, so every
            // reloaded row is a newly created one.
            list.getRecycledViewPool().setMaxRecycledViews(type, 0);
        }
        AppTestRunner.server().clearOverrides();
        // The override is cleared first so that the reload, started by a network-state event with
        // true, gets the normal page-data.
        LiveEventBus.get("eventNetworkState", Boolean.class).post(true);
        assertTrue(waitFor(() -> texts(row(list, 0)).contains("[Find X7]")));
        StringBuilder all = new StringBuilder();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            all.append(texts(row(list, i)));
        }
        assertTrue(all.toString(), all.toString().contains(" GB]") && all.toString().contains("[80%]"));
    }

    @Test
    public void withUsageAccessTheCardsShowTodaysUsageAndTheMonthsTraffic() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // A zone where it is now about noon, so the 80 minutes below all fall on today.
        int utcHour = (int) (now / (60 * MINUTE) % 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", 12 - utcHour)));
        // Taken after the zone change, so it reads hours in the new zone.
        Calendar day = Calendar.getInstance();
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Today: the browser 50 minutes, then the camera 25 minutes.
        UsageStatsManager usm = app.getSystemService(UsageStatsManager.class);
        // Browser in front from now−80 to now−30 (50 min) and camera from now−26 to now−1 (25
        // min): 75 minutes in all, which is 1 h 15 min.
        shadowOf(usm).addEvent("com.example.browser", now - 80 * MINUTE, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(usm).addEvent("com.example.browser", now - 30 * MINUTE, UsageEvents.Event.MOVE_TO_BACKGROUND);
        shadowOf(usm).addEvent("com.example.camera", now - 26 * MINUTE, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(usm).addEvent("com.example.camera", now - MINUTE, UsageEvents.Event.MOVE_TO_BACKGROUND);
        // Registers a network-stats binder so the framework manager can be obtained; its query is
        // answered by the nested shadow.
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class,
                new INetworkStatsService.Default());
        // 1,500,000,000 bytes received plus 250,000,000 sent gives 1,750,000,000, the figure the
        // traffic card must show formatted.
        ShadowNetworkStatsManager.rxBytes = 1_500_000_000L;
        ShadowNetworkStatsManager.txBytes = 250_000_000L;
        // The phone's data-usage page.
        Intent trafficPage = new Intent("oplus.datausage.settings.DATA_USAGE_SETTINGS").setPackage("com.oplus.trafficmonitor");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.oplus.trafficmonitor";
        info.activityInfo.name = "DataUsageActivity";
        // Makes the data-usage intent resolve to an activity in that package, so the card's tap
        // has a target.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(trafficPage, info);

        VipDeviceActivity page = openDevicePage();
        // Today's usage comes in after the page (event vip_device_usage_toady_event): 1 h 15 min.
        String total = app.getString(R.string.ucvip_portal_device_battery_hour_minute, 1, 15);
        assertTrue(waitFor(() -> usageCard(page) != null
                && total.equals(text(usageCard(page), R.id.ucvip_portal_item_device_usage_all_time))));
        View usage = usageCard(page);
        assertEquals(View.GONE, usage.findViewById(R.id.ucvip_portal_device_usage_permission).getVisibility());
        // The chart gets one column per hour, holding both apps' time.
        List<UsageChartView.UsageData> columns = ReflectionHelpers.getField(
                usage.findViewById(R.id.ucvip_portal_item_device_usage_view), "dataList");
        // Twenty-four columns, one for each hour of the local day.
        assertEquals(24, columns.size());
        float sum = 0;
        for (UsageChartView.UsageData column : columns) {
            sum += column.getTotal();
        }
        // The column totals must add up to exactly 75 minutes in milliseconds, so no event time is
        // lost or counted twice.
        assertEquals(75 * MINUTE, (long) sum);
        // now − 2 minutes falls inside the camera's span, so the column for that hour must hold
        // some time.
        day.setTimeInMillis(now - 2 * MINUTE);
        assertTrue(columns.get(day.get(Calendar.HOUR_OF_DAY)).getTotal() > 0);

        // This month's mobile bytes, sent plus received; a tap opens the phone's data-usage page.
        assertEquals(Formatter.formatFileSize(app, 1_750_000_000L), text(usage, R.id.ucvip_portal_item_device_traffic_value));
        // Drains the starts recorded earlier, so the next read returns only the intent of the tap.
        while (shadowOf(page).getNextStartedActivity() != null) {
            // earlier starts
        }
        usage.findViewById(R.id.ucvip_portal_item_device_traffic).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals("oplus.datausage.settings.DATA_USAGE_SETTINGS", started.getAction());
        assertEquals("com.oplus.trafficmonitor", started.getPackage());
    }

    @Test
    @Config(qualifiers = "w700dp-h840dp")
    public void anUnfoldedFoldPhoneGetsTheFoldPhoneLoadingImage() throws Exception {
        // A phone with a hinge, opened to its large screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE, true);
        // The hinge feature together with a 700 by 840 dp screen must pick the fold phone loading
        // image.
        VipDeviceActivity page = openDevicePage();
        ImageView loading = page.findViewById(R.id.ucvip_portal_include_vip_device_loading_img);
        // getCreatedFromResId gives the resource the drawable was loaded from.
        assertEquals(R.drawable.ucvip_portal_vip_device_loading_fold_phone,
                shadowOf(loading.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void trafficPageIsGivenItsViewModelFactoryByTheInjector() {
        // The injector is initialised with the application first; inject must then fill the
        // fragment's mFactory field.
        VipInject.init(RuntimeEnvironment.getApplication());
        VipTrafficManageFragment traffic = new VipTrafficManageFragment();
        VipInject.getInstance().androidInjector().inject(traffic);
        assertNotNull(traffic.mFactory);
    }
}
