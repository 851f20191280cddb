// Stand-in for the account SDK (sign-in service, not rebuilt) (com.accountservice): builds the Retrofit API of an
// account server host and runs a call, turning an HTTP or network failure into an error answer.
package com.accountservice;

import android.content.Context;

import com.platform.usercenter.account.ams.ipc.ResponseEnum;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    private ServiceManager() {
    }

    public static ServiceManager getInstance(Context context) {
        return INSTANCE;
    }

    public <T> T getRetrofitApi(String host, Class<T> api) {
        return new Retrofit.Builder().baseUrl(host).addConverterFactory(GsonConverterFactory.create()).build().create(api);
    }

    /** Runs the call on the calling thread; lifecycle is not watched here. */
    public <T> void handleRetrofitCall(Call<AcNetResponse<T>> call, Object lifecycle, ResultCallback<AcNetResponse<T>> callback) {
        AcNetResponse<T> result;
        try {
            Response<AcNetResponse<T>> response = call.execute();
            result = response.isSuccessful() && response.body() != null ? response.body()
                    : AcNetResponse.error(response.code(), response.message());
        } catch (IOException e) {
            result = AcNetResponse.error(ResponseEnum.NETWORK_ERROR.getCode(), e.getMessage());
        }
        callback.onResult(result);
    }
}
