// Stand-in for the customer feedback SDK (a hosted feedback service with no served package): the
// callback its pages use to ask the app for something (code 1: sign in).
package com.customer.feedback.sdk.util;

public interface H5Callback {
    void callback(int code, String message, String token);
}
