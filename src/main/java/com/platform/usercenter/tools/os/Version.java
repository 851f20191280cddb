package com.platform.usercenter.tools.os;

/**
 * The API level checks under their older name; see mctools.os.Version.
 */
public class Version extends com.platform.usercenter.mctools.os.Version {
}
