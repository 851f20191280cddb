package com.heytap.upgrade;

/**
 * Result of checking a downloaded package against its expected MD5.
 */
public interface IMd5CheckListener {

    void onCheckFailed(String fileMD5, String expectMd5);

    void onCheckSuccess();
}
