package com.platform.sdk.center.preload;

/**
 * Gives the device's last known position to the preload requests.
 */
public interface ILocationCallback {
    double getLatitude();

    double getLongitude();
}
