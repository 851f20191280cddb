/*
 * A single instance, created lazily, receives the files of the cloud config. onFileReceive hands
 * each file to the update engine. Only when the engine reports success does it reload the pool,
 * then the tag map, then the strings. The host callback set through setInfo hears the result in
 * both cases.
 */
package com.heytap.nearx.dynamicui.internal.thirdpart.server;

import com.heytap.nearx.dynamicui.internal.assist.data.LocalizeLanguageManager;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidDynamicuiInfo;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidNetXmlAlign;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.resource.RapidPool;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.cloudfile.CloudFileReceptionInterface;

import java.io.File;

/**
 * Receives the files of the cloud config: stores them through the update engine, then reloads the
 * description pool, the tag map and the localized strings, and tells the host's update callback.
 */
public final class RapidUpdate implements CloudFileReceptionInterface {
    /**
     * May still be null when a file arrives; then no callback is told.
     */
    private RapidDynamicuiInfo mInfo;

    private RapidUpdate() {
    }

    public static RapidUpdate getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class loads on the first getInstance call, so the JVM creates the instance once,
     * and lazily.
     */
    private static final class Holder {
        private static final RapidUpdate INSTANCE = new RapidUpdate();
    }

    public RapidUpdateEngine getRapidUpdateEngine() {
        return RapidUpdateEngine.getInstance();
    }

    public void setInfo(RapidDynamicuiInfo info) {
        this.mInfo = info;
    }

    @Override
    public boolean onFileReceive(File file) {
        boolean result = getRapidUpdateEngine().update(file);
        if (result) {
            // A failed update triggers none of these reloads.
            RapidPool.getInstance().reload();
            RapidNetXmlAlign.getInstance().updateXmlAlign();
            LocalizeLanguageManager.getInstance().initLanguageMap();
        }
        // Copied to a local so that the null check and the call see the same info even if setInfo
        // runs in between.
        RapidDynamicuiInfo info = mInfo;
        if (info != null && info.getUpdateFileCallback() != null) {
            info.getUpdateFileCallback().FileUpdateResult(result);
        }
        return result;
    }
}
