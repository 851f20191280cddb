package com.platform.usercenter.tools.ui;

/**
 * The navigation bar helpers under their older name; see mctools.ui.NavigationUtils.
 */
public class NavigationUtils extends com.platform.usercenter.mctools.ui.NavigationUtils {
}
