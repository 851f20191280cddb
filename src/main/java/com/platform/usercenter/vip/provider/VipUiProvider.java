package com.platform.usercenter.vip.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.platform.usercenter.api.iprovider.IUIProvider;
import com.platform.usercenter.support.frame.McFrameManager;

/**
 * Hands the frame-load (skeleton) fragments of the member app to web pages that are configured to
 * show one while they load.
 */
@Route(path = "/vip/uiProvider")
public class VipUiProvider implements IUIProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean containFrameType(String frameType) {
        return !TextUtils.isEmpty(frameType) && McFrameManager.getFragment(frameType) != null;
    }

    @Override
    public Fragment getFrameFragment(String frameType) {
        return McFrameManager.getFragment(frameType);
    }
}
