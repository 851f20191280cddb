/*
 * Checks the Home tab's offline-store card by faking everything the app needs to place the device:
 * both location permissions, an enabled GPS provider with a last known fix, and a geocoder shadow
 * that answers with one Guangdong address. The home-list answer of the test server is overridden
 * so the list holds only the store card. The test then waits for the card to show a store name in
 * place of its location prompt, and checks that tapping the name opens an intent whose extras name
 * that store's page.
 */
package com.platform.usercenter.vip.ui.home;

import static com.platform.usercenter.vip.MainScreen.row;
import static com.platform.usercenter.vip.MainScreen.texts;
import static com.platform.usercenter.vip.MainScreen.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.vip.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The Home tab's offline-store card: with the location permission and a known device location,
 * the stores the server gives for that place show, and a tap opens the store's page.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = VipHomeOfflineStoreTest.DeviceGeocoder.class)
public class VipHomeOfflineStoreTest {
    private static final String HOME = "api/client/v8.34/operating-resource-list";

    /** The device's geocoder knows one address (Robolectric's ShadowGeocoder keeps its answer per instance). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so it reaches whatever Geocoder instance the app creates. It is empty until the
         * test sets it, so a lookup made earlier finds no address.
         */
        static List<Address> known = Collections.emptyList();

        /**
         * Returning true makes the device report a geocoder even where the platform default would
         * report none.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the coordinates and maxResults, so every lookup gets the same address, whatever
         * fix the app passes.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return known;
        }
    }

    @After
    public void tearDown() {
        // Drops the store-only home list, so later tests get the server's default answers again.
        AppTestRunner.server().clearOverrides();
    }

    @Test
    public void storesNearTheDeviceShowAndATapOpensTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted, so the test passes whichever one the app checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5310);
        here.setLongitude(113.9500);
        here.setTime(System.currentTimeMillis());
        // setTime above stamps the fix with the current time rather than zero, so it does not look
        // like an old fix.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("Guangdong");
        address.setLocality("Shenzhen");
        address.setAddressLine(0, "Nanshan, Shenzhen, Guangdong");
        // Set before the main screen opens, so the first lookup already finds the address.
        DeviceGeocoder.known = Collections.singletonList(address);
        // A home list with only the store card, which asks for location.
        AppTestRunner.server().override(HOME, 200, "{\"success\":true,\"code\":200,\"message\":\"success\",\"data\":"
                + "{\"isEnd\":true,\"cardList\":[{\"cardCode\":\"STORE\",\"id\":20,\"pos\":1,\"title\":\"Stores near you\","
                + "\"contents\":[{\"title\":\"See stores near you\",\"btnText\":\"Turn on location\"}]}]}}");

        // Agreeing to the consent is what grants the app's "loc_permission".
        Fragment main = MainScreen.open();
        VipHomeFragment home = MainScreen.tab(main, 0, VipHomeFragment.class);
        RecyclerView list = home.requireView().findViewById(R.id.vip_home_fragment_rv);
        // The count check comes first, so row 0 is only read once the adapter has an item. The
        // wait ends only when the store name, not just the card, is shown.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 0
                && texts(row(list, 0)).contains("[Shenzhen Bay experience store]")));
        String card = texts(row(list, 0));
        // The nearest store replaces the card's location prompt; Beijing's store is not near.
        assertTrue(card, card.contains("[Stores near you][Shenzhen Bay experience store][Open 10:00-22:00]"));
        // Proves the location prompt was replaced, not kept alongside, and that only the nearby
        // store is listed.
        assertFalse(card, card.contains("See stores near you") || card.contains("Sanlitun"));

        // opens gives the intent started by tapping the view, or null when the tap starts nothing.
        Intent opened = MainScreen.opens(main.requireActivity(), MainScreen.findText(row(list, 0), "Shenzhen Bay experience store"));
        assertNotNull(opened);
        assertTrue(String.valueOf(opened.getExtras()), String.valueOf(opened.getExtras()).contains("/web/store/301.html"));
    }
}
