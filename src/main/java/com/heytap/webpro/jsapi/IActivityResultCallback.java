package com.heytap.webpro.jsapi;

import android.content.Intent;

/**
 * Gets the result of an activity that a JS API started through IJsApiFragment.
 */
public interface IActivityResultCallback {
    void onActivityResult(int resultCode, Intent data);
}
