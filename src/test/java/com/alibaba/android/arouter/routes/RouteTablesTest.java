package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import router.RouterCenter;

/** Every route of the group tables resolves, through RouterCenter as the program looks it up, to its class. */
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
        List<String> faults = new ArrayList<>();
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            Class<?> destination = route.getValue().getDestination();
            Object found;
            try {
                Postcard postcard = RouterCenter.getInstance().build(route.getKey());
                if (route.getValue().getType() == RouteType.PROVIDER) {
                    found = postcard.navigation();
                } else {
                    LogisticsCenter.completion(postcard);
                    found = postcard.getDestination();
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
    }
}
