package com.platform.usercenter.support.push;

import android.content.Context;

/**
 * The push channel of the app: its register id and its start.
 */
public interface IPush {
    String getRegisterID();

    void initMcs(Context context);
}
