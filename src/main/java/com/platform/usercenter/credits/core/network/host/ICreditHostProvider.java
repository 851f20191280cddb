package com.platform.usercenter.credits.core.network.host;

/**
 * Base URLs of one credit environment, one for each server region.
 */
public interface ICreditHostProvider {

    String getCnHost();

    String getSgHost();

    String getInHost();
}
