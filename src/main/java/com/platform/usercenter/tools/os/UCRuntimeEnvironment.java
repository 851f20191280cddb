package com.platform.usercenter.tools.os;

import com.platform.usercenter.mctools.os.McRuntimeEnvironment;

/**
 * The runtime facts under their older name; see McRuntimeEnvironment.
 */
public class UCRuntimeEnvironment extends McRuntimeEnvironment {
}
