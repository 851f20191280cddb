/*
 * No-token handler for the server config. It signs the request, runs ServerConfigCall on the
 * repository's CreditApi, and, with shouldSaveResult returning true, stores saved results in
 * shared preferences along with a timestamp.
 */
package com.veldatia.credits;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.data.request.GetServerConfigRequest;
import com.platform.usercenter.credits.sdk.CreditConstant;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolNoTokenHandle;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.storage.McSPreferenceCommonHelper;

public class ServerConfigProtocolCall extends BaseProtocolNoTokenHandle<String> {
    public final GetServerConfigRequest signRequest;
    public final CreditRepositoryImpl repository;

    public ServerConfigProtocolCall(CreditRepositoryImpl repository, GetServerConfigRequest signRequest) {
        super();
        this.repository = repository;
        this.signRequest = signRequest;
    }

    @Override
    public boolean shouldSaveResult() {
        return true;
    }

    @NonNull
    @Override
    public LiveData<CoreResponse<String>> createCall() {
        // No token is involved, so signing is the only preparation.
        signRequest.generateSign();
        return new ServerConfigCall(repository.creditHolder, signRequest).resultLiveData;
    }

    @Override
    public void saveCallResult(@NonNull String item) {
        super.saveCallResult(item);
        // Both keys end with the credit env number, so each env keeps its own time and url; for
        // env 2 they are key_last_config_url_time_2 and key_last_config_url_2.
        McSPreferenceCommonHelper.setLong(McBaseApp.getContext(), "key_last_config_url_time_" + CreditConstant.getCreditEnv(), System.currentTimeMillis());
        McSPreferenceCommonHelper.setString(McBaseApp.getContext(), "key_last_config_url_" + CreditConstant.getCreditEnv(), item);
    }
}
