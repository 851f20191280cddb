package com.heytap.webpro.preload.api;

/**
 * Told whether a page's request was served from a parallel request (success) or had to go to the
 * network after all (failed).
 */
public interface IParallelStatistic {
    void parallelInterceptSuccess(String businessCode, String url);

    void parallelInterceptorFailed(String businessCode, String url);
}
