/*
 * Whitelist entry read from cloud config, with three String fields at FieldIndex 1 to 3 in
 * declaration order and a public no-argument constructor.
 */
package com.platform.usercenter.configcenter.data.entity;

import com.heytap.nearx.cloudconfig.anotation.FieldIndex;
import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * cloudConfig 请求的白名单实体类
 */
@Keep
public class CloudConfigWhiteEntity {

    /**
     * dplink 支持的包名
     */
    @FieldIndex(index = 1)
    public String dplinkWhitePkg;

    /**
     * 扫描域名白名单
     */
    @FieldIndex(index = 2)
    public String scanDomain;

    /**
     * 灰度域名名单
     */
    @FieldIndex(index = 3)
    public String grayDomain;

    public CloudConfigWhiteEntity() {

    }

}
