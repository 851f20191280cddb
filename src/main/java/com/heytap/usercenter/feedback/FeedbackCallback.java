package com.heytap.usercenter.feedback;

import com.customer.feedback.sdk.util.H5Callback;

public final class FeedbackCallback implements H5Callback {
    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final FeedbackCallback instance = new FeedbackCallback();

    private FeedbackCallback() {
        super();
    }

    /**
     * SDK H5回调
     *
     * @param code    错误码
     * @param message 错误信息
     * @param token   Token
     */
    @Override
    public final void callback(final int code, final String message, final String token) {
        // Passes code, message and token through unchanged.
        FeedbackManager.handleFeedbackCallback(code, message, token);
    }
}
