/*
 * Holds only a private log tag constant for this package.
 */
package com.platform.usercenter.init

private const val TAG = "UcUninstallActivityLifeCycleCallback#init"
