package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.notification.api.INoticeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import router.RouterCenter;

/**
 * Every route of the group tables resolves, through RouterCenter as the program looks it up, to its class:
 * an activity route starts its activity, a provider route gives its provider, initialised once.
 */
@RunWith(AppTestRunner.class)
public class RouteTablesTest {

    @Test
    public void everyRouteResolvesToItsClass() throws Exception {
        Map<String, RouteMeta> routes = new TreeMap<>();
        String[] tables = new File("target/classes/com/alibaba/android/arouter/routes").list();
        for (String file : tables) {
            if (file.startsWith("ARouter$$Group$$") && file.endsWith(".class")) {
                String name = getClass().getPackage().getName() + "." + file.substring(0, file.length() - 6);
                ((IRouteGroup) Class.forName(name).getDeclaredConstructor().newInstance()).loadInto(routes);
            }
        }
        assertTrue("route tables found: " + routes.keySet(), routes.size() >= 20);
        // As on a device: frames only on the clock (pages with endless animations), a battery status at hand.
        ShadowChoreographer.setPaused(true);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        List<String> faults = new ArrayList<>();
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            Class<?> destination = route.getValue().getDestination();
            Object found;
            try {
                Postcard postcard = RouterCenter.getInstance().build(route.getKey());
                if (route.getValue().getType() == RouteType.PROVIDER) {
                    found = postcard.navigation();
                    // ARouter keeps the provider it made and initialised: the next lookup gives the same one.
                    if (found != RouterCenter.getInstance().build(route.getKey()).navigation()) {
                        found = "a new instance each lookup";
                    }
                } else {
                    postcard.navigation();
                    found = started(route.getKey());
                }
            } catch (RuntimeException e) {
                found = e;
            }
            boolean resolved = route.getValue().getType() == RouteType.PROVIDER
                    ? destination.isInstance(found) : found == destination;
            if (!resolved) {
                faults.add(route.getKey() + " -> " + found);
            }
        }
        assertEquals("routes that do not resolve to their class", new ArrayList<String>(), faults);
        // An initialised provider serves its calls (the notice provider needs the context init gives it).
        INoticeProvider notice = (INoticeProvider) RouterCenter.getInstance().build("/ucBusiness/notice").navigation();
        assertTrue(notice.deviceId() != null);
    }

    /** The activity that the navigation started, as the system finds it in the manifest and starts it from that intent. */
    private static Object started(String path) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return "nothing started for " + path;
        }
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            return "not in the manifest: " + intent;
        }
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get().getClass();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return e;
        }
    }
}
