/*
 * Implements the credit repository: each request method wraps a protocol handler in
 * BaseNetworkBound and returns its LiveData. Token-bearing handlers write the token into the
 * request, then sign it, then build the matching call object. The constructor builds two Retrofit
 * services, CreditApi and MyGreenApi, each with a host picked by credit environment and region.
 * Call objects reach these services through the shared holders. Request objects are changed in
 * place, so the token must be set before generateSign runs.
 */
package com.veldatia.credits;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.UcCreditDispatcherManager;
import com.platform.usercenter.credits.core.network.host.ICreditHostProvider;
import com.platform.usercenter.credits.data.request.GetDailySignInfoRequest;
import com.platform.usercenter.credits.data.request.GetFlipDialogRequest;
import com.platform.usercenter.credits.data.request.GetServerConfigRequest;
import com.platform.usercenter.credits.data.request.GetSignInfoRequest;
import com.platform.usercenter.credits.data.request.GetSignRuleRequest;
import com.platform.usercenter.credits.data.request.GetWhitelistRequest;
import com.platform.usercenter.credits.data.request.UserSignRequest;
import com.platform.usercenter.credits.data.response.CreditSignInBean;
import com.platform.usercenter.credits.data.response.GetDailySignInfoData;
import com.platform.usercenter.credits.data.response.GetFlipDialogData;
import com.platform.usercenter.credits.data.response.UserSignData;
import com.platform.usercenter.credits.respository.ICreditRepository;
import com.platform.usercenter.credits.respository.api.CreditApi;
import com.platform.usercenter.credits.respository.api.MyGreenApi;
import com.platform.usercenter.credits.sdk.CreditConstant;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolNoTokenHandle;
import com.platform.usercenter.mcnetwork.NetworkModule;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CreditRepositoryImpl implements ICreditRepository {
    /**
     * Call classes read api from this holder, so every credit call made through this repository
     * uses the host chosen at construction unless api is replaced.
     */
    public CreditApiHolder creditHolder;
    /**
     * Only the white list path reads this holder.
     */
    public GreenApiHolder greenHolder;

    /**
     * Region and host are resolved here once, so a host region set later in
     * UcCreditDispatcherManager does not affect this instance's services.
     */
    public CreditRepositoryImpl() {
        creditHolder = new CreditApiHolder(initRegion());
        greenHolder = new GreenApiHolder(initTrack());
    }

    @Override
    public LiveData<Resource<CreditSignInBean>> getSignInfo(GetSignInfoRequest signRequest) {
        // SignInfoNetworkBound fills in the token and the sign before it creates SignInfoCall.
        return new BaseNetworkBound<>(new SignInfoNetworkBound(this, signRequest)).asLiveData();
    }

    @Override
    public LiveData<Resource<UserSignData>> userSign(UserSignRequest signRequest) {
        return new BaseNetworkBound<>(new TokenNetworkCall<UserSignData>() {
            @NonNull
            @Override
            public LiveData<CoreResponse<UserSignData>> createCall(String token) {
                // The token is written first and generateSign runs after it, so the sign is
                // generated on a request that already holds the token.
                signRequest.token = token;
                signRequest.generateSign();
                // The call's resultLiveData is what the handler returns for this request, sent
                // through creditHolder's CreditApi.
                return new UserSignCall(creditHolder, signRequest).resultLiveData;
            }
        }).asLiveData();
    }

    @Override
    public LiveData<Resource<String>> getServerConfig(GetServerConfigRequest request) {
        // Uses a no-token handler that also stores the result; see ServerConfigProtocolCall.
        return new BaseNetworkBound<>(new ServerConfigProtocolCall(this, request)).asLiveData();
    }

    @Override
    public LiveData<Resource<GetFlipDialogData>> getFlipDialogData(GetFlipDialogRequest signRequest) {
        return new BaseNetworkBound<>(new TokenNetworkCall<GetFlipDialogData>() {
            @NonNull
            @Override
            public LiveData<CoreResponse<GetFlipDialogData>> createCall(String token) {
                // Same order as userSign: token, then sign, then the call on CreditApi.
                signRequest.token = token;
                signRequest.generateSign();
                return new FlipDialogCall(creditHolder, signRequest).resultLiveData;
            }
        }).asLiveData();
    }

    @Override
    public LiveData<String> getSecondaryToken() {
        AtomicBoolean initialized = CreditInitializer.regionInited;
        // The token LiveData comes straight from CreditUtil for the application context, not
        // through BaseNetworkBound, so it carries no Resource status.
        return CreditUtil.getTokenLiveData(McBaseApp.getContext());
    }

    @Override
    public LiveData<Resource<GetDailySignInfoData>> getDailySignInfoData(GetDailySignInfoRequest signRequest) {
        return new BaseNetworkBound<>(new TokenNetworkCall<GetDailySignInfoData>() {
            @NonNull
            @Override
            public LiveData<CoreResponse<GetDailySignInfoData>> createCall(String token) {
                signRequest.token = token;
                signRequest.generateSign();
                return new DailySignInfoCall(creditHolder, signRequest).resultLiveData;
            }
        }).asLiveData();
    }

    @Override
    public LiveData<Resource<String>> getSignRule(GetSignRuleRequest signRequest) {
        // No token is needed, so generateSign is the only step before SignRuleCall is built.
        return new BaseNetworkBound<>(new BaseProtocolNoTokenHandle<String>() {
            @NonNull
            @Override
            public LiveData<CoreResponse<String>> createCall() {
                signRequest.generateSign();
                return new SignRuleCall(creditHolder, signRequest).resultLiveData;
            }
        }).asLiveData();
    }

    @Override
    public LiveData<Resource<String>> getWhiteList(GetWhitelistRequest request) {
        // This is the only request in this class sent to the MyGreenApi service.
        return new BaseNetworkBound<>(new WhiteListProtocolCall(this, request)).asLiveData();
    }

    /**
     * Example: env 2 with an empty host region on a non-exp build gives CreditHostProviderG and
     * region CN, so getCnHost supplies the base URL.
     */
    public final CreditApi initRegion() {
        ICreditHostProvider creditHostProvider;
        // Env 1 selects provider I, 2 and 3 share G, and 0 or any other value gets H.
        switch (CreditConstant.getCreditEnv()) {
            case 1:
                creditHostProvider = new CreditHostProviderI();
                break;
            case 2:
            case 3:
                creditHostProvider = new CreditHostProviderG();
                break;
            // default sits above case 0 and falls through into it, so unknown env values get the
            // same provider as 0.
            default:
            case 0:
                creditHostProvider = new CreditHostProviderH();
                break;
        }
        String region = UcCreditDispatcherManager.getInstance().getHostRegion();
        // A null or empty region falls back to SG on exp builds and to CN otherwise; this also
        // keeps null out of the string switch below, which would throw.
        if (TextUtils.isEmpty(region)) {
            if (McRuntimeEnvironment.sIsExp) {
                region = "SG";
            } else {
                region = "CN";
            }
        }
        String baseUrl;
        // The switch is case-sensitive: only IN and CN have their own hosts, and SG or any other
        // code, such as a lowercase cn, uses getSgHost.
        switch (region) {
            case "IN":
                baseUrl = creditHostProvider.getInHost();
                break;
            case "CN":
                baseUrl = creditHostProvider.getCnHost();
                break;
            case "SG":
            default:
                baseUrl = creditHostProvider.getSgHost();
                break;
        }

        boolean isLog = CreditInitializer.isCreditEnvEnabled();
        NetworkModule module = createNetworkModule(baseUrl, isLog);
        // Retrofit builds a CreditApi implementation against the chosen base URL.
        return module.provideNormalRetrofit().create(CreditApi.class);
    }

    /**
     * Mirrors initRegion with providers L, J and K in place of I, G and H, and builds MyGreenApi
     * instead; change the region fallback in both methods together to keep the two services on the
     * same region.
     */
    public final MyGreenApi initTrack() {
        ICreditHostProvider creditHostProvider;
        switch (CreditConstant.getCreditEnv()) {
            case 1:
                creditHostProvider = new CreditHostProviderL();
                break;
            case 2:
            case 3:
                creditHostProvider = new CreditHostProviderJ();
                break;
            default:
            case 0:
                creditHostProvider = new CreditHostProviderK();
                break;
        }
        String region = UcCreditDispatcherManager.getInstance().getHostRegion();
        if (TextUtils.isEmpty(region)) {
            if (McRuntimeEnvironment.sIsExp) {
                region = "SG";
            } else {
                region = "CN";
            }
        }
        String baseUrl;
        switch (region) {
            case "IN":
                baseUrl = creditHostProvider.getInHost();
                break;
            case "CN":
                baseUrl = creditHostProvider.getCnHost();
                break;
            case "SG":
            default:
                baseUrl = creditHostProvider.getSgHost();
                break;
        }

        boolean isLog = CreditInitializer.isCreditEnvEnabled();
        NetworkModule module = createNetworkModule(baseUrl, isLog);
        return module.provideNormalRetrofit().create(MyGreenApi.class);
    }

    /**
     * @param baseUrl 地址
     * @return 生成NetworkModule
     */
    public final NetworkModule createNetworkModule(String baseUrl, boolean isLog) {
        // CreditOsHeader supplies the business headers here. H5HeaderInterceptor builds its
        // headers from the same class.
        // The setting backend.server.url points both hosts at a server of the tester's choice.
        NetworkModule.Builder builder = new NetworkModule.Builder(System.getProperty("backend.server.url", baseUrl))
                .setIsDebug(isLog)
                .setFirstInterceptors(new CreditLogInterceptor())
                .setBizHeaderManager(new CreditOsHeader());
        // Each call builds a new module, so the two services share only configuration, not one
        // NetworkModule instance.
        return builder.build();
    }
}
