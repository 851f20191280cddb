/*
 * Wraps the flip dialog request in a CreditResource whose API LiveData comes from
 * CreditApi.getFlipDialogData; CreditRepositoryImpl creates it only after the token and sign are
 * on the request.
 */
package com.veldatia.credits;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.core.mvvm.CreditCoreResponse;
import com.platform.usercenter.credits.data.request.GetFlipDialogRequest;
import com.platform.usercenter.credits.data.response.GetFlipDialogData;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;

public class FlipDialogCall extends CreditResource<GetFlipDialogData> {
    public final GetFlipDialogRequest request;
    public final CreditApiHolder holder;

    public FlipDialogCall(CreditApiHolder holder, GetFlipDialogRequest request) {
        super();
        this.holder = holder;
        this.request = request;
    }

    @NonNull
    @Override
    public LiveData<ApiResponse<CreditCoreResponse<GetFlipDialogData>>> createApiLiveData() {
        // The request goes out as passed; this class sets neither token nor sign.
        return this.holder.api.getFlipDialogData(request);
    }
}
