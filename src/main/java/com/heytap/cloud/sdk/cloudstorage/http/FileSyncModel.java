/*
 * Sends POST requests through the shared CloudNetonClient and turns each outcome into a
 * ResponseInfo for an ICompletionHandler. The public post and postAsync overloads check the URL
 * and content, build an OkHttp RequestBody and copy the caller's StringMap headers onto a Request
 * whose tag is a ResponseTag. A null tag is replaced with a fresh one. Replies go to onResult,
 * which reads the body once, parses JSON replies and settles the status code and error message.
 * Transport exceptions go to onFailed, which maps the exception type or message to a ResponseInfo
 * code, and cancel passes the same tag object to the client.
 */
package com.heytap.cloud.sdk.cloudstorage.http;

import android.text.TextUtils;

import com.heytap.cloud.sdk.cloudstorage.common.OCloudSyncManager;
import com.heytap.cloud.sdk.cloudstorage.internal.CountingRequestBody;
import com.heytap.cloud.sdk.cloudstorage.internal.ICancellationHandler;
import com.heytap.cloud.sdk.cloudstorage.internal.ICompletionHandler;
import com.heytap.cloud.sdk.cloudstorage.internal.IProgressHandler;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudStorageLogUtil;
import com.heytap.cloud.sdk.cloudstorage.utils.StringMap;
import com.heytap.cloud.sdk.cloudstorage.utils.StringUtils;
import com.heytap.cloud.sdk.cloudstorage.utils.SystemPropertiesGet;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class FileSyncModel {
    private static final String TAG = "FileSyncModel";
    public static final String DefaultMime = "application/octet-stream";
    public static final String ContentTypeHeader = "Content-Type";
    public static final String JsonMime = "application/json";
    public static final String FormMime = "application/x-www-form-urlencoded";
    public static final String TextMime = "text/plain";
    /**
     * HTTP codes below this limit keep a JSON parse error's message in onResult; at 300 and above
     * that message is cleared to null.
     */
    private static final int RESPONSE_CODE_LIMIT = 300;

    /**
     * Set as the OkHttp request tag. The async callback reads mIp, mDuration and mIsAuthExpired
     * back from response.request().tag(), so onResult gets their values as they stand when the
     * response arrives, and cancel uses the same object.
     */
    public static class ResponseTag {
        public String mFilePath;
        /**
         * When true, a 403 reply is reported to the handler as status -9.
         */
        public boolean mIsAuthExpired = false;
        /**
         * If nothing sets these fields, onResult forwards an empty ip and a zero duration into
         * ResponseInfo.
         */
        public String mIp = "";
        public long mDuration = 0L;
    }

    /**
     * Measures the request body that produced this response, not the response body. It returns 0
     * when the request had no body and -1 if asking for the length throws.
     */
    private static long getContentLength(Response response) {
        try {
            RequestBody requestBody = response.request().body();
            return requestBody == null ? 0 : requestBody.contentLength();
        } catch (Throwable t) {
            return -1;
        }
    }

    /**
     * Copies only a fixed set of server headers into a new StringMap. The three single headers are
     * put even when absent, with a null value, while the two io-limit headers are copied only as a
     * pair, when both are present.
     */
    private static StringMap getHeaders(Response response) {
        Headers headers = response.headers();
        StringMap result = new StringMap();
        result.put("_video-ctx", headers.get("_video-ctx"));
        result.put("OCLOUD-CRC32", headers.get("OCLOUD-CRC32"));
        result.put("ocloud-block-mising", headers.get("ocloud-block-mising"));
        String ioLimitServerTime = headers.get("ocloud-io-limit-serverTime");
        String ioLimitLevel = headers.get("ocloud-io-limit-level");
        if (ioLimitServerTime != null && ioLimitLevel != null) {
            result.put("ocloud-io-limit-serverTime", ioLimitServerTime);
            result.put("ocloud-io-limit-level", ioLimitLevel);
        }
        return result;
    }

    /**
     * Drops any parameters, so "application/json; charset=utf-8" yields "application/json" and
     * matches JsonMime; a body without a Content-Type yields an empty string.
     */
    private static String getResponseMime(Response response) {
        MediaType mediaType = response.body().contentType();
        if (mediaType == null) {
            return "";
        }
        return mediaType.type() + "/" + mediaType.subtype();
    }

    /**
     * Reads the body, then reports through the handler in one of two ways. If the read fails, it
     * reports with no JSON, no body bytes and the raw status. If the read succeeds, it reports
     * with the parsed JSON and the body bytes.
     */
    private static void onResult(final Response response, String ip, long duration, boolean isAuthExpired, final ICompletionHandler handler) {
        if (response == null) {
            ResponseInfo responseInfo = ResponseInfo.invalidArgument("response == null.");
            if (handler != null) {
                handler.complete(responseInfo, null);
            }
            CloudStorageLogUtil.d(TAG, "response == null.");
            return;
        }
        if (CloudStorageLogUtil.isQeAssert()) {
            CloudStorageLogUtil.d(TAG, "onResult() response = " + response.toString());
        }
        // Starts as the HTTP code; it may later become -9 for an expired 403, or the JSON "code"
        // field for a 200 or 206 reply.
        int statusCode = response.code();
        HttpUrl httpUrl = response.request().url();
        byte[] body;
        String errorMessage = null;
        // Set only after bytes() returns, so the finally block and the early return below can tell
        // a failed read from a good one.
        boolean bodyRead = false;
        try {
            // bytes() consumes the body, so it can be read only once; this array is what the
            // handler finally receives.
            body = response.body().bytes();
            bodyRead = true;
        } catch (IOException | IllegalStateException e) {
            CloudStorageLogUtil.e(TAG, "onResult response exception:" + e.toString());
            errorMessage = e.getMessage();
            body = null;
        } finally {
            // a 403 while the authorization has expired is reported as -9
            if (statusCode == 403 && isAuthExpired) {
                statusCode = -9;
            }
            // the body could not be read: report the failure without a body
            if (!bodyRead) {
                // On a failed read the message becomes "null body" for codes other than 200 and
                // 206. A non-JSON mime then overwrites it again, so the exception text survives
                // only for a 200 or 206 JSON reply.
                if (response.code() != 200 && response.code() != 206) {
                    errorMessage = "null body";
                }
                if (!getResponseMime(response).equals(JsonMime)) {
                    errorMessage = "getResponseMime(response).equals(JsonMime) is false.";
                }
                // No JSON is attached here, and the handler below gets a null body.
                final ResponseInfo responseInfo = new ResponseInfo(null, getHeaders(response), statusCode, httpUrl.host(),
                        httpUrl.encodedPath(), ip, httpUrl.query(), duration, getContentLength(response), errorMessage);
                if (CloudStorageLogUtil.isQeAssert()) {
                    CloudStorageLogUtil.d(TAG, "ResponseInfo Request url: " + response.request().url());
                    CloudStorageLogUtil.d(TAG, "ResponseInfo Request headers: " + response.request().headers().toString());
                    if (response.request().body() != null) {
                        CloudStorageLogUtil.d(TAG, "ResponseInfo Request body: " + response.request().body().toString());
                    }
                    CloudStorageLogUtil.d(TAG, "ResponseInfo created in onResult, status code: " + responseInfo.mStatusCode
                            + ", Raw code: " + statusCode + ", Info: " + responseInfo.toString());
                }
                if (handler != null) {
                    handler.complete(responseInfo, null);
                }
            }
        }
        // The handler was already called in the finally block, so stop here to avoid a second
        // report.
        if (!bodyRead) {
            return;
        }
        JSONObject resp = null;
        // Only a JSON reply is parsed; for any other mime, resp stays null.
        if (getResponseMime(response).equals(JsonMime) && body != null) {
            try {
                resp = StringUtils.buildJsonResp(body);
                // For 200 and 206 the server's own "code" field decides. For example, HTTP 200
                // with {"code":401,"errmsg":"x"} reports status 401 with message "x". A missing
                // field reads as 0, which is not 200, so the status also becomes 0.
                if (response.code() == 200 || response.code() == 206) {
                    int ret = resp.optInt("code");
                    if (ret != 200) {
                        statusCode = ret;
                        errorMessage = resp.optString("errmsg");
                    }
                } else {
                    // For other HTTP codes the status stays as it is. The message comes from the
                    // JSON "error" field, falling back to the whole body decoded as UTF-8.
                    errorMessage = resp.optString("error", new String(body, "utf-8"));
                }
            } catch (Exception e) {
                // A parse failure, including a null resp from buildJsonResp, keeps the exception
                // text only below 300. For example, a 200 reply with malformed JSON keeps the
                // parse message, while a 500 reply gets a null message.
                if (response.code() < RESPONSE_CODE_LIMIT) {
                    errorMessage = e.getMessage();
                } else {
                    errorMessage = null;
                }
            }
        } else {
            // For codes other than 200 and 206 the message is the body text, but any non-JSON mime
            // then replaces it with the fixed mime message.
            if (response.code() != 200 && response.code() != 206) {
                errorMessage = body == null ? "null body" : new String(body, StandardCharsets.UTF_8);
            }
            if (!getResponseMime(response).equals(JsonMime)) {
                errorMessage = "getResponseMime(response).equals(JsonMime) is false.";
            }
        }

        // resp is non-null only when the body parsed as JSON; the raw bytes go to the handler
        // alongside it.
        final ResponseInfo responseInfo = new ResponseInfo(
                resp,
                getHeaders(response),
                statusCode,
                httpUrl.host(),
                httpUrl.encodedPath(),
                ip, httpUrl.query(),
                duration,
                getContentLength(response),
                errorMessage);
        if (CloudStorageLogUtil.isQeAssert()) {
            CloudStorageLogUtil.d(TAG, "ResponseInfo Request url: " + response.request().url());
            CloudStorageLogUtil.d(TAG, "ResponseInfo Request headers: " + response.request().headers().toString());
            if (response.request().body() != null) {
                CloudStorageLogUtil.d(TAG, "ResponseInfo Request body: " + response.request().body().toString());
            }
            CloudStorageLogUtil.d(TAG, "ResponseInfo created in onResult, status code: " + responseInfo.mStatusCode
                    + ", Raw code: " + statusCode + ", Info: " + responseInfo.toString());
        }
        if (handler != null) {
            handler.complete(responseInfo, body);
        }
    }

    /**
     * Order matters: cancellation and pause are checked first. The "Broken pipe"/"Connection
     * reset" prefixes then win over the exception type, so a SocketTimeoutException with such a
     * message maps to NETWORK_CONNECTION_LOST.
     */
    private static void onFailed(final Request request, final IOException e, final ICompletionHandler handler) {
        // handle status code
        String message = e.getMessage();
        int statusCode;
        if (e instanceof ICancellationHandler.CancellationException) {
            statusCode = ResponseInfo.CANCELLED;
        } else if (e instanceof ICancellationHandler.PausedException) {
            statusCode = ResponseInfo.PAUSED;
        } else if (e instanceof UnknownHostException) {
            statusCode = ResponseInfo.UNKNOWN_HOST;
        } else if (message != null && !message.isEmpty()
                && (message.indexOf("Broken pipe") == 0
                || message.indexOf("Connection reset") == 0)) {
            // indexOf(...) == 0 matches only messages that begin with the prefix, such as
            // "Connection reset by peer"; the same words later in the message do not match.
            statusCode = ResponseInfo.NETWORK_CONNECTION_LOST;
        } else if (e instanceof SocketTimeoutException) {
            statusCode = ResponseInfo.TIMED_OUT;
        } else if (e instanceof ConnectException) {
            statusCode = ResponseInfo.CANNOT_CONNECT_TO_HOST;
        } else {
            statusCode = ResponseInfo.NETWORK_ERROR;
        }
        HttpUrl httpUrl = request.url();
        // No JSON, headers, ip, duration or length are known after a transport failure, so these
        // are empty or zero; only the URL parts and the exception message are kept.
        ResponseInfo responseInfo = new ResponseInfo(null, null, statusCode, httpUrl.host(), httpUrl.encodedPath(), "", httpUrl.query(), 0, 0, e.getMessage());
        if (handler != null) {
            if (CloudStorageLogUtil.isQeAssert()) {
                CloudStorageLogUtil.e(TAG, "onFailed info = " + responseInfo);
            }
            handler.complete(responseInfo, null);
        }
    }

    /**
     * Runs the request on the calling thread and reports through completionHandler before
     * returning. A null Response from execute is handled as an IOException with "server error.",
     * and a thrown IOException also goes to onFailed.
     */
    public static void post(
            final ResponseTag responseTag,
            String url,
            JSONObject content,
            String contentType,
            StringMap headers,
            final ICompletionHandler completionHandler,
            ICancellationHandler cancellationHandler) {
        // An empty URL or null content is rejected before any request is built.
        if (TextUtils.isEmpty(url) || content == null) {
            if (completionHandler != null) {
                completionHandler.complete(ResponseInfo.invalidArgument("post content is empty or bucket is empty."), null);
            }
            return;
        }
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse(contentType), content.toString());
        } catch (Exception e) {
            CloudStorageLogUtil.e(TAG, "create request by jsonObject falied. error = " + e.getMessage());
            ResponseInfo resp = ResponseInfo.invalidArgument(e.getMessage());
            if (completionHandler != null) {
                completionHandler.complete(resp, null);
            }
            return;
        }
        if (body == null) {
            ResponseInfo resp = ResponseInfo.invalidArgument("body == null.");
            if (completionHandler != null) {
                completionHandler.complete(resp, null);
            }
            CloudStorageLogUtil.d(TAG, "body == null.");
            return;
        }
        if (CloudStorageLogUtil.isQeAssert()) {
            CloudStorageLogUtil.d(TAG, "postAsync() request body= " + content);
            CloudStorageLogUtil.d(TAG, "postAsync() url = " + url + ", headers = " + headers.formString());
        }
        Request.Builder requestBuilder = new Request.Builder();
        // addHeader appends, so a name given twice is sent twice. Null values are skipped, and a
        // header that OkHttp rejects is dropped after its stack trace is printed.
        if (headers != null) {
            headers.forEach(new StringMap.Consumer() {
                @Override
                public void accept(String key, Object value) {
                    if (value != null) {
                        try {
                            requestBuilder.addHeader(key, value.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // A fresh tag gives onResult defined values to read: empty ip, zero duration, and
        // authorization not expired.
        ResponseTag responseTag1 = responseTag;
        if (responseTag == null) {
            responseTag1 = new ResponseTag();
        }
        Request request = null;
        Response response = null;
        try {
            // This same tag object is what cancel later hands to CloudNetonClient.
            request = requestBuilder.tag(responseTag1).post(body).url(url).build();
            response = CloudNetonClient.getInstance().execute(request);
            if (response != null) {
                onResult(response, responseTag1.mIp, responseTag1.mDuration, responseTag1.mIsAuthExpired, completionHandler);
            } else {
                onFailed(request, new IOException("server error."), completionHandler);
            }
        } catch (IOException e) {
            onFailed(request, e, completionHandler);
        } finally {
            // Closed in finally, after onResult has consumed the body, whether handling succeeded
            // or threw.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Serializes the JSON with the given content type and hands the body to the private postAsync.
     * Setup failures reach completionHandler on the calling thread, while the request's outcome
     * arrives later through the client callback.
     */
    public static void postAsync(
            final ResponseTag responseTag,
            String url,
            JSONObject content,
            String contentType,
            final StringMap headers,
            IProgressHandler progressHandler,
            final ICompletionHandler completionHandler,
            ICancellationHandler cancellationHandler) {
        if (TextUtils.isEmpty(url) || content == null) {
            if (completionHandler != null) {
                completionHandler.complete(ResponseInfo.invalidArgument("postAsync 1 content is empty or bucket is empty."), null);
            }
            return;
        }
        if (CloudStorageLogUtil.isQeAssert()) {
            CloudStorageLogUtil.d(TAG, "postAsync() url = " + url + ", headers = " + headers.formString());
            CloudStorageLogUtil.d(TAG, "postAsync() body = " + content.toString());
        }
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse(contentType), content.toString());
        } catch (Exception e) {
            CloudStorageLogUtil.e(TAG, "create request by jsonObject falied. error = " + e.getMessage());
            ResponseInfo resp = ResponseInfo.invalidArgument(e.getMessage());
            if (completionHandler != null) {
                completionHandler.complete(resp, null);
            }
            return;
        }
        postAsync(responseTag,
                url,
                body,
                headers,
                progressHandler,
                completionHandler,
                cancellationHandler);
    }

    /**
     * Sends the first length bytes of content, and an empty array is rejected. A length larger
     * than the array makes RequestBody.create throw, which is reported as invalidArgument.
     */
    public static void postAsync(
            final ResponseTag responseTag,
            final String url,
            byte[] content,
            int length,
            String contentType,
            final StringMap headers,
            IProgressHandler progressHandler,
            final ICompletionHandler completionHandler,
            ICancellationHandler cancellationHandler) {
        if (TextUtils.isEmpty(url) || content == null || content.length == 0) {
            if (completionHandler != null) {
                completionHandler.complete(ResponseInfo.invalidArgument("postAsync 2 content is empty or bucket is empty"), null);
            }
            return;
        }
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse(contentType), content, 0, length);
        } catch (Exception e) {
            CloudStorageLogUtil.e(TAG, "create request by jsonObject failed. error = " + e.getMessage());
            ResponseInfo resp = ResponseInfo.invalidArgument(e.getMessage());
            if (completionHandler != null) {
                completionHandler.complete(resp, null);
            }
            return;
        }
        postAsync(responseTag,
                url,
                body,
                headers,
                progressHandler,
                completionHandler,
                cancellationHandler);
    }

    /**
     * Common tail of both public postAsync overloads: it builds the request and queues it on
     * CloudNetonClient without waiting. A null body only logs and returns, without calling the
     * handler.
     */
    private static void postAsync(
            final ResponseTag responseTag,
            final String url,
            RequestBody body,
            final StringMap headers,
            IProgressHandler progressHandler,
            final ICompletionHandler completeHandler,
            final ICancellationHandler cancelHandler) {
        if (body == null) {
            CloudStorageLogUtil.d(TAG, "body == null.");
            return;
        }
        if (CloudStorageLogUtil.isQeAssert()) {
            CloudStorageLogUtil.d(TAG, "postAsync() url = " + url);
        }
        Request.Builder requestBuilder = new Request.Builder();
        if (headers != null) {
            headers.forEach(new StringMap.Consumer() {
                @Override
                public void accept(String key, Object value) {
                    if (value != null) {
                        try {
                            // header() replaces an earlier value of the same name, unlike the
                            // addHeader calls in the synchronous post methods.
                            requestBuilder.header(key, value.toString());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            });
        }
        ResponseTag responseTag1 = responseTag;
        if (responseTag == null) {
            responseTag1 = new ResponseTag();
        }
        // When present, the device's OTA version system property is sent as OCLOUD-OTA-VERSION. It
        // is set after the caller's headers, so it replaces a caller-supplied header of that name.
        String ota = SystemPropertiesGet.get(OCloudSyncManager.getInstance().getApplicationContext(), "ro.build.version.ota");
        if (!TextUtils.isEmpty(ota)) {
            requestBuilder.header("OCLOUD-OTA-VERSION", ota);
        }
        // The wrapper receives progressHandler and cancelHandler. An ICancellationHandler
        // CancellationException or PausedException that reaches onFailure maps to CANCELLED or
        // PAUSED in onFailed.
        CountingRequestBody requestBodyWithProgress = new CountingRequestBody(body, progressHandler, cancelHandler);
        final Request request = requestBuilder.tag(responseTag1).post(requestBodyWithProgress).url(url).build();
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onFailed(request, e, completeHandler);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the tag from the response's request rather than from the outer variable;
                // the cast relies on the ResponseTag set when the request was built.
                ResponseTag tag = (ResponseTag) (response.request().tag());
                onResult(response, tag.mIp, tag.mDuration, tag.mIsAuthExpired, completeHandler);
            }
        };
        CloudNetonClient.getInstance().executeAsync(request, callback);
    }

    /**
     * Synchronous variant that hands the raw Response back instead of using a handler. It returns
     * null on invalid input, on a body creation failure or on an IOException from execute. The
     * caller owns the returned Response and must close it.
     */
    public static Response post(
            final ResponseTag responseTag,
            String url,
            JSONObject content,
            String contentType,
            StringMap headers) {
        if (TextUtils.isEmpty(url) || content == null) {
            return null;
        }
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse(contentType), content.toString());
        } catch (Exception e) {
            CloudStorageLogUtil.e(TAG, "create request by jsonObject falied. error = " + e.getMessage());
            return null;
        }
        if (body == null) {
            CloudStorageLogUtil.d(TAG, "body == null.");
            return null;
        }
        if (CloudStorageLogUtil.isQeAssert()) {
            CloudStorageLogUtil.d(TAG, "postAsync() url = " + url + ", headers = " + headers.formString());
            CloudStorageLogUtil.d(TAG, "postAsync() body = " + content.toString());
        }
        Request.Builder requestBuilder = new Request.Builder();
        if (headers != null) {
            headers.forEach(new StringMap.Consumer() {
                @Override
                public void accept(String key, Object value) {
                    try {
                        // Unlike the other header loops, this one also skips empty keys.
                        if (!TextUtils.isEmpty(key) && value != null) {
                            requestBuilder.addHeader(key, value.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        ResponseTag responseTag1 = responseTag;
        if (responseTag == null) {
            responseTag1 = new ResponseTag();
        }
        Request request;
        Response response = null;
        try {
            request = requestBuilder.tag(responseTag1).post(body).url(url).build();
            response = CloudNetonClient.getInstance().execute(request);
        } catch (IOException e) {
            CloudStorageLogUtil.i(TAG, "execute failed. url = " + url + " error = " + e.getMessage());
        }
        return response;
    }

    /**
     * Hands the same ResponseTag object that was set as the request tag to the client; a null tag
     * does nothing.
     */
    public static void cancel(ResponseTag responseTag) {
        if (responseTag != null) {
            CloudNetonClient.getInstance().cancel(responseTag);
        }
    }
}
