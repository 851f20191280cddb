/*
 * Declares the Retrofit POST endpoints that the vip module calls for home tabs, desktop icons,
 * posters, settings, push switches, upgrade reports, dynamic UI config, token checks, floating pop
 * configs, page cards and operating resources. Each method sends its parameter object as the
 * request body. Each returns LiveData holding an ApiResponse that wraps a CoreResponse of the
 * typed payload. Because of that return type, the Retrofit instance that builds this interface
 * needs a call adapter that produces LiveData, and callers observe the result instead of receiving
 * it directly. Endpoints whose payload is not used in a typed way are declared as Object, and the
 * upgrade report returns Boolean.
 */
package com.platform.usercenter.vip.repository.api;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.vip.data.response.GetDesktopIconList;
import com.platform.usercenter.vip.data.response.GetTabResponse;
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.entity.home.DynamicUIConfigResult;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity;
import com.platform.usercenter.vip.net.entity.mine.MineServiceDto;
import com.platform.usercenter.vip.net.entity.mine.SettingsInfoResult;
import com.platform.usercenter.vip.net.params.BaseParam;
import com.platform.usercenter.push.mvvm.entity.CheckTokenValidParam;
import com.platform.usercenter.vip.net.params.FeatureTaskParam;
import com.platform.usercenter.vip.net.params.HomeServiceParam;
import com.platform.usercenter.vip.net.params.MemberInfoParam;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.net.params.OfflineStoreParam;
import com.platform.usercenter.vip.net.params.PopInfoParam;
import com.platform.usercenter.vip.net.params.PushSwitchParam;
import com.platform.usercenter.vip.net.params.UpdateRequestData;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

/**
 * In Retrofit, paths that start with a slash resolve from the host root and drop any path on the
 * base URL, while the other paths are appended to the base URL. Changing the base URL therefore
 * affects the two groups differently. The same getPageCard path backs three methods that use
 * different body types and different list element types. The payload is parsed into whichever
 * element type the called method declares. checkTokenValid posts to a message-center endpoint and
 * types its payload as Object.
 */
public interface VipApiService {

  /**
   * 获取首页的Tab数据
   */
  @POST("api/client/v8.35/tab/list")
  LiveData<ApiResponse<CoreResponse<GetTabResponse>>> getTabList(@Body BaseParam params);

  /**
   * 获取首页桌面Icon列表
   */
  @POST("/api/client/v8.35/desktop/icon/list")
  LiveData<ApiResponse<CoreResponse<GetDesktopIconList>>> getDesktopIconList(@Body BaseParam params);

  /**
   * 获取海报信息
   */
  @POST("api/client/v8.5/poster/poster-info")
  LiveData<ApiResponse<CoreResponse<PosterResult>>> getPosterInfo(@Body BaseParam params);

  /**
   * 获取设置项信息
   */
  @POST("api/client/v8.41/profile/setting-config")
  LiveData<ApiResponse<CoreResponse<SettingsInfoResult>>> getSettingsInfo(@Body BaseParam params);

  /**
   * 获取所有的通知推送开关配置
   */
  @POST("api/client/v8.29/push-category/query-switch")
  LiveData<ApiResponse<CoreResponse<List<MineNotificationEntity>>>> getAppPushConfigs(@Body BaseParam params);

  /**
   * 修改推送通知的开关
   */
  @POST("api/client/v8.29/push-category/save-switch")
  LiveData<ApiResponse<CoreResponse<Object>>> changePushSwitchState(@Body PushSwitchParam params);

  /**
   * 上报升级信息
   */
  @POST("/api/client/app/upgrade/report")
  LiveData<ApiResponse<CoreResponse<Boolean>>> update(@Body UpdateRequestData updateRequestData);

  /**
   * 更新动态化配置接口
   */
  @POST("api/client/v8.4/dynamic-ui-config")
  LiveData<ApiResponse<CoreResponse<DynamicUIConfigResult>>> updateDynamicUIConfig(@Body BaseParam params);

  /**
   * 检查token是否有效
   */
  @POST("api/message-center/message/user/latest-message")
  LiveData<ApiResponse<CoreResponse<Object>>> checkTokenValid(@Body CheckTokenValidParam param);

  /**
   * 获取“动态化悬浮窗口”配置
   */
  @POST("api/client/v8.12/home-page-operating-notice")
  LiveData<ApiResponse<CoreResponse<HomeFloatPopEntity>>> getDynamicFloatGuideData(@Body PopInfoParam param);

  /**
   * 获取“我的页面动态化悬浮窗口”配置
   */
  @POST("api/client/v8.15/user-profile-operating-notice")
  LiveData<ApiResponse<CoreResponse<HomeFloatPopEntity>>> getMineDynamicFloatGuideData(@Body PopInfoParam param);


  /**
   * 获取线下门店卡片数据
   */
  @POST("api/client/homePage/getPageCard")
  LiveData<ApiResponse<CoreResponse<List<VipHomeOfflineStoreDto>>>> getOfflineStoreData(@Body OfflineStoreParam param);

  /**
   * 获取会员信息相关数据
   */
  @POST("api/client/homePage/getPageCard")
  LiveData<ApiResponse<CoreResponse<List<Object>>>> getMemberInfoData(@Body MemberInfoParam param);



  /**
   * 获取首页运营资源列表
   */
  @POST("api/client/v8.34/operating-resource-list")
  LiveData<ApiResponse<CoreResponse<HomeDataResult>>> getHomeServiceList(@Body HomeServiceParam param);

  /**
   * 我的页面获取运营资源数据
   */
  @POST("api/client/v8.35/operating-resource")
  LiveData<ApiResponse<CoreResponse<MineServiceDto>>> getMineListData(@Body MineServiceParam param);

  /**
   * 获取功能任务卡片数据
   */
  @POST("api/client/homePage/getPageCard")
  LiveData<ApiResponse<CoreResponse<List<VipHomeFeatureTaskDto>>>> getFeatureTaskData(@Body FeatureTaskParam param);



}
