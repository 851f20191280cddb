/*
 * Sends a signed GetSignRuleRequest through CreditApi.getSignRule and yields the rule as a String;
 * no token is set, since the repository builds it from a no-token handler.
 */
package com.veldatia.credits;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.core.mvvm.CreditCoreResponse;
import com.platform.usercenter.credits.data.request.GetSignRuleRequest;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;

public class SignRuleCall extends CreditResource<String> {
    public final GetSignRuleRequest request;
    public final CreditApiHolder holder;

    public SignRuleCall(CreditApiHolder holder, GetSignRuleRequest request) {
        super();
        this.holder = holder;
        this.request = request;
    }

    @NonNull
    @Override
    public LiveData<ApiResponse<CreditCoreResponse<String>>> createApiLiveData() {
        // Reads the holder's current CreditApi.
        return this.holder.api.getSignRule(request);
    }
}
