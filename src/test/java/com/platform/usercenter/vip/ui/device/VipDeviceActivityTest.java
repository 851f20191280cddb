package com.platform.usercenter.vip.ui.device;

import static com.platform.usercenter.vip.MainScreen.row;
import static com.platform.usercenter.vip.MainScreen.texts;
import static com.platform.usercenter.vip.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.member.R;
import com.platform.usercenter.vip.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The device page (route /vip/vip_device_activity): cards from page-data and from the phone itself. */
@RunWith(com.platform.usercenter.AppTestRunner.class)
public class VipDeviceActivityTest {

    @After
    public void tearDown() {
        System.clearProperty("account.signin");
    }

    @Test
    public void devicePageShowsServerAndPhoneData() throws Exception {
        System.setProperty("account.signin", "tester");
        Fragment main = MainScreen.open();
        // What the phone reports: the sticky battery broadcast; the battery app's service isn't there.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.oplus.battery.RemoteClientService");

        ARouter.getInstance().build("/vip/vip_device_activity").navigation(main.requireActivity());
        Intent route = shadowOf(main.requireActivity()).getNextStartedActivity();
        assertEquals(VipDeviceActivity.class.getName(), route.getComponent().getClassName());
        VipDeviceActivity page = Robolectric.buildActivity(VipDeviceActivity.class, route).setup().get();
        RecyclerView list = page.findViewById(R.id.ucvip_portal_fragment_vip_device_home_rv);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4));

        // Phone card from the server's DEVICE_INFO, then the phone's own storage, battery and usage.
        String phone = texts(row(list, 0));
        assertTrue(phone, phone.contains("[Find X7]") && phone.contains("[In use for 410 days]"));
        StringBuilder all = new StringBuilder();
        View usage = null;
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View card = row(list, i);
            all.append(texts(card));
            usage = card.findViewById(R.id.ucvip_portal_item_device_traffic) != null ? card : usage;
        }
        assertTrue(all.toString(), all.toString().contains(" GB]"));
        assertTrue(all.toString(), all.toString().contains("[80%]"));
        // The usage card with its chart sits in the same row as battery and traffic.
        assertNotNull(usage);
        assertNotNull(usage.findViewById(R.id.ucvip_portal_item_device_usage_view));
    }
}
