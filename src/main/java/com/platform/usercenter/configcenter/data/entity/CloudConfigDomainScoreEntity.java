/*
 * Holds one domain score record from cloud config. Its seven public String fields carry distinct
 * FieldIndex values from 1 to 7, and it has a public no-argument constructor.
 */
package com.platform.usercenter.configcenter.data.entity;

import com.heytap.nearx.cloudconfig.anotation.FieldIndex;
import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class CloudConfigDomainScoreEntity {

    public CloudConfigDomainScoreEntity() {

    }

    @FieldIndex(index = 1)
    public String url;

    @FieldIndex(index = 2)
    public String score;

    @FieldIndex(index = 3)
    public String basicInfo;

    @FieldIndex(index = 4)
    public String location;

    @FieldIndex(index = 5)
    public String account;

    @FieldIndex(index = 6)
    public String data;

    @FieldIndex(index = 7)
    public String  finance;
}
