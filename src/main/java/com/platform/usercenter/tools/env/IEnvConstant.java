package com.platform.usercenter.tools.env;

/**
 * The app's server environment and debug switch; see EnvConstantManager.
 */
public interface IEnvConstant {
    int ENV();

    boolean DEBUG();
}
