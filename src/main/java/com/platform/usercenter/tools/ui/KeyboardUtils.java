package com.platform.usercenter.tools.ui;

/**
 * The keyboard helpers under their older name; see mctools.ui.KeyboardUtils.
 */
public class KeyboardUtils extends com.platform.usercenter.mctools.ui.KeyboardUtils {
}
