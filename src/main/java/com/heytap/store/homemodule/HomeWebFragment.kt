package com.heytap.store.homemodule

/**
 * File-private log tag, so it does not clash with the other files' TAG.
 */
private const val TAG = "HomeWebFragment"
