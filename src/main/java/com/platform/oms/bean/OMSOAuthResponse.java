/*
 * Carries the outcome of an OAuth call back to a caller over a Messenger, and defines the code and
 * access-token result types that can travel in it. sendAuthSuccessCallback and
 * sendAuthFailCallback build a response with success flag, error code, message and request tag,
 * then pass it to sendMessage. sendMessage wraps the response in a Message under a fixed what code
 * and bundle key. sendUserAuthInfo uses a second what code and key for an OMSUserAuthInfoResponse.
 * The receiver rebuilds the response through CREATOR, and the nested result is restored from the
 * class name that writeParcelable records.
 */
package com.platform.oms.bean;

import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.platform.oms.bean.response.OMSUserAuthInfoResponse;
import com.platform.oms.oauth.tool.AuthError;
import com.platform.usercenter.tools.json.JsonUtil;
import com.platform.usercenter.tools.log.UCLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OMSOAuthResponse implements Parcelable {

    private static final String TAG = OMSOAuthResponse.class.getSimpleName();

    /**
     * A receiver switches on these what codes to know which bundle key and type to read: 487 pairs
     * with KEY_OAUTH_RESULT_DATA for an OMSOAuthResponse, and 488 pairs with
     * KEY_OAUTH_RESULT_USER_AUTH_INFO_DATA for user auth info.
     */
    public static final int OAUTH_RESULT_MSG_WHAT = 487;
    public static final int OAUTH_RESULT_MSG_USER_AUTH_INFO_WAHT = 488;
    public static final String KEY_OAUTH_RESULT_DATA = "OAUTH_RESULT_DATA";
    public static final String KEY_OAUTH_RESULT_USER_AUTH_INFO_DATA = "OAUTH_RESULT_USER_AUTH_INFO_DATA";

    /**
     * Null on failure responses; on success it holds whatever result type the caller passed, such
     * as OMSAuthCodeResult, OMSAuthTokenResult or PreLoadUrlResponse.
     */
    public OMSAuthUrlRequest.BaseAuthResult authResult;

    /**
     * 请求标示
     */
    public String reuquestTag;

    /**
     * response的结果 成功或失败
     * true：成功
     * false：失败
     */
    public boolean success;

    /**
     * 出现异常时的异常码说明
     * 异常码
     */
    public String errorCode;

    /**
     * 出现异常时的异常码说明
     * 异常信息说明
     */
    public String errorMsg;

    public OMSOAuthResponse() {
    }

    /**
     * Builds a failure response with no authResult and sends it; errorCode and msg are passed
     * through unchanged.
     */
    public static void sendAuthFailCallback(String errorCode, String msg, String reuquestTag, Messenger callback) {
        OMSOAuthResponse response = new OMSOAuthResponse();
        response.success = false;
        response.errorCode = errorCode;
        response.errorMsg = msg;
        response.reuquestTag = reuquestTag;
        sendMessage(callback, response);
    }

    /**
     * errorCode comes from AuthError.ERROR_AUTH_SUCESS, and errorMsg is always "success" here.
     */
    public static void sendAuthSuccessCallback(OMSAuthUrlRequest.BaseAuthResult authResult, String reuquestTag, Messenger callback) {
        OMSOAuthResponse response = new OMSOAuthResponse();
        response.success = true;
        response.errorCode = AuthError.ERROR_AUTH_SUCESS.getErrorCode();
        response.errorMsg = "success";
        response.reuquestTag = reuquestTag;
        response.authResult = authResult;
        sendMessage(callback, response);
    }

    /**
     * Message.obtain takes a message from the shared pool, and getData creates its Bundle if
     * needed. A RemoteException, as when the receiving process has died, is logged and dropped, so
     * callers get no sign of a failed delivery. A null callback throws NullPointerException.
     */
    private static void sendMessage(Messenger callback, OMSOAuthResponse response) {
        Message msg = Message.obtain();
        msg.what = OAUTH_RESULT_MSG_WHAT;
        msg.getData().putParcelable(OMSOAuthResponse.KEY_OAUTH_RESULT_DATA, response);
        try {
            callback.send(msg);
        } catch (RemoteException e) {
            UCLogUtil.e(TAG, e);
        }
    }

    /**
     * Puts the user auth info straight into the bundle instead of wrapping it in an
     * OMSOAuthResponse, so the receiver must read a different key for what 488.
     */
    public static void sendUserAuthInfo(OMSUserAuthInfoResponse response, Messenger callback) {
        Message msg = Message.obtain();
        msg.what = OAUTH_RESULT_MSG_USER_AUTH_INFO_WAHT;
        msg.getData().putParcelable(OMSOAuthResponse.KEY_OAUTH_RESULT_USER_AUTH_INFO_DATA, response);
        try {
            callback.send(msg);
        } catch (RemoteException e) {
            UCLogUtil.e(TAG, e);
        }
    }


    /**
     * Authorization Code 结果
     */
    public static class OMSAuthCodeResult implements OMSAuthUrlRequest.BaseAuthResult, Parcelable {
        public String code;
        public String redirect_uri;

        public OMSAuthCodeResult() {
        }

        /**
         * Same null rules as the other fromJson methods: null for empty input or for text the
         * JSONObject constructor rejects.
         */
        public static OMSAuthCodeResult fromJson(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            OMSAuthCodeResult result = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                result = new OMSAuthCodeResult();
                result.code = JsonUtil.getjsonString(jsonObject, "code");
                result.redirect_uri = JsonUtil.getjsonString(jsonObject, "redirect_uri");
            } catch (JSONException e) {
                UCLogUtil.e(TAG, e);
            }
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor below.
            dest.writeString(this.code);
            dest.writeString(this.redirect_uri);
        }

        protected OMSAuthCodeResult(Parcel in) {
            this.code = in.readString();
            this.redirect_uri = in.readString();
        }

        @Override
        public Class<?> getClazz() {
            return OMSAuthCodeResult.class;
        }

        public static final Creator<OMSAuthCodeResult> CREATOR = new Creator<OMSAuthCodeResult>() {
            @Override
            public OMSAuthCodeResult createFromParcel(Parcel source) {
                return new OMSAuthCodeResult(source);
            }

            @Override
            public OMSAuthCodeResult[] newArray(int size) {
                return new OMSAuthCodeResult[size];
            }
        };

        @Override
        public String toString() {
            return "OMSAuthCodeResult{" +
                    "code='" + code + '\'' +
                    ", redirect_uri='" + redirect_uri + '\'' +
                    '}';
        }
    }


    /**
     * Authorization Access Token 结果
     * 没有 access_token 时取 code
     */
    public static class OMSAuthTokenResult implements OMSAuthUrlRequest.BaseAuthResult, Parcelable {
        public String access_token;
        public String token_type;
        public long expires_in;
        public String scope;
        public String redirect_uri;
        public String id_token;

        public OMSAuthTokenResult() {
        }

        public static OMSAuthTokenResult fromJson(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            OMSAuthTokenResult result = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                result = new OMSAuthTokenResult();
                result.access_token = JsonUtil.getjsonString(jsonObject, "access_token");
                // TextUtils.isEmpty treats both null and "" as missing, so either one triggers the
                // fallback to the code value.
                if (TextUtils.isEmpty(result.access_token)) {
                    result.access_token = JsonUtil.getjsonString(jsonObject, "code");
                }
                result.token_type = JsonUtil.getjsonString(jsonObject, "token_type");
                result.expires_in = JsonUtil.getjsonLong(jsonObject, "expires_in");
                result.scope = JsonUtil.getjsonString(jsonObject, "scope");
                result.redirect_uri = JsonUtil.getjsonString(jsonObject, "redirect_uri");
                result.id_token = JsonUtil.getjsonString(jsonObject, "id_token");
            } catch (JSONException e) {
                UCLogUtil.e(TAG, e);
            }
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.access_token);
            dest.writeString(this.token_type);
            // expires_in is the one long field, written third with writeLong; the reader must call
            // readLong in the same slot.
            dest.writeLong(this.expires_in);
            dest.writeString(this.scope);
            dest.writeString(this.redirect_uri);
            dest.writeString(this.id_token);
        }

        protected OMSAuthTokenResult(Parcel in) {
            this.access_token = in.readString();
            this.token_type = in.readString();
            this.expires_in = in.readLong();
            this.scope = in.readString();
            this.redirect_uri = in.readString();
            this.id_token = in.readString();
        }

        @Override
        public Class<?> getClazz() {
            return OMSAuthTokenResult.class;
        }

        public static final Creator<OMSAuthTokenResult> CREATOR = new Creator<OMSAuthTokenResult>() {
            @Override
            public OMSAuthTokenResult createFromParcel(Parcel source) {
                return new OMSAuthTokenResult(source);
            }

            @Override
            public OMSAuthTokenResult[] newArray(int size) {
                return new OMSAuthTokenResult[size];
            }
        };

        @Override
        public String toString() {
            return "OMSAuthTokenResult{" +
                    "access_token='" + access_token + '\'' +
                    ", token_type='" + token_type + '\'' +
                    ", expires_in=" + expires_in +
                    ", scope='" + scope + '\'' +
                    ", redirect_uri='" + redirect_uri + '\'' +
                    ", id_token='" + id_token + '\'' +
                    '}';
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reuquestTag);
        // The boolean is carried as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMsg);
        // writeParcelable records the concrete class name before the data, so the reader can
        // rebuild whichever result type was sent without knowing it in advance. A null authResult
        // is written as null and read back as null.
        dest.writeParcelable(this.authResult, flags);
    }

    protected OMSOAuthResponse(Parcel in) {
        this.reuquestTag = in.readString();
        this.success = in.readByte() != 0;
        this.errorCode = in.readString();
        this.errorMsg = in.readString();
        // The recorded class is looked up through the class loader that loaded BaseAuthResult.
        this.authResult = in.readParcelable(OMSAuthUrlRequest.BaseAuthResult.class.getClassLoader());
    }

    public static final Creator<OMSOAuthResponse> CREATOR = new Creator<OMSOAuthResponse>() {
        @Override
        public OMSOAuthResponse createFromParcel(Parcel source) {
            return new OMSOAuthResponse(source);
        }

        @Override
        public OMSOAuthResponse[] newArray(int size) {
            return new OMSOAuthResponse[size];
        }
    };

    @Override
    public String toString() {
        // Puts each field on its own line; authResult prints through its own toString.
        return "OMSOAuthResponse{" +
                "\nreuquestTag='" + reuquestTag + '\'' +
                "\n, success=" + success +
                "\n, errorCode='" + errorCode + '\'' +
                "\n, errorMsg='" + errorMsg + '\'' +
                "\n, authResult='" + authResult + '\'' +
                "\n}";
    }
}
