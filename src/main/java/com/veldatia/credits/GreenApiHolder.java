/*
 * Mutable holder for the MyGreenApi service that WhiteListCall reads api from.
 */
package com.veldatia.credits;

import com.platform.usercenter.credits.respository.api.MyGreenApi;

public class GreenApiHolder {
    public MyGreenApi api;

    public GreenApiHolder(MyGreenApi greenApi) {
        this.api = greenApi;
    }
}
