/*
 * One key-value record from cloud config, with key at FieldIndex 1 and value at FieldIndex 2.
 */
package com.platform.usercenter.configcenter.data.entity;

import com.heytap.nearx.cloudconfig.anotation.FieldIndex;
import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class CloudConfigKeyValueEntity {

    /**
     * key
     */
    @FieldIndex(index = 1)
    public String key;

    /**
     *  val
     */
    @FieldIndex(index = 2)
    public String value;
}
