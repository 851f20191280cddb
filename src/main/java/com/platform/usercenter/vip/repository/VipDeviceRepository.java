/*
 * Builds the device home page model by merging data read on the device with a server response made
 * of cards keyed by cardCode. getDeviceHome wraps a VipProtocolLocalHandleParse in
 * BaseNetworkBound. Its fetchLocalParamData gathers system update, find-phone, cloud backup,
 * storage and usage data into a DeviceHomeLocalData, createCall requests the remote cards, and
 * parseCoreResponse merges the two through buildHomeVo. Each set helper looks up one card by its
 * code and maps its ext JSON or sub-cards into a view object. The local and remote sources are
 * injected, and the CTA provider is resolved through ARouter when the repository is constructed.
 */
package com.platform.usercenter.vip.repository;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.core.mvvm.VipProtocolLocalHandleParse;
import com.platform.usercenter.vip.net.entity.device.DeviceCloudBackupVo;
import com.platform.usercenter.vip.net.entity.device.DeviceCommonItemVo;
import com.platform.usercenter.vip.net.entity.device.DeviceFindPhoneVo;
import com.platform.usercenter.vip.net.entity.device.DeviceHomePhoneCardVo;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeRequest;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeResponseDto;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeVo;
import com.platform.usercenter.vip.net.entity.device.DeviceMaintenanceVo;
import com.platform.usercenter.vip.net.entity.device.DeviceRecyclePhoneVo;
import com.platform.usercenter.vip.net.entity.device.DeviceServiceModuleVo;
import com.platform.usercenter.vip.net.entity.device.DeviceStorageVo;
import com.platform.usercenter.vip.net.entity.device.DeviceSystemUpVo;
import com.platform.usercenter.vip.net.entity.device.DeviceTopQuickVo;
import com.platform.usercenter.vip.net.entity.device.DeviceUsageBatteryTrafficVo;
import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipDeviceRemoteDataSource;
import com.platform.usercenter.vip.utils.device.StorageUtil;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipDeviceRepository implements IVipDeviceRepository {

    private static final String TAG = "VipDeviceRepository";
    /**
     * Resolved once per repository from the router path and may be null; buildDeviceHomeRequest
     * treats a null provider the same as any status other than 2.
     */
    private final IPublicCtaProvider provider = (IPublicCtaProvider) ARouter.getInstance().build(
            "/cta/provider").navigation();
    private final VipDeviceLocalDataSource mLocal;
    private final VipDeviceRemoteDataSource mRemote;


    public VipDeviceRepository(@Local VipDeviceLocalDataSource local,
            @Remote VipDeviceRemoteDataSource remote) {
        mLocal = local;
        mRemote = remote;
    }

    /**
     * The request carries only the user token and a signature. Signing is the last step, after the
     * token has been chosen.
     */
    @NonNull
    private DeviceHomeRequest buildDeviceHomeRequest(DeviceHomeLocalData localData) {
        DeviceHomeRequest mParam = new DeviceHomeRequest();
        // CTA状态为2时传空字符串，否则传当前账号token
        if (provider != null && provider.getCtaStatus() == 2) {
            mParam.setUserToken("");
        } else {
            // Used when the provider is null or reports any other status; the shared account token
            // is passed as is and can be null.
            mParam.setUserToken(CommonAccountHelper.userToken);
        }
        mParam.generateSign();
        return mParam;
    }

    /**
     * Values read on the device in fetchLocalParamData. setMaintenanceData adds the system update,
     * find-phone and cloud backup entries only when their fields are non-null.
     */
    public static class DeviceHomeLocalData {

        public DeviceSystemUpVo mSystemUpVo;
        public DeviceFindPhoneVo mFindPhoneVo;
        public DeviceCloudBackupVo mCloudBackupVo;
        public DeviceStorageVo storageVo;
        /**
         * 电芯性能和续航
         */
        public DeviceUsageBatteryTrafficVo usageBatteryTrafficVo;
    }

    /**
     * localData must be non-null, because its fields are read before any check. Storage, usage and
     * device info are filled even when dto is null; the other cards need a server response.
     * setStorageOptimizationLink changes the same storageVo object that localData holds, so the
     * link also shows up on localData.storageVo.
     */
    @NonNull
    private DeviceHomeVo buildHomeVo(DeviceHomeLocalData localData, DeviceHomeResponseDto dto) {
        DeviceHomeVo result = new DeviceHomeVo();
        // 存储和用量由本地数据生成
        result.storageVo = localData.storageVo;
        result.usageBatteryTrafficVo = localData.usageBatteryTrafficVo;
        setDeviceInfoData(result, dto);
        if (dto != null) {
            setDeviceTopQuick(result, dto);
            setMaintenanceData(result, dto, localData);
            setServiceData(result, dto);
            setStorageOptimizationLink(result.storageVo, dto);
        }
        return result;
    }

    /**
     * 按照code 获取卡片
     *
     * @param dto  首页数据
     * @param code 卡片code
     */
    private DeviceHomeResponseDto.DeviceHomeCardDto getDeviceCardFromCode(
            DeviceHomeResponseDto dto, String code) {
        // Returns the first card whose cardCode equals code and skips null entries; a null dto, an
        // empty list or an empty code gives null. For example, if two cards both carry
        // DEVICE_INFO, only the first one is used.
        if (dto == null || dto.cardList == null || dto.cardList.size() == 0
                || TextUtils.isEmpty(code)) {
            return null;
        }
        for (DeviceHomeResponseDto.DeviceHomeCardDto card : dto.cardList) {
            if (card != null && code.equals(card.cardCode)) {
                return card;
            }
        }
        return null;
    }

    /**
     * 设置基础信息
     */
    private void setDeviceInfoData(DeviceHomeVo result, DeviceHomeResponseDto dto) {
        if (result == null) {
            return;
        }
        DeviceHomeResponseDto.DeviceHomeCardDto card = getDeviceCardFromCode(dto, "DEVICE_INFO");
        // The card's ext JSON becomes the phone card, and when it carries linkInfo, LinkInfoHelp
        // converts it into linkOpen.
        if (card != null && !TextUtils.isEmpty(card.ext)) {
            result.phoneCardVo = JsonUtil.stringToClass(card.ext, DeviceHomePhoneCardVo.class);
            if (result.phoneCardVo != null && result.phoneCardVo.linkInfo != null) {
                result.phoneCardVo.linkOpen = LinkInfoHelp.getLinkInfoFromAccount(
                        McBaseApp.getContext(), result.phoneCardVo.linkInfo);
            }
        }
        // 如果结果为空重新new 对象
        if (result.phoneCardVo == null) {
            // This fallback means a phone card exists whether parsing succeeded or not. Memory and
            // storage are always overwritten with values from the device, so server values for
            // these two fields never remain.
            result.phoneCardVo = new DeviceHomePhoneCardVo();
        }
        result.phoneCardVo.memory = mLocal.getTotalMemory();
        result.phoneCardVo.storage = StorageUtil.getTotalSizeG();
    }

    /**
     * 设置顶部快捷方式
     */
    private void setDeviceTopQuick(DeviceHomeVo result, DeviceHomeResponseDto dto) {
        DeviceHomeResponseDto.DeviceHomeCardDto card = getDeviceCardFromCode(dto,
                "TOP_QUICK_ENTRANCE");
        // New entries are appended to any existing list rather than replacing it, and null
        // sub-cards are skipped.
        if (card != null && card.subCardList != null && card.subCardList.size() != 0) {
            if (result.deviceTopQuickList == null) {
                result.deviceTopQuickList = new ArrayList<>();
            }
            for (DeviceHomeResponseDto.DeviceSubCardDto cardDto : card.subCardList) {
                if (cardDto == null) {
                    continue;
                }
                // If parsing fails, a new object is used instead. imageUrl, linkInfo and trackId
                // are then set from the sub-card fields, overriding anything the ext JSON provided
                // for them.
                DeviceTopQuickVo vo = JsonUtil.stringToClass(cardDto.ext, DeviceTopQuickVo.class);
                if (vo == null) {
                    // ext 解析失败，new 内部对象，防止后面赋值报错
                    vo = new DeviceTopQuickVo();
                }
                vo.imageUrl = cardDto.imageUrl;
                vo.linkInfo = JsonUtil.stringToClass(cardDto.linkInfo, LinkDataAccount.class);
                vo.trackId = cardDto.trackId;
                result.deviceTopQuickList.add(vo);
            }
        }
    }

    /**
     * 设置维修维保和推荐服务的数据
     */
    private void setMaintenanceData(DeviceHomeVo result,
            DeviceHomeResponseDto dto,
            DeviceHomeLocalData localData) {
        if (result == null || dto == null || localData == null) {
            McLogUtil.w(TAG, "setMaintenanceData param has null");
            return;
        }
        DeviceHomeResponseDto.DeviceHomeCardDto card = getDeviceCardFromCode(dto,
                "RECOMMENDATION");
        if (card != null && card.subCardList != null && card.subCardList.size() != 0) {
            // A RECOMMENDATION card with no sub-cards leaves maintenanceVo unset. Otherwise
            // entries keep the order of the sub-cards. Each title adds at most one entry:
            // SYSTEM_UPDATE, SERACH and OCLOUD take local data and are dropped when that data is
            // null, RECYCLE_ESTIMATE is parsed from ext, and any other title is ignored.
            result.maintenanceVo = new DeviceMaintenanceVo();
            for (DeviceHomeResponseDto.DeviceSubCardDto cardDto : card.subCardList) {
                if (cardDto == null) {
                    continue;
                }
                if ("SYSTEM_UPDATE".equals(cardDto.title)
                        && localData.mSystemUpVo != null) {
                    result.maintenanceVo.listData.add(localData.mSystemUpVo);
                    continue;
                }
                if ("SERACH".equals(cardDto.title) && localData.mFindPhoneVo != null) {
                    result.maintenanceVo.listData.add(localData.mFindPhoneVo);
                    continue;
                }
                if ("OCLOUD".equals(cardDto.title)
                        && localData.mCloudBackupVo != null) {
                    result.maintenanceVo.listData.add(localData.mCloudBackupVo);
                    continue;
                }
                if ("RECYCLE_ESTIMATE".equals(cardDto.title)) {
                    // 回收估价
                    DeviceRecyclePhoneVo vo = JsonUtil.stringToClass(cardDto.ext,
                            DeviceRecyclePhoneVo.class);
                    if (vo != null) {
                        result.maintenanceVo.listData.add(vo);
                    }
                }
            }
        }
    }

    /**
     * 设置服务模块数据
     */
    private void setServiceData(DeviceHomeVo result, DeviceHomeResponseDto dto) {
        if (result == null || dto == null) {
            return;
        }
        DeviceHomeResponseDto.DeviceHomeCardDto card = getDeviceCardFromCode(dto,
                "DEVICE_EXTRA_SERVICE");
        if (card != null && card.subCardList != null && card.subCardList.size() != 0) {
            if (result.serviceModuleVo == null) {
                result.serviceModuleVo = new DeviceServiceModuleVo();
            }
            if (result.serviceModuleVo.dataList == null) {
                result.serviceModuleVo.dataList = new ArrayList<>();
            }
            // Each sub-card becomes one item, in server order, appended to any existing list;
            // imageUrl maps to iconUrl and the linkInfo string is parsed into linkData.
            for (int index = 0; index < card.subCardList.size(); index++) {
                DeviceHomeResponseDto.DeviceSubCardDto cardDto = card.subCardList.get(index);
                DeviceCommonItemVo tem = new DeviceCommonItemVo();
                tem.title = cardDto.title;
                tem.iconUrl = cardDto.imageUrl;
                tem.linkData = JsonUtil.stringToClass(cardDto.linkInfo, LinkDataAccount.class);
                tem.trackId = cardDto.trackId;
                tem.name = cardDto.name;
                result.serviceModuleVo.dataList.add(tem);
            }
        }
    }

    /**
     * 提取存储空间优化入口
     *
     * @param vo 存储信息对象
     */
    private void setStorageOptimizationLink(DeviceStorageVo vo, DeviceHomeResponseDto dto) {
        if (vo == null || dto == null) {
            return;
        }
        DeviceHomeResponseDto.DeviceHomeCardDto card = getDeviceCardFromCode(dto,
                "DEVICE_USE_STATUS");
        // Only optimizationLink is taken from the server ext, so the storage figures measured on
        // the device stay as they are. Nothing changes when the card is missing, its ext is empty
        // or parsing fails.
        if (card != null && !TextUtils.isEmpty(card.ext)) {
            DeviceStorageVo temFromRemote = JsonUtil.stringToClass(card.ext, DeviceStorageVo.class);
            if (temFromRemote != null) {
                vo.optimizationLink = temFromRemote.optimizationLink;
            }
        }
    }

    /**
     * 获取设备信息
     *
     * @return 设备相关信息
     */
    @Override
    public LiveData<Resource<DeviceHomeVo>> getDeviceHome() {
        // Each call creates a new handler and bound resource; this class keeps nothing between
        // calls.
        return new BaseNetworkBound<>(getDeviceHomeInner()).asLiveData();
    }

    public VipProtocolLocalHandleParse<DeviceHomeLocalData, DeviceHomeResponseDto, DeviceHomeVo> getDeviceHomeInner() {
        return new VipProtocolLocalHandleParse<DeviceHomeLocalData, DeviceHomeResponseDto, DeviceHomeVo>() {

            @Override
            @SuppressLint("RestrictedApi")
            protected LiveData<DeviceHomeLocalData> fetchLocalParamData() {
                // ComputableLiveData runs compute on a background executor once the LiveData
                // becomes active. It is a restricted AndroidX API, which is why the lint check is
                // suppressed.
                return new ComputableLiveData<DeviceHomeLocalData>() {
                    @Override
                    protected DeviceHomeLocalData compute() {
                        // The time taken by the five local reads is logged for page monitoring.
                        long start = System.currentTimeMillis();
                        DeviceHomeLocalData localData = new DeviceHomeLocalData();
                        // 本地升级信息
                        localData.mSystemUpVo = mLocal.getSystemUpData();
                        // 本地查找手机信息
                        localData.mFindPhoneVo = mLocal.getFindphoneData();
                        // 本地云备份信息
                        localData.mCloudBackupVo = mLocal.getCloudBackupData();
                        localData.storageVo = mLocal.getStorageData();
                        localData.usageBatteryTrafficVo = mLocal.getUsageBatteryTrafficData();
                        McLogUtil.d(TAG,
                                "PageMonitor fetchLocalParamData " + (System.currentTimeMillis()
                                        - start));
                        return localData;
                    }
                }.getLiveData();
            }

            @Override
            protected DeviceHomeVo parseCoreResponse(DeviceHomeLocalData localData,
                    DeviceHomeResponseDto data) {
                // buildHomeVo handles a null response and still returns storage, usage and device
                // info.
                return buildHomeVo(localData, data);
            }

            @NonNull
            @Override
            protected LiveData<CoreResponse<DeviceHomeResponseDto>> createCall() {
                // The request is built when the call is created, so the token and CTA status in
                // effect at that moment are used.
                return mRemote.getDeviceHome(buildDeviceHomeRequest(null));
            }
        };
    }

}
