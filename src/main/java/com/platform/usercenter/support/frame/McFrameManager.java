package com.platform.usercenter.support.frame;

import androidx.fragment.app.Fragment;

import com.platform.usercenter.support.frame.fragment.McFrameLoadCreditFragment;
import com.platform.usercenter.support.frame.fragment.McFrameLoadHomeFragment;
import com.platform.usercenter.support.frame.fragment.McFrameLoadMemberFragment;
import com.platform.usercenter.support.frame.fragment.McFrameLoadMineFragment;
import com.platform.usercenter.support.frame.fragment.McFrameLoadMsgListFragment;
import com.platform.usercenter.support.frame.fragment.McFrameLoadServiceFragment;

/**
 * The loading frames (page skeletons shown while a page loads), by frame type.
 */
public class McFrameManager {
    public static final String NATIVE_HOME = "native_home";
    public static final String NATIVE_MINE = "native_mine";
    public static final String NATIVE_MSG_LIST = "native_msg_list";
    // The web pages' frames, under the names the frame-load config (UwsFrameLoadUtil) gives them.
    public static final String NATIVE_CREDIT = "credit_home";
    public static final String NATIVE_SERVICE = "service_home";
    public static final String NATIVE_MEMBER = "vip_home";

    private McFrameManager() {
    }

    /** A new loading frame of the type, or null for an unknown type. */
    public static Fragment getFragment(String frameType) {
        if (frameType == null) {
            return null;
        }
        switch (frameType) {
            case NATIVE_HOME:
                return McFrameLoadHomeFragment.newInstance();
            case NATIVE_MINE:
                return McFrameLoadMineFragment.newInstance();
            case NATIVE_MSG_LIST:
                return McFrameLoadMsgListFragment.newInstance();
            case NATIVE_CREDIT:
                return McFrameLoadCreditFragment.newInstance();
            case NATIVE_SERVICE:
                return McFrameLoadServiceFragment.newInstance();
            case NATIVE_MEMBER:
                return McFrameLoadMemberFragment.newInstance();
            default:
                return null;
        }
    }
}
