package com.platform.usercenter.tools.ui;

/**
 * The view helpers under their older name; see mctools.ui.Views.
 */
public class Views extends com.platform.usercenter.mctools.ui.Views {
}
