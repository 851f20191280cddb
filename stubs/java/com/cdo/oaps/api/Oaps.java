/*
 * Stand-in for the app-store "oaps" SDK (com.cdo.oaps, not served by any registry): init keeps the
 * caller's origin and secret; there is no store service behind it here.
 */
package com.cdo.oaps.api;

public class Oaps {
    private static volatile String sOrigin;
    private static volatile String sSecret;

    public static void init(String origin, String secret) {
        sOrigin = origin;
        sSecret = secret;
    }
}
