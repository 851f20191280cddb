package com.heytap.upgrade;

import com.heytap.upgrade.interfaces.ICheckUpgradeCallback;

/**
 * What to check: the package, who asks (UpgradeId) and where the answer goes.
 */
public class CheckParam {
    private String packageName;
    private UpgradeId upgradeId;
    private ICheckUpgradeCallback callback;

    private CheckParam() {
    }

    public static CheckParam create(String packageName, UpgradeId upgradeId, ICheckUpgradeCallback callback) {
        CheckParam param = new CheckParam();
        param.packageName = packageName;
        param.upgradeId = upgradeId;
        param.callback = callback;
        return param;
    }

    public String getPackageName() {
        return packageName;
    }

    public UpgradeId getUpgradeId() {
        return upgradeId;
    }

    public ICheckUpgradeCallback getCallback() {
        return callback;
    }

    /**
     * Identifies the device or user to the upgrade server.
     */
    public static class UpgradeId {
        private String openId;

        public UpgradeId setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public String getOpenId() {
            return openId;
        }
    }
}
