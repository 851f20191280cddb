package com.platform.usercenter.credits.preload;

/**
 * Supplies the location that credit preload requests carry; null when none is known.
 */
public interface ICreditLocationCallback {

    CreditLocation getCreditLocation();

    class CreditLocation {
        public String longitude;
        public String latitude;
    }
}
