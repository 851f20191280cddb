/*
 * Holds two shared steps of the preload code: fetching a config's "data" array through the app's
 * HTTP engine, and wrapping a fetched result as a WebResourceResponse for the web view.
 */
package com.heytap.webpro.preload;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import com.heytap.webpro.preload.api.IPreloadManager;
import com.heytap.webpro.preload.api.WebProPreloadManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Shared steps of the preload managers: fetching a JSON config and turning a fetched result into a
 * web response.
 */
public final class PreloadJson {
    private PreloadJson() {
    }

    /**
     * GETs baseUrl + path with the query parameters and returns the "data" array of the answer.
     */
    public static JSONArray fetchData(String baseUrl, String path, Map<String, String> query) throws Exception {
        // Needs WebProPreloadManager to be built with an engine. Before that, or with no base url,
        // this throws, and the caller's catch logs it.
        IPreloadManager.IHttpEngine engine = WebProPreloadManager.getHttpEngine();
        if (engine == null || baseUrl == null) {
            throw new IllegalStateException("preload not set up");
        }
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        Uri.Builder builder = Uri.parse(base + path).buildUpon();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        IPreloadManager.HttpResult result = engine.get(builder.build().toString(), null);
        // Only status 200 is accepted; a 304 or any other code throws.
        if (result.code != 200) {
            throw new IllegalStateException("http " + result.code);
        }
        // A body that is not a JSON object throws. A missing "data" gives an empty array, so the
        // caller's loop runs zero times.
        JSONArray data = new JSONObject(new String(result.body, StandardCharsets.UTF_8)).optJSONArray("data");
        return data == null ? new JSONArray() : data;
    }

    public static WebResourceResponse toResponse(IPreloadManager.HttpResult result) {
        WebResourceResponse response = new WebResourceResponse(result.mimeType, "UTF-8",
                new ByteArrayInputStream(result.body));
        // The charset is fixed to UTF-8 and the reason phrase to "OK", while the status code is
        // taken from the result.
        response.setStatusCodeAndReasonPhrase(result.code, "OK");
        return response;
    }
}
