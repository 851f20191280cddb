/*
 * Holds a file-private log tag string.
 */
package com.heytap.store.homemodule.viewmodel

private const val TAG = "HomeRootViewModel"
