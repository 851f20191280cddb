/*
 * Logs the value returned by a WebView JavaScript evaluation. The fragment given to the
 * constructor is not stored.
 */
package com.veldatia.credits;

import android.webkit.ValueCallback;

import com.platform.usercenter.mctools.log.McLogUtil;

public class JsValueCallback implements ValueCallback<String> {

    public JsValueCallback(CreditMarketFragment marketFragment) {
    }

    @Override
    public void onReceiveValue(String value) {
        McLogUtil.e("CreditMarketFragment", "onReceiveValue value = " + value);
    }
}
