package com.platform.account.net.netrequest.bean;

import androidx.annotation.Keep;

/**
 * The dynamic hosts of a server: a JSON object of region to host, valid for refreshInterval
 * minutes.
 */
@Keep
public class DynamicHostResponse {
    private String countryDomainMapping;
    private int refreshInterval;

    public String getCountryDomainMapping() {
        return countryDomainMapping;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }
}
