package com.platform.usercenter.notification.net;

import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.reddot.model.RedDotNode;
import com.platform.usercenter.reddot.model.repository.ReportRedDotParam;
import com.platform.usercenter.reddot.model.repository.ReqRedDotParam;

import http.JsonBody;
import http.PostPath;

import retrofit2.Call;

/**
 * Red-dot endpoints. Both are POST requests with the parameter as a JSON body, and the paths are
 * relative to the Retrofit base URL.
 */
public interface UcNotificationApi {

    /**
     * 拉取红点树
     */
    @PostPath(value = "api/client/v8.13/red-dot/tree/pull")
    Call<CoreResponse<RedDotNode>> getRedDotTreeData(@JsonBody ReqRedDotParam param);

    /**
     * 上报红点点击事件
     */
    @PostPath(value = "api/client/v8.13/red-dot/click")
    Call<CoreResponse> reportClickedRedDot(@JsonBody ReportRedDotParam param);
}
