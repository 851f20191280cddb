package com.heytap.upgrade;

import com.heytap.upgrade.model.UpgradeInfo;

import java.io.File;

/**
 * Progress of an upgrade package download, delivered on the main thread. Failure codes: 20 a
 * network or file error, 21 no space left, 22 the MD5 does not match, 23 the download folder
 * cannot be written.
 */
public interface IUpgradeDownloadListener {

    void onStartDownload();

    void onUpdateDownloadProgress(int percent, long id);

    void onPauseDownload();

    void onUpgradeCancel(UpgradeInfo upgradeInfo);

    void onDownloadSuccess(File file);

    void onDownloadFail(int code);
}
