/*
 * Pairs a flag for whether an upload was attempted with the HTTP response, which is null if
 * nothing was sent or the call threw.
 */
package com.platform.usercenter.statistic.monitor.chain;

import com.platform.usercenter.mcbasic.annotation.Keep;

import okhttp3.Response;

@Keep
public class ChainResult {

    private Response response;
    /**
     * False only when there was no data to send.
     */
    private boolean handle;

    public ChainResult(boolean handle, Response response) {
        this.handle = handle;
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }

    public boolean isHandle() {
        return handle;
    }
}
