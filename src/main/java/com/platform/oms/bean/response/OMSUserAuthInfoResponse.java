/*
 * Parcelable so it can travel in an intent or binder call; either string may be null.
 */
package com.platform.oms.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's authorization info sent back to the asking app: a result code and the info as JSON.
 */
public class OMSUserAuthInfoResponse implements Parcelable {
    public String code;
    public String data;

    public OMSUserAuthInfoResponse() {
    }

    protected OMSUserAuthInfoResponse(Parcel in) {
        // Must read in the same order writeToParcel writes: code, then data.
        code = in.readString();
        data = in.readString();
    }

    public static final Creator<OMSUserAuthInfoResponse> CREATOR = new Creator<OMSUserAuthInfoResponse>() {
        @Override
        public OMSUserAuthInfoResponse createFromParcel(Parcel in) {
            return new OMSUserAuthInfoResponse(in);
        }

        @Override
        public OMSUserAuthInfoResponse[] newArray(int size) {
            // Used when an array of these is unparcelled; its slots start null.
            return new OMSUserAuthInfoResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, which readString returns as null.
        dest.writeString(code);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
