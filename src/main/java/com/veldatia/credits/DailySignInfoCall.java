/*
 * Binds a signed GetDailySignInfoRequest to CreditApi inside a CreditResource; the repository
 * builds it in createCall after setting the token and sign, and returns its resultLiveData.
 */
package com.veldatia.credits;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.core.mvvm.CreditCoreResponse;
import com.platform.usercenter.credits.data.request.GetDailySignInfoRequest;
import com.platform.usercenter.credits.data.response.GetDailySignInfoData;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;

public class DailySignInfoCall extends CreditResource<GetDailySignInfoData> {
    public final GetDailySignInfoRequest request;
    public final CreditApiHolder holder;

    public DailySignInfoCall(CreditApiHolder holder, GetDailySignInfoRequest request) {
        super();
        this.holder = holder;
        this.request = request;
    }

    @NonNull
    @Override
    public LiveData<ApiResponse<CreditCoreResponse<GetDailySignInfoData>>> createApiLiveData() {
        // api is read from the holder when this runs, not cached when the call is built.
        return this.holder.api.getDailySignInfoData(request);
    }
}
