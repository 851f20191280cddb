/*
 * Wraps Retrofit calls to the account server and turns each outcome into an AcApiResponse holding
 * a code, a message and optional data. The constructor runs init, which configures the shared
 * NetRequestManager and builds the URL provider. getRetrofit lazily builds and caches one Retrofit
 * bound to a base URL, and getRetrofitApi creates service proxies from it. Calls go through
 * retrofitCallSync or handleRetrofitCall, which pass the result to handleRetrofitResponse or
 * handleRetrofitError. Both handlers record a chain-trace node under the caller's traceId before
 * returning.
 */
package com.platform.usercenter.common.net;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.platform.account.net.NetRequestManager;
import com.platform.account.net.app.AppConfig;
import com.platform.account.net.app.AppEnv;
import com.platform.account.net.log.CloudLogLevel;
import com.platform.account.net.netrequest.uc.CoreResponse;
import com.platform.usercenter.ac.env.AccountUrlProvider;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.ams.trace.AcTraceHelper;
import com.platform.usercenter.common.util.AcLogUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import m6.NetBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class AcNetworkBase {

    private static final String TAG = "AcNetworkBase";

    /**
     * Cached client, replaced when a different base URL is requested; init and reset clear it so
     * the next getRetrofit builds a new one.
     */
    private Retrofit mRetrofit;

    private AccountUrlProvider mUrlProvider;

    protected Context mContext;

    protected AcNetworkBase(Context context) {
        init(context);
    }

    /**
     * Maps the exception to a code. A JSON syntax error caused by NumberFormatException gives
     * -1000, and any other JSON syntax error gives -1004. An HTTP exception gives its status code,
     * a socket timeout -1002, a refused connection -1003, an unknown host -1005, and anything else
     * -1001. The exception message becomes the response message, and the data is null.
     */
    private <T> AcApiResponse<T> handleRetrofitError(Throwable throwable, Call<CoreResponse<T>> call, String traceId) {
        long startTime = System.currentTimeMillis();
        int errorCode;
        if (throwable instanceof JsonSyntaxException) {
            if (throwable.getCause() instanceof NumberFormatException) {
                errorCode = -1000;
            } else {
                errorCode = -1004;
            }
        } else if (throwable instanceof HttpException) {
            errorCode = ((HttpException) throwable).code();
        } else if (throwable instanceof SocketTimeoutException) {
            errorCode = -1002;
        } else if (throwable instanceof ConnectException) {
            errorCode = -1003;
        } else if (throwable instanceof UnknownHostException) {
            errorCode = -1005;
        } else {
            errorCode = -1001;
        }
        String message = throwable.getMessage();
        AcLogUtil.e(TAG, "RetrofitCall onFailure code=" + errorCode + " msg=" + message);
        String urlWithoutParam = call.request().url().toString();
        AcChainManager.addChainNode(traceId, mContext, AcTraceHelper.mapOfNetResponse(urlWithoutParam, errorCode, message),
                startTime, System.currentTimeMillis(), "AcRequestHelper_networkResponse", null, null, null, null);
        return new AcApiResponse<>(errorCode, message, null);
    }

    /**
     * Success needs a parsed body, isSuccess() true and non-null data; the data is then wrapped
     * with the SUCCESS code and remark. Otherwise the failure branches below are tried in order.
     * For example, an HTTP 200 body with isSuccess() false, no error and non-null data ends in
     * NETWORK_UNKNOWN_ERROR.
     */
    private <T> AcApiResponse<T> handleRetrofitResponse(Response<CoreResponse<T>> response, Call<CoreResponse<T>> call, String traceId) {
        CoreResponse<T> body = response.body();
        AcLogUtil.i(TAG, "RetrofitCall onResponse httpCode: code=" + response.code() + ", bizCode: " + (body == null ? "null" : body.code));
        long startTime = System.currentTimeMillis();
        if (body != null && body.isSuccess() && body.data != null) {
            AcLogUtil.i(TAG, "RetrofitCall invokeSuccess");
            String urlWithoutParam = call.request().url().toString();
            String result = body.data != null ? "not empty" : "empty";
            AcChainManager.addChainNode(traceId, mContext, AcTraceHelper.mapOfNetResponse(urlWithoutParam, body.code, body.message),
                    startTime, System.currentTimeMillis(), "AcRequestHelper_networkResponse", null, null, result, null);
            return new AcApiResponse<>(ResponseEnum.SUCCESS.getCode(), ResponseEnum.SUCCESS.getRemark(), body.data);
        }
        int errorCode;
        String msg;
        // For a non-2xx response Retrofit leaves body() null, so this check must come first or
        // such responses would fall through to the unknown-error branch.
        if (!response.isSuccessful()) {
            errorCode = response.code();
            msg = response.message();
        } else if (body != null && body.error != null) {
            errorCode = body.error.code;
            msg = body.error.message;
        } else if (body != null && body.data == null) {
            ResponseEnum request = ResponseEnum.NETWORK_DATA_NULL;
            errorCode = request.getCode();
            msg = request.getRemark();
        } else {
            ResponseEnum response1 = ResponseEnum.NETWORK_UNKNOWN_ERROR;
            errorCode = response1.getCode();
            msg = response1.getRemark();
        }
        AcLogUtil.i(TAG, "RetrofitCall onResponse failed: code=" + errorCode + " msg=" + msg);
        String urlWithoutParam = call.request().url().toString();
        AcChainManager.addChainNode(traceId, mContext, AcTraceHelper.mapOfNetResponse(urlWithoutParam, errorCode, msg),
                startTime, System.currentTimeMillis(), "AcRequestHelper_networkResponse", null, null, null, null);
        return new AcApiResponse<>(errorCode, msg, null);
    }

    /**
     * A null baseUrl keeps the current client's URL, or the environment URL if no client exists
     * yet. The client is rebuilt only when the requested URL differs, as a string, from the cached
     * client's base URL. Subclasses can adjust the NetBuilder through setNetworkBuilder before it
     * is built.
     */
    protected synchronized Retrofit getRetrofit(String baseUrl) {
        if (baseUrl == null) {
            if (mRetrofit != null) {
                baseUrl = mRetrofit.baseUrl().toString();
            } else {
                baseUrl = getUrlByEnvironment();
            }
        }
        if (mRetrofit == null || !Objects.equals(mRetrofit.baseUrl().toString(), baseUrl)) {
            mRetrofit = setNetworkBuilder(baseUrl, new NetBuilder.Builder(baseUrl)
                    .debug(AccountUrlProvider.isDebug())).build().build();
            AcLogUtil.i(TAG, "getNetworkModule baseUrl: " + baseUrl);
        }
        return mRetrofit;
    }

    /**
     * Always targets the environment server URL, so a client built earlier for another URL is
     * replaced here.
     */
    public <T> T getRetrofitApi(Class<T> clazz) {
        String baseUrl = getUrlByEnvironment();
        return getRetrofit(baseUrl).create(clazz);
    }

    public <T> T getRetrofitApi(String baseUrl, Class<T> clazz) {
        return getRetrofit(baseUrl).create(clazz);
    }


    /**
     * Runs from the constructor, so subclass overrides of setNetConfig and isOverseaOnePlus
     * execute before the subclass's own field initializers. Debug builds use the TEST environment
     * with verbose cloud logging; other builds use RELEASE with no logging.
     */
    protected void init(Context context) {
        AcLogUtil.i(TAG, "init start");
        mRetrofit = null;
        AppEnv env = AppEnv.RELEASE;
        CloudLogLevel level = CloudLogLevel.LEVEL_NONE;
        boolean debug = AccountUrlProvider.isDebug();
        if (debug) {
            env = AppEnv.TEST;
            level = CloudLogLevel.LEVEL_VERBOSE;
        }
        mContext = context.getApplicationContext();
        AppConfig.Builder builder = new AppConfig.Builder()
                .setAppEnv(env)
                .setLogLevel(level);
        AppConfig appConfig = setNetConfig(builder).build();
        NetRequestManager.getInstance().init(mContext, appConfig);
        mUrlProvider = new AccountUrlProvider.Builder().opUrl(isOverseaOnePlus()).create();
        AcLogUtil.i(TAG, "init finish");
    }

    /**
     * Blocks on execute(). A Throwable thrown by the call or by response handling comes back as an
     * error response, not as an exception.
     */
    public <T> AcApiResponse<T> retrofitCallSync(Call<CoreResponse<T>> call, String traceId) {
        try {
            retrofit2.Response<CoreResponse<T>> response = call.execute();
            return handleRetrofitResponse(response, call, traceId);
        } catch (Throwable throwable) {
            return handleRetrofitError(throwable, call, traceId);
        }
    }

    /**
     * 切换环境
     */
    public void setDefaultEnv(boolean currentOpPkgHaveOpOverseaFlg) {
        AcLogUtil.i(TAG, "setDefaultEnv op " + currentOpPkgHaveOpOverseaFlg);
        // init rebuilds the provider from isOverseaOnePlus and drops the client; the next line
        // then replaces that provider with one built from the given flag.
        init(mContext);
        mUrlProvider = new AccountUrlProvider.Builder().opUrl(currentOpPkgHaveOpOverseaFlg).create();
    }

    public abstract boolean isOpen();


    public String getUrlByEnvironment() {
        return mUrlProvider.getServerUrl();
    }

    public String getUrlByH5() {
        return mUrlProvider.getH5StaticUrl();
    }

    protected abstract boolean isOverseaOnePlus();


    protected AppConfig.Builder setNetConfig(AppConfig.Builder builder) {
        return builder;
    }

    protected NetBuilder.Builder setNetworkBuilder(String baseUrl, NetBuilder.Builder builder) {
        return builder;
    }

    public void reset() {
        mRetrofit = null;
    }

    public interface RequestCallBack<T> {
        void call(AcApiResponse<T> response);
    }

    /**
     * Asynchronous form of retrofitCallSync: it enqueues the call and gives the callback the same
     * AcApiResponse the sync path would produce.
     */
    public <T> void handleRetrofitCall(Call<CoreResponse<T>> call, String traceId, RequestCallBack<T> requestCallBack) {
        call.enqueue(new Callback<CoreResponse<T>>() {
            @Override
            public void onResponse(Call<CoreResponse<T>> call, Response<CoreResponse<T>> response) {
                requestCallBack.call(handleRetrofitResponse(response, call, traceId));
            }

            @Override
            public void onFailure(Call<CoreResponse<T>> call, Throwable throwable) {
                requestCallBack.call(handleRetrofitError(throwable, call, traceId));
            }
        });
    }
}
