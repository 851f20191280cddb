/*
 * An OkHttp interceptor that packs parameters into requests whose URL GlobalParams selects, times
 * each call, and uses quick responses to sync the client clock with the server's Date header. A
 * call at least as slow as the shared static TimeSynCheck.minResponseTime that isn't a 400 only
 * has its status inspected. Any other call with a JSON, HTML or protobuf content type seeds
 * TimeSynCheck and lowers the threshold to its own duration. So only faster calls, or 400s, sync
 * again.
 */
package com.heytap.store.http;

import com.heytap.store.base.core.http.GlobalParams;
import com.heytap.store.base.core.http.TimeSynCheck;
import com.heytap.store.http.paramencipt.ParamsPack;
import com.heytap.store.util.OkHttpDate;

import java.io.IOException;
import java.net.ConnectException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpInterceptor implements Interceptor {
    private boolean tokenExpireFlag = false;

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        if (GlobalParams.isAddGlobalUrl(request.url().toString())) {
            request = ParamsPack.create().packRequest(request);
        }

        // Measured with nanoTime, so minResponseTime is compared and stored in nanoseconds.
        long requestStartTime = System.nanoTime();
        Response response = chain.proceed(request);

        long responseDuration = System.nanoTime() - requestStartTime;
        if (response != null) {
            tokenExpireFlag = false;
            // Example: with a threshold of 300 ms, a 120 ms reply takes the else branch, syncs,
            // and sets the threshold to 120 ms; a later 200 ms reply then lands here and does not
            // sync.
            if (responseDuration >= TimeSynCheck.minResponseTime && response.code() != 400) {
                if (response.code() == 403) {
                    if (!tokenExpireFlag) {
                        tokenExpireFlag = true;
                    }
                } else if (response.code() != 200) {
                    try {
                        // peekBody copies the whole body without consuming it, so the caller can
                        // still read the response; the text is only printed as a stack trace and
                        // no exception leaves the method.
                        ResponseBody body = response.peekBody(Long.MAX_VALUE);
                        throw new ConnectException(body.string());
                    } catch (ConnectException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodError e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    String contentType;
                    contentType = response.header("Content-type");
                    if (contentType != null && (contentType.contains("application/json") ||
                            contentType.contains("text/html") || contentType.contains("application/x-protobuf"))) {
                        // Any exception while reading or parsing the Date header is printed by the
                        // catch below, and then neither the clock nor the threshold changes.
                        String serverTime = response.header("Date");
                        Date serverDate = OkHttpDate.INSTANCE.parse(serverTime);
                        TimeSynCheck.getInstance().initServerTime(serverDate.getTime());
                        TimeSynCheck.minResponseTime = responseDuration;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The response is returned as received, whatever its status.
        return response;
    }
}
