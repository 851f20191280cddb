/*
 * One host getter per region: China, India, and getSgHost for any other region.
 */
package com.platform.usercenter.support.network;

public interface IHostProvider {

    String getCnHost();

    String getInHost();

    String getSgHost();
}
