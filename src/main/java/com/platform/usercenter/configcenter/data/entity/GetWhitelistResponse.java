/*
 * Holds the set of domains from a whitelist response; the field stays null until it is assigned.
 */
package com.platform.usercenter.configcenter.data.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.Set;

@Keep
public class GetWhitelistResponse {

    public Set<String> domains;

}
