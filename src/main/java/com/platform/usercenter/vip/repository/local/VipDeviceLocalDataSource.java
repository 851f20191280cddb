/*
 * Gathers device data from local system sources: app usage time, battery, mobile traffic, storage,
 * memory, system update, cloud backup and find-phone state. Usage history is read for a window
 * from midnight five days ago to the end of yesterday. It is flattened into per-day, per-package
 * records, then merged per package, averaged over the number of days seen, and ranked. The
 * storage, system update, cloud backup and find-phone getters check support first and return null
 * when the feature is unsupported, so callers must handle null. A lazily created NetStatHelper is
 * kept in a field and reused for traffic queries.
 */
package com.platform.usercenter.vip.repository.local;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.Observer;

import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.net.entity.device.DeviceBatteryVo;
import com.platform.usercenter.vip.net.entity.device.DeviceCloudBackupVo;
import com.platform.usercenter.vip.net.entity.device.DeviceFindPhoneVo;
import com.platform.usercenter.vip.net.entity.device.DeviceStorageVo;
import com.platform.usercenter.vip.net.entity.device.DeviceSystemUpVo;
import com.platform.usercenter.vip.net.entity.device.DeviceTrafficVo;
import com.platform.usercenter.vip.net.entity.device.DeviceUsageBatteryTrafficVo;
import com.platform.usercenter.vip.net.entity.device.DeviceUsageVo;
import com.platform.usercenter.vip.net.entity.device.PkgMobileByteVo;
import com.platform.usercenter.vip.net.entity.device.upload.DeviceDataUploadUsageDto;
import com.platform.usercenter.vip.utils.NetStatHelper;
import com.platform.usercenter.vip.utils.VipMemoryUtil;
import com.platform.usercenter.vip.utils.device.BatteryHelper;
import com.platform.usercenter.vip.utils.device.OtaHelper;
import com.platform.usercenter.vip.utils.device.StorageHelper;
import com.platform.usercenter.vip.utils.device.StorageUtil;
import com.platform.usercenter.vip.utils.device.ThirdManager;
import com.platform.usercenter.vip.utils.device.UsageDurationHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 设备本地相关数据(系统API等本地方式)
 *
 */
public class VipDeviceLocalDataSource {
    private static final String TAG = "VipLocalDataSource";

    /**
     * Used for the usage, battery, update and third-party queries; icon and app-name lookups use
     * McBaseApp's context instead.
     */
    private final Context context;

    @Local
    public VipDeviceLocalDataSource(Context context) {
        this.context = context;
    }

    /**
     * 查询当月起始时间
     */
    public static long getCurrMonthStartTime() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH,0);
        // Setting the day to 1 and the hour, minute and second to zero gives midnight on the first
        // of the current month in the default time zone.
        c.set(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTime().getTime();
    }

    /**
     * 查询历史用量start时间
     */
    public static String getUsageStartDate(){
        //统计开始日期写成五天前
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(new Date());
        // Calendar is lenient, so a day below 1 rolls back into the previous month: on the 3rd,
        // day -2 resolves to the third-to-last day of the previous month. Only the day survives
        // the yyyyMMdd formatting.
        startCal.set(Calendar.DATE, startCal.get(Calendar.DAY_OF_MONTH) - 5);
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        return getUsageDateString(startCal.getTime());
    }

    /**
     * 查询历史end用量时间
     */
    public static long getUsageEndTime() {
        //统计截止日期写成昨天，这样可以日期的截止时间可以固定写成23:59:59
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(new Date());
        // Yesterday at 23:59:59, so together with getUsageStartDate the window covers five whole
        // days; on the 1st, day 0 resolves to the last day of the previous month.
        endCal.set(Calendar.DATE, endCal.get(Calendar.DAY_OF_MONTH) - 1);
        endCal.set(Calendar.HOUR_OF_DAY, 23);
        endCal.set(Calendar.MINUTE, 59);
        endCal.set(Calendar.SECOND, 59);
        return endCal.getTime().getTime();
    }

    /**
     * Created on first use by checkNetStatHelper and reused afterwards; in this class only
     * getTotalMobileBytesCurrMonth reads it.
     */
    NetStatHelper mNetStatHelper;
    private void checkNetStatHelper() {
        if(mNetStatHelper == null) {
            mNetStatHelper = new NetStatHelper();
        }
    }

    /**
     * 获取使用时长数据
     */
    public void getUsageDetailRecently(final Observer<List<DeviceDataUploadUsageDto>> observer) {
        // The result reaches the observer from the helper's callback, not as a return value; when
        // the helper reports no data, transfer2UsageDto yields null and the observer receives
        // null.
        UsageDurationHelper.getUsageDetailByTime(context, getUsageStartDate(), getUsageEndTime(), new UsageDurationHelper.IGetUsageDetailCallBack() {
            @Override
            public void getUsageDetailByDate(final Map<String, Map<String, UsageDurationHelper.VipUsageInfoBo>> dateMap) {
                observer.onChanged(transfer2UsageDto(dateMap));
            }
        });
    }

    /**
     * 获取使用时长数据
     */
    public void getUsageTop(final int appNum, final Observer<Pair<List<DeviceDataUploadUsageDto>, Long>> observer) {
        // Chained on getUsageDetailRecently, so the top-N ranking runs inside the same callback;
        // the Pair carries the ranked list and the average daily total across all apps.
        getUsageDetailRecently(new Observer<List<DeviceDataUploadUsageDto>>() {
            @Override
            public void onChanged(List<DeviceDataUploadUsageDto> deviceDataUploadUsageDtos) {
                observer.onChanged(getUsageTopByDto(appNum, deviceDataUploadUsageDtos));
            }
        });

    }

    /**
     * 对每个appid 使用时长进行avg，并获取top N
     * @param appNum 获取应用个数
     */
    private Pair<List<DeviceDataUploadUsageDto>,Long> getUsageTopByDto(final int appNum, List<DeviceDataUploadUsageDto> allUsageDto) {
        long avgDuration = 0;
        List<DeviceDataUploadUsageDto> deviceDataUploadUsageDtos = new ArrayList<>();
        Set<String> daySet = new HashSet<>();
        // A null or empty input, which transfer2UsageDto produces when there is no data, yields an
        // empty list with an average of 0.
        if (allUsageDto == null || allUsageDto.isEmpty()) {
            return new Pair<>(deviceDataUploadUsageDtos, avgDuration);
        } else {
            for (DeviceDataUploadUsageDto dto : allUsageDto) {
                daySet.add(dto.day);
                // The result list holds one entry per package. The first record for a package is
                // copied so the input record stays unchanged, and the copy's day is cleared
                // because the entry now spans several days. Later records for that package add
                // their duration to the copy.
                DeviceDataUploadUsageDto uploadUsageDto = getUsageDtoByPkg(deviceDataUploadUsageDtos, dto.appPackageName);
                if (uploadUsageDto == null) {
                    uploadUsageDto = dto.copy();
                    uploadUsageDto.day = "";
                    deviceDataUploadUsageDtos.add(uploadUsageDto);
                } else {
                    uploadUsageDto.setDuration(uploadUsageDto.duration + dto.duration);
                }
            }
            // Days are counted across all packages, so an app used on only some days is still
            // averaged over every day that has any record.
            int divisor = daySet.size();
            if (divisor == 0) {
                divisor =1;
            }

            // The grand total is summed from the undivided per-package totals before each total
            // becomes a daily average by integer division. Example: over two days, app A has 60
            // and 40 and app B has 20 on one day. A becomes 100/2 = 50, B becomes 20/2 = 10, and
            // the returned average is 120/2 = 60.
            for(DeviceDataUploadUsageDto dto : deviceDataUploadUsageDtos) {
                avgDuration += dto.duration;
                dto.duration = dto.duration/divisor;
            }
            avgDuration = avgDuration / divisor;

            //由大到小排序
            Collections.sort(deviceDataUploadUsageDtos, (left, right) -> Long.compare(right.duration - left.duration, 0L));
        }

        // With more packages than appNum, the list is cut to the first appNum entries; subList
        // returns a view backed by the full sorted list.
        if (deviceDataUploadUsageDtos.size() <= appNum) {
            return new Pair<>(deviceDataUploadUsageDtos, avgDuration);
        } else {
            return new Pair<>(deviceDataUploadUsageDtos.subList(0, appNum), avgDuration);
        }
    }


    /**
     * 从当前列表(包名唯一) 返回指定包名的项
     */
    @Nullable
    private DeviceDataUploadUsageDto getUsageDtoByPkg(List<DeviceDataUploadUsageDto> statDto, String pkg) {
        // Linear scan; at most one match exists because getUsageTopByDto adds an entry only when
        // this returns null.
        for (DeviceDataUploadUsageDto dto : statDto) {
            if (pkg.equals(dto.appPackageName)) {
                return dto;
            }
        }

        return null;
    }

    //dateMap 转换成 List<DeviceDataUploadUsageDto>
    private List<DeviceDataUploadUsageDto>  transfer2UsageDto(Map<String, Map<String, UsageDurationHelper.VipUsageInfoBo>> dateMap) {
        // Returns null rather than an empty list for missing or empty data; getUsageTopByDto
        // treats both cases the same.
        if(dateMap == null || dateMap.isEmpty()) {
            return null;
        }
        List<DeviceDataUploadUsageDto> allUsageDto = new ArrayList<>();
        for(Map.Entry<String, Map<String, UsageDurationHelper.VipUsageInfoBo>> entry : dateMap.entrySet()) {
            Map<String, UsageDurationHelper.VipUsageInfoBo> valMap = entry.getValue();

            for(Map.Entry<String, UsageDurationHelper.VipUsageInfoBo> valEntry : valMap.entrySet()) {
                // Flattens the nested map into one record per outer and inner key pair, carrying
                // that entry's usedMillis.
                allUsageDto.add(new DeviceDataUploadUsageDto(entry.getKey(), valEntry.getKey(), valEntry.getValue().usedMillis));
            }
        }

        return allUsageDto;
    }

    public static String getUsageDateString(Date date) {
        // A new formatter on each call means no SimpleDateFormat is shared between threads; it
        // uses the default locale and time zone.
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return localSimpleDateFormat.format(date);
    }

    // region 内存
    /**
     * @return 获取总内存
     */
    @WorkerThread
    public int getTotalMemory() {
        return VipMemoryUtil.getTotalMemory();
    }
    // endregion


    // region 电池，耗时，用量
    /**
     * @return 获取使用时长，电池信息，流量信息
     */
    public DeviceUsageBatteryTrafficVo getUsageBatteryTrafficData() {
        DeviceUsageBatteryTrafficVo allVo = new DeviceUsageBatteryTrafficVo();
        boolean usagePermision = UsageDurationHelper.hasPermission();
        Map<String, Long> todayUsage = UsageDurationHelper.getUsageToady(context);
        allVo.mUsageVo = new DeviceUsageVo(usagePermision, todayUsage);

        int battary = BatteryHelper.getBatteryPercentage(context);
        // Remaining time is estimated from the percentage just read, then formatted with the
        // context into display text.
        long remainminute = BatteryHelper.calcBatteryRemainTime(context,battary);
        String remainTime = BatteryHelper.formatMinuteTime(context, remainminute);
        allVo.mBatteryVo = new DeviceBatteryVo(battary, remainTime);

        // Traffic is the device's mobile bytes from the start of the current month until now.
        allVo.mTrafficVo = new DeviceTrafficVo(getTotalMobileBytesCurrMonth());
        return allVo;
    }

    public long getTotalMobileBytesCurrMonth() {
        checkNetStatHelper();
        // checkNetStatHelper must run first because the field starts out null.
        return mNetStatHelper.getDeviceMobileBytes(getCurrMonthStartTime(), System.currentTimeMillis());
    }
    // endregion

    // region 存储

    /**
     * @return 获取存储的各个模块占用信息
     */
    @Nullable
    public DeviceStorageVo getStorageData() {
        // Returns null on unsupported devices before any storage query is made.
        if(!StorageHelper.isSupport()) {
            return null;
        }

        DeviceStorageVo storageVo = new DeviceStorageVo(StorageUtil.getStorage());
        return storageVo;
    }
    // endregion


    // region 系统升级

    /**
     * @return 获取系统升级信息
     */
    @Nullable
    public DeviceSystemUpVo getSystemUpData() {
        // Returns null when OTA is unsupported; otherwise pairs the OS version name with whether
        // an update is available.
        if (!OtaHelper.isOtaSupport(context)) {
            return null;
        }
        String osVersionName = OtaHelper.getOsVersionName(context);
        boolean hasUpdate = OtaHelper.isOtaHasUpdate(context);
        DeviceSystemUpVo systemUpVo = new DeviceSystemUpVo(osVersionName, hasUpdate);
        return systemUpVo;
    }

    // endregion


    // region 第三方

    /**
     * 获取云备份信息
     */
    @Nullable
    public DeviceCloudBackupVo getCloudBackupData() {
        // Returns null when cloud backup is not supported; otherwise only its on/off state is
        // reported.
        if (!ThirdManager.isCloudBackupSupport(context)) {
            return null;
        }

        boolean isOpen = ThirdManager.isCloudBackupOpen(context);
        DeviceCloudBackupVo backupVo = new DeviceCloudBackupVo(isOpen);
        return backupVo;
    }

    /**
     * @return 获取查找手机信息
     */
    @Nullable
    public DeviceFindPhoneVo getFindphoneData() {
        // Follows the same pattern as cloud backup: null when unsupported, otherwise the on/off
        // state.
        if (!ThirdManager.isFindphoneSupport(context)) {
            return null;
        }

        boolean isOpen = ThirdManager.isFindphoneOpen(context);
        DeviceFindPhoneVo findPhoneVo = new DeviceFindPhoneVo(isOpen);
        return findPhoneVo;
    }


    // endregion

    // region 功能App流量

    //PkgMobileByteBo 列表转换成 List<PkgMobileByteVo>
    private List<PkgMobileByteVo>  transfer2MobileByteVo(List<NetStatHelper.PkgMobileByteBo> dateMap) {
        // Sized to the input and converted in order, so each output entry matches the input entry
        // at the same index; each conversion looks up the app's icon and name.
        List<PkgMobileByteVo> mobileVoList = new ArrayList<>(dateMap.size());
        for (int iter = 0; iter < dateMap.size(); ++iter) {
            mobileVoList.add(transfer2ItemMobileByteVo(dateMap.get(iter)));
        }

        return mobileVoList;
    }

    /*
    * 转换成UI需要的 PkgMobileByteVo
    * */
    private PkgMobileByteVo transfer2ItemMobileByteVo(NetStatHelper.PkgMobileByteBo bo) {
        // The icon can be null when the package is not installed; the title comes from
        // McApkInfoHelper using the application context.
        Drawable icon = getIconByPkg(bo.pkg);

        String title = McApkInfoHelper.getAppName(McBaseApp.getContext(), bo.pkg);
        return new PkgMobileByteVo(bo.pkg, bo.trafficValue, icon, title);
    }

    private Drawable getIconByPkg(String pkg) {
        Drawable icon = null;
        try {
            // NameNotFoundException is logged and swallowed, so a missing package yields a null
            // icon instead of an exception.
            icon = McBaseApp.getContext().getPackageManager().getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            McLogUtil.e(TAG, e);
        }

        return icon;
    }


    // endregion
}
