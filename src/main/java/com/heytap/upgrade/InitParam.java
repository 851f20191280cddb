/*
 * Holds setup options for the upgrade SDK: a network proxy, server type, debug flag and download
 * directory. create starts from defaults, with debug off, SERVER_NORMAL, no directory and no
 * proxy, and every setter returns this for chaining. getDownloadDir resolves a missing directory
 * on first read and keeps the result in the field.
 */
package com.heytap.upgrade;

import com.heytap.upgrade.enums.ServerType;
import com.heytap.upgrade.interfaces.INetProxy;
import com.heytap.upgrade.util.AdapterUtil;
import com.heytap.upgrade.util.Util;

import java.io.File;

/**
 * 功能描述:初始化参数
 */

public class InitParam {
    private INetProxy iNetProxy;
    private ServerType serverType;
    private boolean isDebug;
    private File downloadDir;

    private InitParam() {
    }

    public static InitParam create() {
        return new InitParam()
                .setDebug(false)
                .setServerType(ServerType.SERVER_NORMAL)
                .setDownloadDir(null)
                .setNetProxy(null)
                ;
    }

    public File getDownloadDir() {
        // A directory resolved here is stored, so later reads skip this lookup even if the app
        // context changes.
        if (downloadDir == null && Util.getAppContext() != null) {
            downloadDir = AdapterUtil.getExternalStorageDirectory(Util.getAppContext());
        }
        // Used when no app context exists yet or the adapter returns null. For example, a first
        // read before the context is ready stores this path, and every later read returns it.
        if (downloadDir == null) {
            downloadDir = new File("/storage/emulated/0/Android/data");
        }
        return downloadDir;

    }

    /**
     * Null unless setNetProxy was given a proxy, because create passes null.
     */
    public INetProxy getNetProxy() {
        return iNetProxy;
    }

    public ServerType getServerType() {
        return serverType;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public InitParam setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    public InitParam setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
        return this;
    }

    public InitParam setNetProxy(INetProxy iNetProxy) {
        this.iNetProxy = iNetProxy;
        return this;
    }

    public InitParam setServerType(ServerType serverType) {
        this.serverType = serverType;
        return this;
    }
}
