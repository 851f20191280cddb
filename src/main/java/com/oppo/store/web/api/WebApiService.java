package com.oppo.store.web.api;

import com.heytap.network.http.ResponseFormat;
import com.heytap.store.protobuf.Operation;
import com.heytap.store.protobuf.Shares;
import com.heytap.store.protobuf.UserInfo;
import com.heytap.store.protobuf.UserToken;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 商城 H5 容器用到的接口。
 */
public interface WebApiService {

    /** 当前登录用户信息（取 oid 绑定统计） */
    @ResponseFormat("pb")
    @GET("/users/vi/member/info")
    Observable<UserInfo> getOpenAvatar();

    /** 页面的分享内容 */
    @ResponseFormat("pb")
    @GET("/configs/v1/shares")
    Observable<Shares> getShareInfo(@Query("url") String url);

    /** 上报一次分享完成 */
    @ResponseFormat("pb")
    @POST("/users/v1/share/result")
    Observable<Operation> pushShareResult();

    /** 在线客服的 token */
    @ResponseFormat("pb")
    @GET("/users/v1/customer-service/token")
    Observable<UserToken> getOnLineServiceData();
}
