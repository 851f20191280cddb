/*
 * Holds the result type returned by an authorization URL preload, plus the BaseAuthResult
 * interface shared by the auth result classes. PreLoadUrlResponse is filled from a JSON string by
 * fromJson or rebuilt from a Parcel. As a BaseAuthResult it can travel inside an OMSOAuthResponse,
 * whose writeParcelable and readParcelable carry it across processes.
 */
package com.platform.oms.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.platform.usercenter.tools.json.JsonUtil;
import com.platform.usercenter.tools.log.UCLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OMSAuthUrlRequest {

    private static final String TAG = "OMSAuthUrlRequest";

    /**
     * Parcelable auth result that also reports its own concrete class through getClazz, so a
     * holder can tell which result type it has.
     */
    public interface  BaseAuthResult extends Parcelable {
        Class<?> getClazz();
    }


    /**
     * 请求获取结果
     */
    public static class PreLoadUrlResponse implements BaseAuthResult {
        public String decisionUri;
        public String protocolUrl;
        public String processSessionId;

        public PreLoadUrlResponse() {
        }

        /**
         * Note the argument order: processSessionId comes before protocolUrl, unlike the field and
         * parcel order.
         */
        public PreLoadUrlResponse(String decisionUri, String processSessionId, String protocolUrl) {
            this.decisionUri = decisionUri;
            this.protocolUrl = protocolUrl;
            this.processSessionId = processSessionId;
        }

        /**
         * Returns null for null or empty input, and also when the JSONObject constructor rejects
         * the text, because the object is created only after parsing succeeds.
         */
        static PreLoadUrlResponse fromJson(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            PreLoadUrlResponse preLoadUrlResponse = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                preLoadUrlResponse = new PreLoadUrlResponse();

                preLoadUrlResponse.decisionUri = JsonUtil.getjsonString(jsonObject, "decisionUri");
                preLoadUrlResponse.protocolUrl = JsonUtil.getjsonString(jsonObject, "protocolUrl");
                preLoadUrlResponse.processSessionId = JsonUtil.getjsonString(jsonObject, "processSessionId");
            } catch (JSONException e) {
                UCLogUtil.e(TAG, e);
            }
            return preLoadUrlResponse;
        }

        @Override
        public String toString() {
            return "PreLoadUrlResponse{" +
                    "decisionUri='" + decisionUri + '\'' +
                    ", protocolUrl='" + protocolUrl + '\'' +
                    ", processSessionId='" + processSessionId + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the same order the Parcel constructor reads them; changing one without
            // the other shifts every later field.
            dest.writeString(this.decisionUri);
            dest.writeString(this.protocolUrl);
            dest.writeString(this.processSessionId);
        }

        protected PreLoadUrlResponse(Parcel in) {
            this.decisionUri = in.readString();
            this.protocolUrl = in.readString();
            this.processSessionId = in.readString();
        }

        @Override
        public Class<?> getClazz() {
            return PreLoadUrlResponse.class;
        }

        public static final Creator<PreLoadUrlResponse> CREATOR = new Creator<PreLoadUrlResponse>() {
            @Override
            public PreLoadUrlResponse createFromParcel(Parcel source) {
                return new PreLoadUrlResponse(source);
            }

            @Override
            public PreLoadUrlResponse[] newArray(int size) {
                return new PreLoadUrlResponse[size];
            }
        };
    }
}
