/*
 * Declares the Retrofit calls for red dots: pulling the tree of red-dot nodes and reporting a
 * click. Each call posts its parameter object as the request body to a path resolved against the
 * client's base URL, such as the one providerApi sets.
 */
package com.platform.usercenter.notification.net;

import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.reddot.model.RedDotNode;
import com.platform.usercenter.reddot.model.repository.ReportRedDotParam;
import com.platform.usercenter.reddot.model.repository.ReqRedDotParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

public interface UcNotificationApi {

    /**
     * 拉取红点树
     */
    @POST(value = "api/client/v8.13/red-dot/tree/pull")
    Call<CoreResponse<RedDotNode>> getRedDotTreeData(@Body ReqRedDotParam param);

    /**
     * 上报红点点击事件
     */
    @POST(value = "api/client/v8.13/red-dot/click")
    Call<CoreResponse> reportClickedRedDot(@Body ReportRedDotParam param);
}
