package com.platform.usercenter.tools.env;

/**
 * The environment settings under their older name; see mctools.env.EnvConstantManager.
 */
public class EnvConstantManager extends com.platform.usercenter.mctools.env.EnvConstantManager {
    private EnvConstantManager() {
    }
}
