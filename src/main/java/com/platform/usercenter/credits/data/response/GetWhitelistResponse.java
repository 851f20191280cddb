package com.platform.usercenter.credits.data.response;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.Set;

/**
 * Whitelist config: the domains whose pages may call the JS bridge.
 */
@Keep
public class GetWhitelistResponse {
    public Set<String> domains;
}
