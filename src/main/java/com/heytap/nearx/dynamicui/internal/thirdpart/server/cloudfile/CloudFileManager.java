/*
 * Defines the cloud-control contract. Call initManager first to configure it, then register a file
 * listener, then request updates so that downloaded files reach that listener.
 */
package com.heytap.nearx.dynamicui.internal.thirdpart.server.cloudfile;

import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidDynamicuiInfo;

public interface CloudFileManager {
    /**
     * 初始化云控。包含设置当前环境、地区、网络回调接口
     *
     * */
    void initManager(RapidDynamicuiInfo configBuder);

    /**
     * 通知云控主动更新一次文件。
     * */
    void updateCouldFile();

    /**
     *  监听是否有更新的文件回调
     *
     * */
    void registerFileListener(CloudFileReceptionInterface cloudFileReceptionInterface);
}
