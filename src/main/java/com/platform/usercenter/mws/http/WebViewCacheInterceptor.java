/*
 * Serves WebView resource requests through the shared OkHttpClient. The public interceptRequest
 * may swap the URL for the one from UwsGrayHelper, then the private overload fetches it
 * synchronously and wraps the body stream, status and headers in a WebResourceResponse. Any
 * failure, and any 504, yields null. preRequest runs the same fetch in the background for a URL
 * and discards the body.
 */
package com.platform.usercenter.mws.http;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.util.MimeTypeMapUtils;
import com.platform.usercenter.mws.util.MwsNetUtils;
import com.platform.usercenter.mws.util.gray.UwsGrayHelper;
import com.platform.usercenter.mws.util.gray.UwsWebViewGrayInterceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Request;

public class WebViewCacheInterceptor implements WebViewRequestInterceptor {
    private static final String TAG = "WebViewCacheInterceptor";

    /**
     * A null map adds nothing; addHeader appends, so a name already on the builder gets a second
     * value.
     */
    public void addHeader(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
    }

    @Override
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        String url = request.getUrl().toString();
        boolean needAppendGray = UwsWebViewGrayInterceptor.needAppendGray(request);
        if (needAppendGray) {
            // Only the URL is replaced; the headers still come from the original WebView request.
            url = UwsGrayHelper.getGrayUrl(request.getUrl().toString());
        }
        return interceptRequest(url, request.getRequestHeaders());
    }

    @Override
    public void preRequest(String existUrl) {
        if (StringUtil.isEmpty(existUrl)) {
            return;
        }
        // Runs on the network IO executor. The URL is skipped while any call to its host is in
        // flight, and the built response is closed unread, so only the network call itself has an
        // effect.
        AppExecutors.getInstance().networkIO().execute(() -> {
            if (!WebNetworkManager.existConnect(existUrl)) {
                WebResourceResponse response = interceptRequest(existUrl, null);
                if (response != null && response.getData() != null) {
                    try {
                        response.getData().close();
                    } catch (IOException e) {
                        McLogUtil.e(TAG, e);
                    }
                }
            }
        });
    }

    /**
     * The response body is handed over unread, so the caller owns the stream and must close it.
     * The MIME type is guessed from the URL, and the encoding is passed as "". Status and headers
     * are copied in separate steps, and each step closes the OkHttp response on failure so the
     * connection is not left open.
     */
    private WebResourceResponse interceptRequest(String url, Map<String, String> requestHeaders) {
        Response okHttpResponse;
        WebResourceResponse resourceResponse;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            addHeader(builder, requestHeaders);
            Request request = builder.build();
            OkHttpClient okHttpClient = WebNetworkManager.getOkhttpClient();
            Call call = okHttpClient.newCall(request);
            okHttpResponse = call.execute();
            String mimeTypeFromUrl = MimeTypeMapUtils.getMimeTypeFromUrl(url);
            // This line runs before the 504 check, so the body stream is already wrapped and the
            // response has to be closed explicitly on that path.
            resourceResponse = new WebResourceResponse(mimeTypeFromUrl, "", okHttpResponse.body().byteStream());
            if (okHttpResponse.code() == 504) {
                okHttpResponse.close();
                return null;
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return null;
        }
        try {
            // Unlike the header step below, a failure here closes the response and returns null
            // without logging.
            resourceResponse.setStatusCodeAndReasonPhrase(okHttpResponse.code(), okHttpResponse.message());
        } catch (Exception e) {
            okHttpResponse.close();
            return null;
        }
        try {
            // OkHttp can give a header several values, but the WebView map takes one, so
            // multimapToSingle reduces each list to a single string.
            resourceResponse.setResponseHeaders(MwsNetUtils.multimapToSingle(okHttpResponse.headers().toMultimap()));
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            okHttpResponse.close();
            return null;
        }
        return resourceResponse;
    }
}
