/*
 * Lets each request proceed, collects metrics from the resulting response and passes them to the
 * uploader, then returns that same response.
 */
package com.platform.usercenter.net.monitor;

import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetMonitorInterceptor implements Interceptor {

    private void handleNetMonitor(Response response) throws IOException {
        HashMap<String, String> stringStringMap = new HashMap<>();
        NetMonitorCollector.collectData(stringStringMap, response);
        NetMonitorUploader.uploadMonitorData(stringStringMap);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // A failure while collecting or uploading is logged and swallowed, so monitoring never
        // replaces the response. Exceptions thrown by proceed are not caught here.
        try {
            handleNetMonitor(response);
        } catch (Exception e) {
            McLogUtil.e("NetMonitorInterceptor", e.getMessage());
        }
        return response;
    }
}
