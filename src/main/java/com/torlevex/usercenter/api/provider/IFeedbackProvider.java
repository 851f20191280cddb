/*
 * Provider interface that opens a feedback page for a URL from an Activity.
 */
package com.torlevex.usercenter.api.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IFeedbackProvider extends IProvider {
    void openFeedback(Activity activity, String url);
}
