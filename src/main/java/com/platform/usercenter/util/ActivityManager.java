/*
 * Tracks the app's activities per task id so that whole tasks, or their tops, can be finished at
 * once. mCreatActivityMap holds soft references to each activity between addActivity and
 * onActivityDestroyed, and mResumeActivityMap holds them between onActivityResume and
 * onActivityPause. Both maps drop a task's key when its list empties, and two weak fields remember
 * the last created activity and the resumed one. The lifecycle methods must therefore be called in
 * pairs from each activity's callbacks. The clear and remove methods walk mCreatActivityMap,
 * finish the live activities they select, and several of them also drop the task's cached app info
 * from GlobalReqPackageManager. Only the four lifecycle methods lock a map.
 */
package com.platform.usercenter.util;

import android.app.Activity;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.platform.usercenter.common.business.GlobalReqPackageManager;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityManager {

    /**
     * Keyed by task id. Each list keeps the order of addActivity calls, so its last element is the
     * newest activity in that task, which removeTopActivities relies on.
     */
    public final static SparseArray<List<Reference<Activity>>>
            mCreatActivityMap = new SparseArray<>();

    public final static SparseArray<List<Reference<Activity>>>
            mResumeActivityMap = new SparseArray<>();

    /**
     * These start as empty references so that get() returns null before the first callback.
     * onActivityPause later sets mResumeActivity itself to null, which is why the getters check
     * for null.
     */
    private static WeakReference<Activity> mResumeActivity = new WeakReference<>(null);
    private static WeakReference<Activity> mLastCreateActivity = new WeakReference<>(null);


    public static void addActivity(Activity activity) {
        synchronized (mCreatActivityMap) {
            // Locks the same monitor as onActivityDestroyed, so adds and removals of a task's
            // entries do not interleave.
            int taskId = activity.getTaskId();
            McLogUtil.d("===> add " + activity.getClass().getSimpleName()
                    + ". Task id is " + activity.getTaskId());

            mLastCreateActivity = new WeakReference<>(activity);

            // A task's first activity creates its LinkedList; later activities append to the
            // existing list.
            List<Reference<Activity>> activityList = mCreatActivityMap.get(taskId);
            if (activityList == null) {
                activityList = new LinkedList<>();
                activityList.add(new SoftReference<>(activity));
                mCreatActivityMap.put(taskId, activityList);
            } else {
                mCreatActivityMap.get(taskId).add(new SoftReference<>(activity));
            }
        }
    }


    /**
     * 清空任务栈
     *
     * @param taskId
     */
    @SuppressWarnings("unused")
    public static void clearTask(int taskId) {
        // Finishes each live activity in the task and removes its entry. Cleared references stay
        // in the list and the task key stays in the map, so removeAllActivitys and
        // removeOtherAllActivities remove the key themselves.
        List<Reference<Activity>> curTaskActs = mCreatActivityMap.get(taskId);
        if (curTaskActs != null) {
            Iterator<Reference<Activity>> iterator = curTaskActs.iterator();
            while (iterator.hasNext()) {
                Reference<Activity> actRef = iterator.next();
                if (actRef != null) {
                    if (actRef.get() != null) {
                        // Where Version.hasL() holds, finishAndRemoveTask also takes the task off
                        // the recent tasks list; otherwise only finish is called.
                        if (Version.hasL()) {
                            actRef.get().finishAndRemoveTask();
                        } else {
                            actRef.get().finish();
                        }
                        // Removal goes through the iterator because removing from the list
                        // directly while iterating would throw ConcurrentModificationException.
                        iterator.remove();
                    }
                }
            }
            //清空缓存
            GlobalReqPackageManager.getInstance().removeAppInfoByTaskId(taskId);
        }
    }

    /**
     * 清空任务栈，排除指定的activity
     */
    @SuppressWarnings("unused")
    public static void clearTaskExclude(int taskId, Activity exclude) {
        // Finishes each live activity in the task except exclude, compared by reference, and
        // removes those entries. Unlike clearTask, it keeps the task key and the cached app info.
        List<Reference<Activity>> needRemove = mCreatActivityMap.get(taskId);
        if (needRemove != null) {
            Iterator<Reference<Activity>> mList = needRemove.iterator();
            Reference<Activity> temp;
            while (mList.hasNext()) {
                temp = mList.next();
                if (temp != null) {
                    if (temp.get() != null) {
                        if (temp.get() != exclude) {
                            temp.get().finish();
                            mList.remove();
                        }

                    }
                }

            }
        }
    }

    /**
     * 获取最后一次创建的Activity
     */
    public static Activity getLastCreateActivity() {
        // Returns null once the activity has been garbage collected.
        if (mLastCreateActivity == null) {
            return null;
        }
        return mLastCreateActivity.get();
    }

    /**
     * 获取当前的Activity
     *
     * @return Activity
     */
    public static Activity getResumeActivity() {
        // Returns null after onActivityPause until the next onActivityResume.
        if (mResumeActivity == null) {
            return null;
        }
        return mResumeActivity.get();
    }


    /**
     * 在Activity 的 onDestory()方法调用
     */
    public static void onActivityDestroyed(@NonNull Activity activity) {
        // Example: the list [A, B] with B destroyed leaves [A]. When A is later destroyed the list
        // is empty and the task key is removed, so existActivity becomes false if that was the
        // only task.
        synchronized (mCreatActivityMap) {
            final int taskId = activity.getTaskId();
            List<Reference<Activity>> activityList = mCreatActivityMap.get(taskId);
            if (activityList != null) {
                removeFromReference(activityList, activity);
                McLogUtil.d("===> remove " + activity.getClass().getSimpleName() + ". task id = " + taskId + " size is " + activityList.size());
                if (activityList.size() == 0) {
                    mCreatActivityMap.remove(taskId);
                }
            }
        }

    }

    /**
     * 在Activity 的 onPause()方法中调用
     */
    public static void onActivityPause(Activity activity) {
        synchronized (mResumeActivityMap) {
            // Any pause clears the resumed field, whichever activity pauses. Android pauses the
            // outgoing activity before resuming the next one, so the following onActivityResume
            // sets the field again.
            mResumeActivity = null;
            final int taskId = activity.getTaskId();
            List<Reference<Activity>> activityList = mResumeActivityMap.get(taskId);
            if (activityList != null) {
                removeFromReference(activityList, activity);
                if (activityList.size() == 0) {
                    mResumeActivityMap.remove(taskId);
                }
            }
        }
    }

    /**
     * 在Activity 的 onResume()方法中调用
     */
    public static void onActivityResume(Activity activity) {
        synchronized (mResumeActivityMap) {
            // Each resume appends an entry and the matching pause removes it through
            // removeFromReference, so isForgroundApp stays true while some activity sits between
            // resume and pause.
            mResumeActivity = new WeakReference<>(activity);
            final int taskId = activity.getTaskId();
            List<Reference<Activity>> activityList = mResumeActivityMap.get(taskId);
            if (activityList == null) {
                activityList = new LinkedList<>();
                activityList.add(new SoftReference<>(activity));
                mResumeActivityMap.put(taskId, activityList);
            } else {
                mResumeActivityMap.get(taskId).add(new SoftReference<>(activity));
            }
        }
    }

    /**
     * 清空所有的Activity
     */
    public static void removeAllActivitys() {
        // clearTask leaves keys in place, so the indexes stay valid during this loop; the map is
        // cleared once at the end.
        for (int i = 0; i < mCreatActivityMap.size(); i++) {
            int taskId = mCreatActivityMap.keyAt(i);
            clearTask(taskId);
        }
        mCreatActivityMap.clear();
    }

    /**
     * 清空非 Activity activity 所在栈的其他栈中的所有Activity
     *
     * @param activity activity
     */
    public static void removeOtherAllActivities(Activity activity) {

        // Each other task is finished by clearTask and its key is dropped; the given activity's
        // own task is left untouched.
        for (int i = 0; i < mCreatActivityMap.size(); i++) {
            int taskId = mCreatActivityMap.keyAt(i);
            if (activity.getTaskId() != taskId) {
                clearTask(taskId);
                mCreatActivityMap.remove(taskId);
                // 删除后下一项移到当前下标
                i--;
            }
        }
    }


    /**
     * 关闭所在栈顶部直到同类Activity为止的所有Activity
     */
    public static void removeTopActivities(Activity activity) {
        // Example: in the task list [Main, Detail, Edit, Preview] with an activity of class
        // Detail, the walk from the end collects Preview, Edit and Detail. It stops at the first
        // element of Detail's class, which is included, and all three are finished. If no element
        // has that class, everything back to the start, or back to the first cleared reference, is
        // finished.
        for (int i = 0; i < mCreatActivityMap.size(); i++) {
            int taskId = mCreatActivityMap.keyAt(i);
            if (activity.getTaskId() == taskId) {
                List<Reference<Activity>> activitys = mCreatActivityMap.get(taskId);
                List<Activity> removeFinishActivity = new ArrayList<>();
                // 1、找到顶部activity列表
                // 2、加入删除队列
                // 3、关闭队列中的Activity
                // j是activitys列表的下标，j 递减
                for (int j = activitys.size() - 1; j >= 0; j--) {
                    // A null or cleared reference ends the walk, so the activities below it are
                    // not finished here.
                    if (activitys.get(j) != null && activitys.get(j).get() != null) {
                        Activity temp = activitys.get(j).get();
                        McLogUtil.i("===> need finish Activity " + temp.getClass().getSimpleName());
                        removeFinishActivity.add(temp);
                        if (temp.getClass().equals(activity.getClass())) {
                            McLogUtil.i("===> find finish Activity return");
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Collecting first and finishing afterwards keeps the list unchanged while j
                // indexes it.
                if (!removeFinishActivity.isEmpty()) {
                    for (Activity act : removeFinishActivity) {
                        act.finish();
                        McLogUtil.i("===> finish Activity " + act.getClass().getSimpleName());
                        removeFromReference(activitys, act);
                    }
                    removeFinishActivity.clear();
                }

                // When the walk took every activity, the task key and its cached app info are
                // dropped, as in clearTask.
                if (activitys.isEmpty()) {
                    mCreatActivityMap.remove(taskId);
                    //清空缓存
                    GlobalReqPackageManager.getInstance().removeAppInfoByTaskId(taskId);
                }
            }
        }
    }


    /**
     * Removes each entry whose activity has the same hashCode as activity. The scan returns at the
     * first null entry or cleared reference, so entries after it are not checked.
     */
    public static void removeFromReference(List<Reference<Activity>> activityList, Activity activity) {
        if (activityList == null || activity == null) {
            return;
        }
        Iterator<Reference<Activity>> it = activityList.iterator();
        while (it.hasNext()) {
            Reference<Activity> entry = it.next();
            if (entry == null) {
                return;
            }
            Activity tempActivity = entry.get();
            if (tempActivity == null) {
                return;
            }
            if (activity.hashCode() == tempActivity.hashCode()) {
                it.remove();
            }
        }
    }


    /**
     * exist Activities
     *
     * @return true if someone activity exist, otherwise false.
     */
    public static boolean existActivity() {
        // True while any task has at least one activity recorded as created and not yet destroyed.
        return mCreatActivityMap.size() > 0;
    }

    /**
     * True while any activity sits between onActivityResume and onActivityPause.
     */
    public static boolean isForgroundApp() {
        return mResumeActivityMap.size() > 0;
    }

    /**
     * 退出
     */
    @SuppressWarnings("unused")
    public static void exit() {
        removeAllActivitys();
    }


    /**
     * 除taskId外 所有的task 结束。
     *
     * @param taskId taskId
     */
    public static void removeOtherTask(int taskId) {

        // Task ids are gathered first and removed after the loop, because removing from the
        // SparseArray inside the index loop would shift the keyAt positions.
        ArrayList<Integer> removeTaskList = new ArrayList<>();
        for (int i = 0; i < mCreatActivityMap.size(); i++) {
            int curTaskId = mCreatActivityMap.keyAt(i);
            if (curTaskId == taskId) {
                continue;
            }
            List<Reference<Activity>> actList = mCreatActivityMap.valueAt(i);
            if (actList != null) {
                for (Reference<Activity> weakRef : actList) {
                    if (weakRef != null && weakRef.get() != null) {
                        // Only finish is called here, whatever the platform version.
                        weakRef.get().finish();
                    }
                }
            }
            removeTaskList.add(curTaskId);
        }

        for (int removeTask : removeTaskList) {
            mCreatActivityMap.remove(removeTask);
            GlobalReqPackageManager.getInstance().removeAppInfoByTaskId(removeTask);
        }
        removeTaskList.clear();
    }
}
