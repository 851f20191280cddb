package com.platform.usercenter.tools.ui;

/**
 * The toast helper under its older name; see mctools.ui.CustomToast.
 */
public class CustomToast extends com.platform.usercenter.mctools.ui.CustomToast {
}
