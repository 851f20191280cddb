/*
 * Mutable holder for a CreditApi service that the call classes read api from.
 */
package com.veldatia.credits;

import com.platform.usercenter.credits.respository.api.CreditApi;

public class CreditApiHolder {
    public CreditApi api;

    public CreditApiHolder(CreditApi creditApi) {
        this.api = creditApi;
    }
}
