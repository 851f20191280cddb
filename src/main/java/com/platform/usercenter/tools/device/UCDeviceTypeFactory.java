package com.platform.usercenter.tools.device;

import com.platform.usercenter.mctools.device.McDeviceTypeFactory;

/**
 * The device kind checks under their older name; see McDeviceTypeFactory.
 */
public class UCDeviceTypeFactory extends McDeviceTypeFactory {
}
