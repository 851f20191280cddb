package com.heytap.store.homemodule

/**
 * Key under which the action-bar flag is passed; readers must match the stored string, not the
 * constant's name.
 */
private const val TAG = "HomeRootFragment"

private const val ISNEED_TOOLBAR = "isNeedActionBar"
