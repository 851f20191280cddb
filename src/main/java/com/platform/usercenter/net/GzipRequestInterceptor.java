/*
 * Compresses request bodies with gzip before they are sent. intercept swaps the body for the
 * wrapper built by gzip and marks the request with a Content-Encoding header. Requests with no
 * body, or that already declare any encoding, pass through untouched, so a body is never
 * compressed twice.
 */
package com.platform.usercenter.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class GzipRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest);
        }
        // Passing the original method keeps the HTTP verb; only the body and the encoding header
        // change.
        Request compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method(), gzip(originalRequest.body()))
                .build();
        return chain.proceed(compressedRequest);
    }

    private RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return -1; // 无法获知压缩后的数据大小
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Closing the gzip sink flushes the compressed data and writes the gzip trailer;
                // without it the server would get an incomplete stream.
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                gzipSink.close();
            }
        };
    }
}
