package com.platform.usercenter.account.ams.bean;

/**
 * A granted authorisation: the one-time code that the app's server exchanges for a token, and the
 * state of the request it answers.
 */
public class AcOauthResult {
    private final String authCode;
    private final String state;

    public AcOauthResult(String authCode, String state) {
        this.authCode = authCode;
        this.state = state;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getState() {
        return state;
    }
}
