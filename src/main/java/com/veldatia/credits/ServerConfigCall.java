/*
 * CreditResource that sends a signed GetServerConfigRequest through CreditApi.getServerConfig and
 * yields the config as a String; ServerConfigProtocolCall creates it after signing.
 */
package com.veldatia.credits;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.core.mvvm.CreditCoreResponse;
import com.platform.usercenter.credits.data.request.GetServerConfigRequest;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;

public class ServerConfigCall extends CreditResource<String> {
    public final GetServerConfigRequest request;
    public final CreditApiHolder holder;

    public ServerConfigCall(CreditApiHolder holder, GetServerConfigRequest request) {
        super();
        this.holder = holder;
        this.request = request;
    }

    @NonNull
    @Override
    public LiveData<ApiResponse<CreditCoreResponse<String>>> createApiLiveData() {
        // api is read from the holder when this runs, so the holder's current CreditApi is used.
        return this.holder.api.getServerConfig(request);
    }
}
