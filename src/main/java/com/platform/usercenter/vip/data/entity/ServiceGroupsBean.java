/*
 * Pairs a group id and display name with the ServiceInfo entries that belong to that group.
 */
package com.platform.usercenter.vip.data.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

@Keep
public class ServiceGroupsBean {

    public String groupId;
    public String groupName;
    public List<ServiceInfo> serviceList;
}
