/*
 * Carries the outcome of one log service request and classifies it for callers: success, cancelled
 * or paused, network or server fault, expired token or key, a host that needs switching, or a
 * result worth retrying. The factory methods build local failures with no body, an empty header
 * map and empty host, path and ip. These local failures therefore pass through the same checks as
 * server answers. Every field is final and is set once by the private constructor.
 */
package com.heytap.cloud.sdk.cloudstorage.http;

import com.heytap.cloud.sdk.cloudstorage.utils.StringMap;

import org.json.JSONObject;

import java.util.Locale;

/**
 * The result of one request to the log service: the HTTP status (or the service's own code when
 * it answers 200 with another code, or one of the negative local codes below), the parsed JSON
 * body, the response headers and an error message.
 */
public final class ResponseInfo {
    /**
     * The negative codes are made on the device and cannot clash with HTTP statuses. The -100x
     * codes are network faults that isNetworkBroken groups together.
     */
    public static final int ZERO_SIZE = -6;
    public static final int INVALID_ARGUMENT = -4;
    public static final int ENCRYPT_FAILED = -3;
    public static final int PAUSED = -2;
    public static final int NETWORK_ERROR = -1;
    public static final int CANCELLED = -7;
    public static final int ACCESS_TOKEN_EXPIRED = -9;
    public static final int TIMED_OUT = -1001;
    public static final int UNKNOWN_HOST = -1003;
    public static final int CANNOT_CONNECT_TO_HOST = -1004;
    public static final int NETWORK_CONNECTION_LOST = -1005;
    /** The service's code for an outdated public key; the body then carries the new config. */
    public static final int PUBLIC_KEY_EXPIRED = 4011;

    public final JSONObject mBody;
    public final StringMap mHeaders;
    public final int mStatusCode;
    public final String mHost;
    public final String mPath;
    public final String mIp;
    public final String mQuery;
    public final int mPort;
    public final double mDuration;
    public final long mSent;
    public final String mError;

    public ResponseInfo(JSONObject body, StringMap headers, int statusCode, String host, String path,
                        String ip, String query, double duration, long sent, String error) {
        // The query form leaves the port at -1.
        this(body, headers, statusCode, host, path, ip, query, -1, duration, sent, error);
    }

    public ResponseInfo(JSONObject body, StringMap headers, int statusCode, String host, String path,
                        String ip, int port, double duration, long sent, String error) {
        // The port form leaves the query empty.
        this(body, headers, statusCode, host, path, ip, "", port, duration, sent, error);
    }

    private ResponseInfo(JSONObject body, StringMap headers, int statusCode, String host, String path,
                         String ip, String query, int port, double duration, long sent, String error) {
        mBody = body;
        // The header map is never null, so isUnderTrafficLimit can look it up without a null
        // check.
        mHeaders = headers == null ? new StringMap() : headers;
        mStatusCode = statusCode;
        mHost = host;
        mPath = path;
        mIp = ip;
        mQuery = query;
        mPort = port;
        mDuration = duration;
        mSent = sent;
        mError = error;
    }

    private static ResponseInfo local(int code, String error) {
        // Goes through the query constructor, so a local result has port -1, a duration of 0 and 0
        // bytes sent.
        return new ResponseInfo(null, null, code, "", "", "", "", 0, 0, error);
    }

    public static ResponseInfo invalidArgument(String message) {
        return local(INVALID_ARGUMENT, message);
    }

    public static ResponseInfo zeroSize() {
        return local(ZERO_SIZE, "file or data size is zero");
    }

    /**
     * Cancellation uses CANCELLED (-7); isDeleted and isCancelled both test for this code.
     */
    public static ResponseInfo deleted() {
        return local(CANCELLED, "cancelled by user");
    }

    public static ResponseInfo paused() {
        return local(PAUSED, "paused by user");
    }

    public static ResponseInfo networkError() {
        return local(NETWORK_ERROR, "network error");
    }

    public boolean isOK() {
        return mStatusCode == 200;
    }

    public boolean isDeleted() {
        return mStatusCode == CANCELLED;
    }

    public boolean isCancelled() {
        return isDeleted();
    }

    public boolean isPaused() {
        return mStatusCode == PAUSED;
    }

    public boolean isNetworkBroken() {
        // Covers the local network error plus the timeout, unknown-host, cannot-connect and
        // connection-lost codes.
        return mStatusCode == NETWORK_ERROR || mStatusCode == TIMED_OUT || mStatusCode == UNKNOWN_HOST
                || mStatusCode == CANNOT_CONNECT_TO_HOST || mStatusCode == NETWORK_CONNECTION_LOST;
    }

    /** The connection broke in the middle of the request (broken pipe, reset). */
    public boolean isConnectionBroken() {
        return mStatusCode == NETWORK_CONNECTION_LOST;
    }

    public boolean accessTokenExpire() {
        return mStatusCode == ACCESS_TOKEN_EXPIRED;
    }

    public boolean publicKeyExpire() {
        return mStatusCode == PUBLIC_KEY_EXPIRED;
    }

    public boolean isServerError() {
        // Any 5xx status except 579 counts. For example, 503 counts, while 579 and 600 do not.
        return mStatusCode >= 500 && mStatusCode < 600 && mStatusCode != 579;
    }

    /** The host could not be reached or failed: ask for an upload host again. */
    public boolean needSwitchServerAndUpdateConfig() {
        // An unknown host, a failed connect or a server error points at the host itself. A
        // connection lost midway does not trigger a host switch.
        return mStatusCode == UNKNOWN_HOST || mStatusCode == CANNOT_CONNECT_TO_HOST || isServerError();
    }

    /** The server limits this device's traffic (it sent its io-limit headers). */
    public boolean isUnderTrafficLimit() {
        // Only the header's presence is tested, not its value.
        return mHeaders.get("ocloud-io-limit-level") != null;
    }

    public boolean needRetry() {
        // Retries network faults, server errors, an expired token or public key, and statuses 406
        // and 996. Cancelled and paused results are never retried. For example, 504 is retried,
        // but 404 and 579 are not.
        return !isDeleted() && !isPaused()
                && (isNetworkBroken() || isServerError() || accessTokenExpire() || publicKeyExpire()
                || mStatusCode == 406 || mStatusCode == 996);
    }

    @Override
    public String toString() {
        // The text leaves out the body, headers, query and port. Locale.ENGLISH keeps the number
        // format fixed whatever the device locale.
        return String.format(Locale.ENGLISH, "{ResponseInfo: status:%d, host:%s, path:%s, ip:%s, duration:%f s,"
                + " sent:%d, error:%s}", mStatusCode, mHost, mPath, mIp, mDuration, mSent, mError);
    }
}
