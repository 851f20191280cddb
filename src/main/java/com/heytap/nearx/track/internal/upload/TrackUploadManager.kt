/*
 * Dispatches uploads of recorded track data per module, splitting each round into realtime, core,
 * sub-core and not-core tasks. A round starts from the companion entry points or from the app
 * moving to background, which fetches every known module id and uploads them all. Each module gets
 * its own set of four QueueTask instances, created lazily and kept in a shared concurrent map, so
 * tasks of one kind for one module always go to the same queue. The four task-posting steps do
 * nothing when isCtaOpen() is false.
 */
package com.heytap.nearx.track.internal.upload

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.common.AppLifeManager
import com.heytap.nearx.track.internal.common.IGoBackGroundListener
import com.heytap.nearx.track.internal.common.content.ContextManager
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.extension.isCtaOpen
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.upload.task.CoreUploadTask
import com.heytap.nearx.track.internal.upload.task.NotCoreUploadTask
import com.heytap.nearx.track.internal.upload.task.RealtimeUploadTask
import com.heytap.nearx.track.internal.upload.task.SubCoreUploadTask
import com.heytap.nearx.track.internal.upload.task.dao.BaseUploadTask
import java.util.concurrent.ConcurrentHashMap

class TrackUploadManager private constructor() {
    /**
     * Holds one queue per task kind for a single module; execute picks among them by the task's
     * exact class.
     */
    class UploadTaskQueue {
        val realtimeQueueTask: QueueTask = QueueTask()
        val coreQueueTask: QueueTask = QueueTask()
        val subCoreQueueTask: QueueTask = QueueTask()
        val notCoreQueueTask: QueueTask = QueueTask()
    }

    /**
     * Registers a background listener so that moving the app to background triggers a full upload
     * round.
     */
    private fun addGotoBackgroundListener() {
        AppLifeManager.getInstance().addListener(object : IGoBackGroundListener {
            override fun gotoBackground() {
                uploadAll()
            }
        })
    }

    /*****************************************上传埋点数据******************************************/

    private fun uploadAll() {
        // Module ids arrive through a callback; a null set means no upload happens for this round.
        ContextManager.instance.getTrackModuleIdList { moduleIds: Set<Long>? ->
            if (null != moduleIds) {
                uploadModule(moduleIds)
            }
        }
    }

    private fun resetRecordCountAndTime(moduleIds: Iterable<Long>) {
        // toList() copies the ids first, so the loop walks a fixed list.
        for (moduleId in moduleIds.toList()) {
            TrackContext.get(moduleId).resetRecordCountAndTime()
        }
    }

    private fun uploadModule(moduleIds: Iterable<Long>) {
        // Counts and times are reset before any task is posted, even when isCtaOpen() then blocks
        // every task.
        resetRecordCountAndTime(moduleIds)
        // The tasks go to separate queues, so this order fixes only when each task is posted, not
        // when it finishes.
        uploadModuleRealtime(moduleIds)
        uploadModuleCore(moduleIds)
        uploadModuleSubCore(moduleIds)
        uploadModuleNotCore(moduleIds)
    }

    private fun uploadModuleRealtime(moduleIds: Iterable<Long>) {
        if (!isCtaOpen()) {
            return
        }
        for (moduleId in moduleIds.toList()) {
            printLogForAnalysis("moduleId=[$moduleId], uploadModuleRealtime", "UploadTaskStart")
            execute(RealtimeUploadTask(moduleId))
        }
    }

    private fun uploadModuleCore(moduleIds: Iterable<Long>) {
        if (!isCtaOpen()) {
            return
        }
        for (moduleId in moduleIds.toList()) {
            printLogForAnalysis("moduleId=[$moduleId], uploadModuleCore", "UploadTaskStart")
            execute(CoreUploadTask(moduleId))
        }
    }

    private fun uploadModuleSubCore(moduleIds: Iterable<Long>) {
        if (!isCtaOpen()) {
            return
        }
        for (moduleId in moduleIds.toList()) {
            printLogForAnalysis("moduleId=[$moduleId], uploadModuleSubCore", "UploadTaskStart")
            execute(SubCoreUploadTask(moduleId))
        }
    }

    private fun uploadModuleNotCore(moduleIds: Iterable<Long>) {
        if (!isCtaOpen()) {
            return
        }
        for (moduleId in moduleIds.toList()) {
            printLogForAnalysis("moduleId=[$moduleId], uploadModuleNotCore", "UploadTaskStart")
            execute(NotCoreUploadTask(moduleId))
        }
    }

    companion object {

        /**
         * The single instance, built together with the companion; the constructor is private.
         */
        val instance: TrackUploadManager = TrackUploadManager()
        /**
         * Keyed by module id; this class adds entries but never removes them.
         */
        private val queuesMap = ConcurrentHashMap<Long, UploadTaskQueue>()

        /**
         * Matching on javaClass is exact, so a subclass of one of the four task types reaches the
         * else branch and throws IllegalArgumentException.
         */
        private fun <T : BaseUploadTask<*>> execute(task: T) {
            val uploadTaskQueue = getUploadTaskQueue(task.moduleId)
            val queueTask: QueueTask
            when (task.javaClass) {
                RealtimeUploadTask::class.java -> // 拿到具体 task 队列
                    queueTask = uploadTaskQueue.realtimeQueueTask
                CoreUploadTask::class.java -> queueTask = uploadTaskQueue.coreQueueTask
                SubCoreUploadTask::class.java -> queueTask = uploadTaskQueue.subCoreQueueTask
                NotCoreUploadTask::class.java -> queueTask = uploadTaskQueue.notCoreQueueTask
                else -> throw IllegalArgumentException("Not exists the task of " + task.javaClass.name)
            }
            queueTask.post(task)
        }

        /**
         * Synchronized so that two first requests for the same module do not build competing queue
         * sets; putIfAbsent keeps the first stored entry, and the read after it returns that
         * entry.
         */
        @Synchronized
        private fun generateUploadTaskQueue(moduleId: Long): UploadTaskQueue {
            //允许多次增加
            if (null == queuesMap[moduleId]) {
                queuesMap.putIfAbsent(moduleId, UploadTaskQueue())
            }
            return queuesMap[moduleId]!!
        }

        private fun getUploadTaskQueue(moduleId: Long): UploadTaskQueue {
            // The lookup runs without the lock, and only a missing module goes through the
            // synchronized creator.
            return queuesMap[moduleId] ?: generateUploadTaskQueue(moduleId)
        }

        /**
         * These companion functions are the static entry points and delegate to the single
         * instance.
         */
        fun uploadModuleRealtime(moduleIds: Iterable<Long>) {
            TrackUploadManager.instance.uploadModuleRealtime(moduleIds)
        }

        fun uploadModule(moduleIds: Iterable<Long>) {
            TrackUploadManager.instance.uploadModule(moduleIds)
        }

        fun addGotoBackgroundListener() {
            TrackUploadManager.instance.addGotoBackgroundListener()
        }
    }
}
