/*
 * CreditResource for the sign-in action: it sends the UserSignRequest, already holding the token
 * and sign from the repository, to CreditApi.userSign and yields UserSignData.
 */
package com.veldatia.credits;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.core.mvvm.CreditCoreResponse;
import com.platform.usercenter.credits.data.request.UserSignRequest;
import com.platform.usercenter.credits.data.response.UserSignData;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;

public class UserSignCall extends CreditResource<UserSignData> {
    public final UserSignRequest request;
    public final CreditApiHolder holder;

    public UserSignCall(CreditApiHolder holder, UserSignRequest request) {
        super();
        this.holder = holder;
        this.request = request;
    }

    @NonNull
    @Override
    public LiveData<ApiResponse<CreditCoreResponse<UserSignData>>> createApiLiveData() {
        // The holder is read when this runs, not when the call is built.
        return this.holder.api.userSign(request);
    }
}
