/*
 * Holds a single list of ServiceInfo entries, with no group id or name.
 */
package com.platform.usercenter.vip.data.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

@Keep
public class FirstServiceGroupsBean {
    public List<ServiceInfo> serviceList;
}
