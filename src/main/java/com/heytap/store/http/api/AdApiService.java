/*
 * Retrofit declarations for configuration endpoints, each returning an RxJava Observable. Switches
 * are fetched by a code in the query string, and icon sets by a numeric code in the path. Only
 * getOpenAvatar carries a ResponseFormat annotation, set to "pb".
 */
package com.heytap.store.http.api;

import com.heytap.network.http.ResponseFormat;
import com.heytap.store.protobuf.AppSwitchForm;
import com.heytap.store.protobuf.Icons;
import com.heytap.store.protobuf.Operation;
import com.heytap.store.protobuf.Switches;
import com.heytap.store.protobuf.UserInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdApiService {

    /**
     * 获取 API 域名开关
     */
    @GET("/configs/v1/switches/list?codes=oppostore_api_host")
    Observable<Switches> getApiHostSwitch();

    /**
     * 获取购物车icon
     */
    @GET("/configs/v1/icons/010010")
    Observable<Icons> getCartPageLink();

    /**
     * 获取app白名单
     */
    @GET("/configs/v1/switches/list?codes=oppo_package_sign")
    Observable<Switches> getPackageWhite();

    /**
     * 获取app switch
     */
    @GET("/configs/v1/appSwitch")
    Observable<AppSwitchForm> getAppSwitch();


    /**
     * 获取 oppostore_rsa_key 开关
     */
    @GET("/configs/v1/switches/list?codes=oppostore_rsa_key")
    Observable<Switches> getSensorsSwitch();

    /**
     * 用户中心头像
     */
    @ResponseFormat("pb")
    @GET("/users/vi/member/info")
    Observable<UserInfo> getOpenAvatar();

    /**
     * Reads the oppostore_host switch, which is a different code from the oppostore_api_host
     * switch fetched by getApiHostSwitch.
     */
    @GET("/configs/v1/switches/list?codes=oppostore_host")
    Observable<Switches> getOppostoreHostSwitch();

    /**
     * 获取ShortCut
     */
    @GET("/configs/v1/icons/010016")
    Observable<Icons> getShortCut();

    /**
     * Sends appId, code and packageName as query parameters; the package name argument is named
     * pkn here.
     */
    @GET("/configs/v1/channels/secret")
    Observable<Operation> getAppSecret(@Query("appId") String appId, @Query("code") String code,
                                       @Query("packageName") String pkn);
}
