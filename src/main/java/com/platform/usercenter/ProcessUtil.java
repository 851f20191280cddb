/*
 * Resolves the current process name by trying three sources in order: Application.getProcessName,
 * then a reflective call to ActivityThread.currentProcessName, then a search of ActivityManager's
 * running processes for this pid. It returns the first non-empty result, or the last lookup's
 * result, which may be null. The three predicates compare that name with the package name or
 * search it for "tbl". Each predicate resolves the name again rather than caching it.
 */
package com.platform.usercenter;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtil {

    private static String TAG = "ProcessUtil";
    /**
     * 获取当前进程名
     *
     * @param context
     * @return
     */
    @Nullable
    public static String getCurrentProcessName(@NonNull Context context) {
        String name = null;

        if (!TextUtils.isEmpty(name)) {
            return null;
        }

        // 1) 通过Application的API获取当前进程名
        name = getCurrentProcessNameByApplication();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        // 2) 通过反射ActivityThread获取当前进程名
        name = getCurrentProcessNameByActivityThread();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        // 3) 通过ActivityManager获取当前进程名
        name = getCurrentProcessNameByActivityManager(context);
        return name;
    }

    /**
     * 获取当前进程名, 通过Application的API获取
     *
     * @return
     */
    public static String getCurrentProcessNameByApplication() {
        return Application.getProcessName();
    }

    /**
     * 获取当前进程名, 通过反射ActivityThread获取
     *
     * @return
     */
    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Loaded with initialize=false, so static initializers do not run. currentProcessName
            // is static and is invoked with a null receiver.
            Class<?> forName = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method declaredMethod = forName.getDeclaredMethod("currentProcessName");
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            McLogUtil.e(e.getMessage());
        }
        return processName;
    }

    /**
     * 获取当前进程名, 通过ActivityManager获取
     *
     * @param context
     * @return
     */
    public static String getCurrentProcessNameByActivityManager(@NonNull Context context) {
        // The @NonNull annotation is not enforced at runtime, so a null context still returns null
        // here instead of failing at getSystemService.
        if (context == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null  ) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
            if(runningAppProcesses != null){
                // Returns the process name of the first entry whose pid matches this process. It
                // returns null if the list is null or nothing matches.
                for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                }
            }
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        String processName = ProcessUtil.getCurrentProcessName(context);
        // The main process is named exactly after the package, so for package com.x, a process
        // named com.x:remote gives false. A null name also gives false.
        boolean isMain = context.getPackageName().equals(processName);
        McLogUtil.e(TAG, "processName:" + processName + ", isMain = " + isMain);
        return isMain;
    }

    /**
     * True in the main process, or when the process name cannot be read.
     */
    public static boolean isMainProcessOrEmpty(Context context) {
        String processName = ProcessUtil.getCurrentProcessName(context);
        // Unlike isMainProcess, a null or empty name counts as the main process here, so callers
        // treat an unknown process as main.
        return TextUtils.isEmpty(processName) || context.getPackageName().equals(processName);
    }

    public static boolean isTblProcess(Context context) {
        String processName = ProcessUtil.getCurrentProcessName(context);
        McLogUtil.e(TAG, "process:" + processName);
        if (StringUtil.isEmpty(processName)) {
            return false;
        } else {
            // This is a substring match anywhere in the name, so com.x:tbl_web and com.xtbl both
            // give true.
            return processName.contains("tbl");
        }
    }

}
