/*
 * Fetches the dynamic host list in one blocking GET through a shared OkHttp client, then unwraps
 * the top-level "data" member into a DynamicHostResponse. Because execute blocks, the call must
 * run off the Android main thread. Network failures reach the caller as IOException.
 */
package dynamichost;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.platform.account.net.netrequest.bean.DynamicHostResponse;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asks a server for its dynamic hosts: GET baseUrl + PATH, whose answer carries the
 * DynamicHostResponse under "data".
 */
public final class DynamicHostApi {
    public static final String PATH = "/api/dynamic-host/v1/query";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private DynamicHostApi() {
    }

    /**
     * Null when the server gives no answer.
     */
    public static DynamicHostResponse fetch(String baseUrl) throws IOException {
        // Only one trailing slash is dropped, so a base of "host/" and one of "host" both give
        // "host/api/dynamic-host/v1/query".
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        Request request = new Request.Builder().url(base + PATH).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body counts as no answer.
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            JsonObject json = new Gson().fromJson(body.string(), JsonObject.class);
            // An empty body parses to null here, and an object without a data member is treated
            // the same way.
            if (json == null || !json.has("data")) {
                return null;
            }
            return new Gson().fromJson(json.get("data"), DynamicHostResponse.class);
        }
    }
}
