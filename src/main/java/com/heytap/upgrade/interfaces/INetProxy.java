package com.heytap.upgrade.interfaces;

import java.io.IOException;

/**
 * Lets the host app send the SDK's check requests through its own network stack. Without one the
 * SDK uses HttpURLConnection.
 */
public interface INetProxy {

    /**
     * Posts the JSON body to the url and returns the response body.
     */
    String post(String url, String jsonBody) throws IOException;
}
