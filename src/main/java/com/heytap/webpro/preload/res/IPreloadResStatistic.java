package com.heytap.webpro.preload.res;

/**
 * Told how a refresh of a product's offline resources went, and of each request they served.
 */
public interface IPreloadResStatistic {
    void onRefreshResult(String productCode, boolean success, String message);

    void onResourceHit(String productCode, String url);
}
