/*
 * Lua-callable file helpers: one deletes a file or directory on a background executor, and the
 * other returns the path of the app's private files directory.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import android.content.Context;

import com.heytap.nearx.dynamicui.DynamicLuaBridge;
import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.internal.assist.utils.FileUtil;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;

/**
 * @description: 动态库下一些通用的lua方法
 */
@DynamicLuaBridge(className = "DyPushLuaMethod")
public class DyPushLuaMethod implements IDynamicLuaBridgeExecutor {

    @DynamicLuaMethod
    public void deleteFile(String path) {
        // Deletion runs on the network I/O executor, so the call returns before the file is gone
        // and Lua gets no success result.
        AppExecutors.getInstance().networkIO().execute(() -> {
            FileUtil.deleteFileOrDir(path);
        });
    }

    @DynamicLuaMethod
    public String getFilesDir(Context context) {
        // Runs synchronously and returns the path of Context.getFilesDir.
        return context.getFilesDir().getPath();
    }

}
