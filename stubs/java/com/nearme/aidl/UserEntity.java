// Stand-in for the account service's user entity (sign-in service, not rebuilt), as sent in its
// login broadcasts: a result code, a message, the user name and the token, as JSON.
package com.nearme.aidl;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public class UserEntity {
    private int result;
    private String resultMsg;
    private String username;
    private String authToken;

    public int getResult() {
        return result;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getUsername() {
        return username;
    }

    public String getAuthToken() {
        return authToken;
    }

    public static UserEntity fromGson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserEntity.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static UserEntity fromGson(byte[] json) {
        return json == null ? null : fromGson(new String(json, StandardCharsets.UTF_8));
    }
}
