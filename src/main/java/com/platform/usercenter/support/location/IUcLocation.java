/*
 * Contract for a location service that is looked up through the router: callers request a location
 * with a listener, and can stop an ongoing request.
 */
package com.platform.usercenter.support.location;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public interface IUcLocation extends IProvider {
    /**
     * 获取定位信息
     * 定位失败会根据缓存中记录的最后一次定位信息与时间返回定位信息
     */
    void getLocation(Context context, LocationCompletedListener locationCompletedListener);

    /**
     * 停止定位
     */
    void stopLocation();
}
