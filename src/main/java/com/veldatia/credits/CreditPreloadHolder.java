/*
 * Shares one preload manager for the credit business, built once with the environment host as base
 * URL, the credit statistic reporter and a params provider.
 */
package com.veldatia.credits;

import com.heytap.webpro.preload.parallel.PreloadParallelManager;
import com.platform.usercenter.credits.preload.ICreditLocationCallback;

public class CreditPreloadHolder {
    public static final CreditPreloadHolder instance = new CreditPreloadHolder();
    public final PreloadParallelManager parallelManager = new PreloadParallelManager.Builder()
            .setBusinessCode("credit")
            .setBaseUrl(CreditUtil.getCreditEnvHost())
            .setParallelStatistic(new CreditPreloadStatistic())
            .setParamsProvider(new CreditParamsProvider(() -> {
                return getCreditLocation();
            }))
            .build();

    /**
     * Returns null, so the LONGITUDE and LATITUDE parameters resolve to empty strings.
     */
    private ICreditLocationCallback.CreditLocation getCreditLocation() {
        return null;
    }
}
