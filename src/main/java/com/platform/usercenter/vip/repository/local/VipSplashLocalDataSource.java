/*
 * Tracks quick restarts: the last close time and the selected tab id are saved together. A launch
 * within one minute of that close keeps the tab id, and a later launch clears it.
 */
package com.platform.usercenter.vip.repository.local;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.utils.VIPConstant;

/**
 * 快速启动
 */
public class VipSplashLocalDataSource {

    @Local
    public VipSplashLocalDataSource() {
    }

    public boolean isQuickStart(){
        // 1000 * 60 ms is one minute; a close 45 s ago gives 45000 < 60000, so true.
        boolean quickStart = System.currentTimeMillis() - VIPConstant.getLastCloseTime() < 1000 * 60;
        if(!quickStart){
            McSpHelper.getStore(McBaseApp.getContext()).putString("KEY_LAST_SELECTED_TAB_ID", "");
        }
        return quickStart;
    }

    public void saveQuickStart(String nextTabId){
        McSpHelper.getStore(McBaseApp.getContext()).putString("KEY_LAST_SELECTED_TAB_ID", nextTabId);
        VIPConstant.setLastCloseTime(System.currentTimeMillis());
    }
}
