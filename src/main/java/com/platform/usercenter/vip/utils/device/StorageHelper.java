/*
 * Computes storage figures in gigabytes and caches them in a static StorageBean after the first
 * call. getStorage first tries a wrapper StorageManager from an addon library. Only when that path
 * is gated off or throws does it reflect into the platform StorageManager.getVolumes. Both paths
 * take the first volume classified as private or public and pass it to getPrivateTypeStorage or
 * getPublicTypeStorage, which read the volume by reflection and fill the bean. For private storage
 * the bean's total is the tier from StorageUtil.getTotalSizeG, not the measured byte count.
 */
package com.platform.usercenter.vip.utils.device;

import android.app.Activity;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.oplus.wrapper.os.storage.VolumeInfo;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.osdk.CompatUtils;
import com.platform.usercenter.vip.utils.ThirdActionHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

/**
 * 内存工具类
 */

public class StorageHelper {

    private static final String TAG = "StorageHelper";
    /**
     * USED_UNIT gives binary gigabytes (1024 per step) and UNIT decimal ones (1000 per step);
     * which applies depends on platform level.
     */
    private static final long USED_UNIT = 1024;
    private static final long UNIT = 1000;
    /**
     * Created and stored before being filled; every later getStorage call returns it unchanged
     * without recomputing.
     */
    private static StorageBean storageBean;

    /**
     * 获取私有空间的内存
     */
    private static void getPrivateTypeStorage(Context context, Object obj, StorageManager storageManager,
            StorageBean storageBean)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Total bytes come from StorageStatsManager on O and later, from the hidden
        // getPrimaryStorageSize on N MR1, or stay 0 until replaced by the mounted path's total.
        // System size is that total minus the filesystem total, and used size is the total minus
        // free space. On Q, a 128e9 total with a 118e9 filesystem and 60e9 free gives system 10
        // and used 68.
        long systemSize = 0;
        long userSize = 0;
        long userUsed = 0;
        if (Version.hasO()) {
            Method getFsUuid = obj.getClass().getDeclaredMethod("getFsUuid");
            String fsUuid = (String) getFsUuid.invoke(obj);
            // 获取总容量
            userSize = getTotalSize(context, fsUuid);
        } else if (Version.hasNMR1()) {
            Method method = StorageManager.class.getMethod("getPrimaryStorageSize");
            userSize = (long) method.invoke(storageManager);
        }
        Method isMountedReadable = obj.getClass().getDeclaredMethod("isMountedReadable");
        boolean mountedReadable = (boolean) isMountedReadable.invoke(obj);
        // If the volume is not readable, systemSize and userUsed stay 0, so both stored values are
        // 0.
        if (mountedReadable) {
            Method getPath = obj.getClass().getDeclaredMethod("getPath");
            File file = (File) getPath.invoke(obj);
            // 用户空间
            if (userSize == 0) {
                userSize = file.getTotalSpace();
            }
            // 系统空间
            systemSize = userSize - file.getTotalSpace();
            // 用户已使用空间
            userUsed = 0 + (userSize - file.getFreeSpace());
        }

        long unitSystemSize;
        long unitWholeSize = userSize / UNIT / UNIT / UNIT;
        long unitUsedSize;
        if (Version.hasQ()) {
            // 按1000进制换算为G
            unitSystemSize = systemSize / UNIT / UNIT / UNIT;
            unitUsedSize = userUsed / UNIT / UNIT / UNIT;
        } else {
            // 按1024进制换算为G
            unitSystemSize = systemSize / USED_UNIT / USED_UNIT / USED_UNIT;
            // Before Q the system share is subtracted so only user data counts, e.g. 63 used and 9
            // system give 54.
            unitUsedSize = userUsed / USED_UNIT / USED_UNIT / USED_UNIT - unitSystemSize;
        }
        // 总容量
        storageBean.totalSize = StorageUtil.getTotalSizeG();
        // 系统占用空间
        storageBean.systemSize = unitSystemSize;
        // 用户已使用空间
        storageBean.usedSize = unitUsedSize;
    }

    /**
     * 获取公有空间的内存
     */
    private static void getPublicTypeStorage(Object obj, StorageBean storageBean)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Only a readable volume changes the bean; values are truncated decimal gigabytes and
        // systemSize is left as it was.
        Method isMountedReadable = obj.getClass().getDeclaredMethod("isMountedReadable");
        boolean mountedReadable = (boolean) isMountedReadable.invoke(obj);
        if (mountedReadable) {
            Method getPath = obj.getClass().getDeclaredMethod("getPath");
            File file = (File) getPath.invoke(obj);
            // SDCard总容量
            long totalStorage = 0 + file.getTotalSpace();
            // SDCard已用容量
            long usedStorage = 0 + file.getTotalSpace() - file.getFreeSpace();
            long unitTotalStorage = totalStorage / UNIT / UNIT / UNIT;
            long unitUsedStorage = usedStorage / UNIT / UNIT / UNIT;
            // SDCard总容量
            storageBean.totalSize = unitTotalStorage;
            // SDCard已用容量
            storageBean.usedSize = unitUsedStorage;
        }
    }

    public static StorageBean getStorage(Context context) {

        if (storageBean != null) {
            return storageBean;
        }
        storageBean = new StorageBean();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        //先从oplus的sdk里面取数据,拿不到再走系统的接口
        StorageBean typeStorage = getTypeStorage(context, storageManager, storageBean);
        // A non-null result means the wrapper path ran without throwing, even if no volume
        // matched, so the reflective path is skipped.
        if (typeStorage != null) {
            return storageBean;
        }
        if (!Version.hasM()) {
            return storageBean;
        }
        try {
            Method getVolumes = StorageManager.class.getDeclaredMethod("getVolumes");
            //noinspection unchecked
            List<Object> volumes = (List<Object>) getVolumes.invoke(storageManager);
            if (volumes == null) {
                return storageBean;
            }
            // Only the first volume whose type is 1 or 0 is used and the loop then stops. A
            // reflection failure is logged and the bean is returned as filled so far.
            for (Object volume : volumes) {
                Field typeField = volume.getClass().getField("type");
                int type = typeField.getInt(volume);
                // 1: 私有空间, 0: 公有空间
                if (type == 1) {
                    getPrivateTypeStorage(context, volume, storageManager, storageBean);
                    break;
                } else if (type == 0) {
                    getPublicTypeStorage(volume, storageBean);
                    break;
                }
            }

        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return storageBean;
    }

    /**
     * A null UUID maps to the default internal volume; -1 is returned when the lookup throws, e.g.
     * for a malformed UUID string.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static long getTotalSize(Context context, String fsUuid) {
        long size = -1;
        try {
            UUID id = fsUuid == null ? StorageManager.UUID_DEFAULT : UUID.fromString(fsUuid);
            StorageStatsManager storageStatsManager = context.getSystemService(StorageStatsManager.class);
            return storageStatsManager.getTotalBytes(id);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return size;
    }

    /**
     * Classifies volumes by path text, checking "data" before "storage", so "/storage/data" counts
     * as private. Catching Throwable makes a missing addon class fall back as well; null signals
     * the caller to use the reflective path.
     */
    private static StorageBean getTypeStorage(Context context, StorageManager mStorageManager, StorageBean storageBean) {
        if (CompatUtils.check(Build.VERSION_CODES.R, 1)) {
            try {
                com.oplus.wrapper.os.storage.StorageManager storageManager =
                        new com.oplus.wrapper.os.storage.StorageManager(mStorageManager);
                List<VolumeInfo> storageVolumes = storageManager.getVolumes();
                if (storageVolumes == null) {
                    return storageBean;
                }
                for (VolumeInfo volume : storageVolumes) {
                    String path = volume.getStringPath();
                    if (!TextUtils.isEmpty(path) && path.contains("data")) {
                        getPrivateTypeStorage(context, volume, mStorageManager, storageBean);
                        break;
                    } else if (!TextUtils.isEmpty(path) && path.contains("storage")) {
                        getPublicTypeStorage(volume, storageBean);
                        break;
                    }
                }
                return storageBean;
            } catch (Throwable e) {
                McLogUtil.e(TAG, "addon：" + e.getMessage());
            }
        }
        return null;
    }



    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a non-Activity context.
     * Failures such as a missing settings screen are logged, not thrown.
     */
    public static void jumpStorage(Context context) {
        try {
            Intent intent = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setPackage("com.android.settings");
            context.startActivity(intent);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    public static void jumpStoreOptimization(Context context) {
        // The intent goes straight to startActivity with no null check or catch, so callers handle
        // any exception.
        Intent intent = ThirdActionHelper.getStoreOptimizationJumpIntent(context);
        context.startActivity(intent);
    }

    public static boolean isSupport() {
        //小于23的不支持接口
        return Version.hasM();
    }



    /**
     * 存储空间
     */
    public static class StorageBean {

        // 系统占用
        public long systemSize;
        // 已使用空间
        public long usedSize;
        // 总容量
        public long totalSize;
    }
}
