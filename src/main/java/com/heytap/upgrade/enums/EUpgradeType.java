package com.heytap.upgrade.enums;

/**
 * How a check was started: automatically in the background, or by the user.
 */
public enum EUpgradeType {
    UPGRADE_TYPE_AUTO,
    UPGRADE_TYPE_MANUAL
}
