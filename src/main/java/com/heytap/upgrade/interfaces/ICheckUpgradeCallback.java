package com.heytap.upgrade.interfaces;

import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.model.UpgradeInfo;

/**
 * Result of UpgradeSDK.checkUpgrade, delivered on the main thread.
 */
public interface ICheckUpgradeCallback {

    void onStartCheck();

    void onCheckError(UpgradeException e);

    void onResult(UpgradeInfo upgradeInfo);
}
