/*
 * Forwards parallel-preload intercept outcomes to the dispatcher's statistics as one event type
 * with fixed category and event codes.
 */
package com.veldatia.credits;

import com.heytap.webpro.preload.api.IParallelStatistic;
import com.platform.usercenter.credits.UcCreditDispatcherManager;

import java.util.HashMap;

public class CreditPreloadStatistic implements IParallelStatistic {

    /**
     * Both callbacks send business_code credit whatever businessCode they receive; only method_id
     * and url change between reports.
     */
    public final void reportInterceptResult(boolean success, String url) {
        HashMap<String, String> eventM = new HashMap<>(6);
        if (success) {
            eventM.put("method_id", "parallel_intercept_success");
        } else {
            eventM.put("method_id", "parallel_intercept_failed");
        }
        eventM.put("business_code", "credit");
        eventM.put("url", url);
        eventM.put("UcModule", "UcCredit");

        UcCreditDispatcherManager.getInstance()
                .onStatistics("3012",
                        "106",
                        "10607100001",
                        eventM);
    }

    @Override
    public void parallelInterceptSuccess(String businessCode, String url) {
        reportInterceptResult(true, url);
    }

    @Override
    public void parallelInterceptorFailed(String businessCode, String url) {
        reportInterceptResult(false, url);
    }
}
