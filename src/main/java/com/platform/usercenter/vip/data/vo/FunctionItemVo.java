/*
 * Plain holder pairing a service id with a service name.
 */
package com.platform.usercenter.vip.data.vo;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class FunctionItemVo {
    public String serviceId;
    public String serviceName;
}
