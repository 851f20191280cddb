package com.platform.usercenter.api.iprovider;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The native frames that web pages can embed, served by the route /vip/uiProvider.
 */
public interface IUIProvider extends IProvider {
    boolean containFrameType(String frameType);

    Fragment getFrameFragment(String frameType);
}
