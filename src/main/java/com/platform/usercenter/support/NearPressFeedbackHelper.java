package com.platform.usercenter.support;

/**
 * The press feedback under the name some files use; see support.util.NearPressFeedbackHelper.
 */
public class NearPressFeedbackHelper extends com.platform.usercenter.support.util.NearPressFeedbackHelper {
    public static final NearPressFeedbackHelper INSTANCE = new NearPressFeedbackHelper();

    private NearPressFeedbackHelper() {
    }
}
