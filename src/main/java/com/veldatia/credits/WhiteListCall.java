/*
 * CreditResource that sends the white list request to MyGreenApi instead of CreditApi and yields a
 * String; it is the only call class here built on GreenApiHolder.
 */
package com.veldatia.credits;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.core.mvvm.CreditCoreResponse;
import com.platform.usercenter.credits.data.request.GetWhitelistRequest;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;

public class WhiteListCall extends CreditResource<String> {
    public final GetWhitelistRequest request;
    public final GreenApiHolder holder;

    public WhiteListCall(GreenApiHolder holder, GetWhitelistRequest request) {
        super();
        this.holder = holder;
        this.request = request;
    }

    @NonNull
    @Override
    public LiveData<ApiResponse<CreditCoreResponse<String>>> createApiLiveData() {
        // This service is the one built by CreditRepositoryImpl.initTrack.
        return this.holder.api.getWhiteList(request);
    }
}
