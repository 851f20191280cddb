/*
 * Pairs locally computed storage figures with an optimization link.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.google.gson.annotations.SerializedName;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.vip.utils.device.StorageUtil;

@Keep
public class DeviceStorageVo {

    public StorageUtil.StorageVo storageVo;
    /**
     * Read from the JSON key storageOptimizationLink.
     */
    @SerializedName("storageOptimizationLink")
    public LinkDataAccount optimizationLink;

    public DeviceStorageVo(StorageUtil.StorageVo storageVo) {
        this.storageVo = storageVo;
    }
}
