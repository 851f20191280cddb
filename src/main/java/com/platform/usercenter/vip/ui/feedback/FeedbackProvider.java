/*
 * Routed provider that opens the feedback screen by handing the activity and tab-layout flag
 * directly to the FeedbackManager singleton.
 */
package com.platform.usercenter.vip.ui.feedback;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.usercenter.feedback.FeedbackManager;
import com.torlevex.usercenter.api.provider.IFeedbackProvider;

/**
 * 反馈模块提供
 */
@Route(path = "/Feedback/Provider")
public class FeedbackProvider implements IFeedbackProvider {

    @Override
    public void openFeedback(Activity activity, String isFeedBackTablayout) {
        FeedbackManager.INSTANCE.openFeedback(activity, isFeedBackTablayout);
    }

    /**
     * No setup is needed here, so init does nothing.
     */
    @Override
    public void init(Context context) {
    }
}
