/*
 * Holds the route path string that callers use to look up the feedback provider.
 */
package com.platform.usercenter.feedback.api;

public final class FeedbackRouter {
    public static final String ROUTER_FEEDBACK_PROVIDER = "/feedback/provider";
}
