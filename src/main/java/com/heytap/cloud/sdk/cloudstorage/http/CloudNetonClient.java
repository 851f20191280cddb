/*
 * Keeps one shared OkHttpClient for the process. init builds it, either from the default timeouts
 * or from a builder the caller supplies; execute and executeAsync send requests through it; cancel
 * stops calls by request tag; close tears it down. init must run before any other call, and again
 * after close, because mOkHttpClient is null until then.
 */
package com.heytap.cloud.sdk.cloudstorage.http;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.httpdns.utils.ThreadPoolUtil;

public class CloudNetonClient {

    private static final long DEFAULT_HTTP_CONNECT_TIMEOUT = 30;
    private static final long DEFAULT_HTTP_READ_TIMEOUT = 60;

    private Context mContext;
    private OkHttpClient mOkHttpClient;

    /**
     * Searches both the running and the queued calls, so a tagged request is stopped whether or
     * not it has started. tag must be non-null, since equals is called on it.
     */
    public void cancel(FileSyncModel.ResponseTag tag) {
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void close() {
        try {
            mOkHttpClient.dispatcher().cancelAll();
            // Once the executor is shut down, the dispatcher cannot run async calls, so the client
            // is discarded below instead of reused.
            mOkHttpClient.dispatcher().executorService().shutdown();
            mOkHttpClient.connectionPool().evictAll();
            // the default client is built without a cache
            if (mOkHttpClient.cache() != null) {
                mOkHttpClient.cache().close();
            }
            // mContext is cleared after close, so the next init, with or without a builder,
            // rebuilds the client.
            mContext = null;
            mOkHttpClient = null;
            ThreadPoolUtil.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void init(Context context) {
        init(context, null);
    }

    public synchronized void init(Context context, OkHttpClient.Builder builder) {
        // Without a builder the default client is rebuilt on every call. A supplied builder is
        // used only before the first init or after close, so init(ctx, b1) then init(ctx, b2)
        // keeps the client from b1.
        if (this.mContext == null || builder == null) {
            if (builder == null) {
                builder = new OkHttpClient.Builder();
                builder.writeTimeout(DEFAULT_HTTP_READ_TIMEOUT, TimeUnit.SECONDS);
                builder.readTimeout(DEFAULT_HTTP_READ_TIMEOUT, TimeUnit.SECONDS);
                builder.connectTimeout(DEFAULT_HTTP_CONNECT_TIMEOUT, TimeUnit.SECONDS);
            }
            // Stores the application context rather than the given one, so the singleton does not
            // hold a shorter-lived context.
            this.mContext = context.getApplicationContext();
            mOkHttpClient = builder.build();
        }
    }

    /**
     * Class initialization creates the instance lazily on the first getInstance call, and the JVM
     * makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static CloudNetonClient instance = new CloudNetonClient();
    }

    private CloudNetonClient() {
    }

    public static CloudNetonClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Blocks the calling thread; the caller owns the returned Response and must close it.
     */
    public Response execute(Request request) throws IOException {
        Call call = mOkHttpClient.newCall(request);
        Response response = call.execute();
        return response;
    }

    public void executeAsync(Request request, final Callback callback) {
        Call call = mOkHttpClient.newCall(request);
        // The wrapper forwards both outcomes unchanged; they run on OkHttp dispatcher threads, not
        // the caller's.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(call, response);
            }
        });
    }

}
