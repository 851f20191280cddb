/*
 * Runs a preload GET through OkHttp and reads the whole body into memory before returning.
 */
package com.heytap.webpro.preload.api.http.impl;

import com.heytap.webpro.preload.api.IPreloadManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Preload requests over OkHttp.
 */
public class PreloadOkHttpEngine implements IPreloadManager.IHttpEngine {
    private final OkHttpClient mClient;

    public PreloadOkHttpEngine() {
        this(new OkHttpClient());
    }

    public PreloadOkHttpEngine(OkHttpClient client) {
        mClient = client;
    }

    @Override
    public IPreloadManager.HttpResult get(String url, Map<String, String> headers) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        // execute blocks the calling thread until the response arrives. Try-with-resources closes
        // the response once the bytes are read, and a non-2xx code is returned rather than thrown.
        try (Response response = mClient.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            MediaType type = body == null ? null : body.contentType();
            // Parameters are dropped, so "text/html; charset=gbk" gives "text/html". With no body
            // or no content type, the mime type is application/octet-stream.
            String mimeType = type == null ? "application/octet-stream" : type.type() + "/" + type.subtype();
            return new IPreloadManager.HttpResult(response.code(), mimeType, body == null ? new byte[0] : body.bytes());
        }
    }
}
