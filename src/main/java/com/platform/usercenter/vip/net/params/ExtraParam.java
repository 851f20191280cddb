package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Codes and coordinates of a selected city, as an older version stored them next to the city
 * name (read back with Gson).
 */
@Keep
public class ExtraParam {
    private String adCode;
    private String cityCode;
    private double latitude;
    private double longitude;

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
