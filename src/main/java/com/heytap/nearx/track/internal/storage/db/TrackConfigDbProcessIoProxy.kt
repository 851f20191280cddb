/*
 * Forwards reads and writes of track module configuration to a config ContentProvider by calling
 * ContentResolver.update. The URI path names the target and the method, and a callback id travels
 * in the ContentValues. Callbacks are kept in a CallbackInvokeManager under that id. A
 * ContentObserver, registered at construction on the provider URI, reads the id, the result type
 * and a Base64 payload from each notification path. It then posts decoding and callback dispatch
 * onto queueTask. moduleIdsCache is replaced on each Set reply and appended to by
 * insertOrUpdateModuleIdData.
 */
package com.heytap.nearx.track.internal.storage.db

import android.content.ContentResolver
import android.content.ContentValues
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.util.Log
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData
import com.heytap.nearx.track.internal.storage.db.TrackProviderKey.MODULECONFIG
import com.heytap.nearx.track.internal.storage.db.TrackProviderKey.SET
import com.heytap.nearx.track.internal.storage.db.TrackProviderKey.UNKNOWN
import com.heytap.nearx.track.internal.storage.db.dao.ITrackConfigDbIo
import com.heytap.nearx.track.internal.utils.Base64Util
import com.heytap.nearx.track.internal.utils.DataTransformUtil
import com.heytap.nearx.track.internal.utils.ProcessUtil

/**
 * 通过配置 ContentProvider 跨进程操作 track 规则配置，操作结果经由 [contentObserver] 回调
 */
internal class TrackConfigDbProcessIoProxy : ITrackConfigDbIo {

    private val callbackInvokeManager: CallbackInvokeManager by lazy {
        CallbackInvokeManager()
    }

    private val contentResolver = GlobalConfigHelper.application.contentResolver

    /**
     * Serial queue for all observer work; every runnable posted here finishes by calling
     * endTask().
     */
    val queueTask: QueueTask = QueueTask()

    /**
     * 模块id缓存
     * <p>
     * queryModuleIds 结果回调时整体替换
     * insertOrUpdateModuleIdData = Set.add(moduleId)
     */
    var moduleIdsCache: HashSet<Long>? = null

    /**
     * The handler uses the main looper, so onChange is delivered on the main thread, and the
     * decoding is moved onto queueTask.
     */
    private val contentObserver = object :
        ContentObserver(Handler(GlobalConfigHelper.application.mainLooper)) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            ("TrackDataDbIO  onChange  isMainProcess :${ProcessUtil.isMainProcess()} " + "and uri is $uri ")
                .printLogForAnalysis("ProcessData")
            uri?.apply {
                // Expected layout: segment 2 is the callback id, 3 the result type tag and 4 the
                // Base64 payload, e.g. .../7/Set/<payload> gives id 7 and a Set reply. toInt()
                // throws if segment 2 is not numeric.
                var pathSegments = this.pathSegments
                val callBackID = pathSegments[2].toInt()
                queueTask.post(object : QueueTask.TaskRunnable() {
                    override fun run() {
                        // The payload is decoded before the tag is checked, so it is decoded for
                        // every branch, including the else branch.
                        val data = Base64Util.base64Decode(pathSegments[4])
                        when (pathSegments[3]) {
                            SET -> {
                                val set = DataTransformUtil.string2Set(data)
                                // Replaces the whole cache with the reply before the callback is
                                // posted.
                                moduleIdsCache = set
                                val callBack = callbackInvokeManager.getArgumentTaskMap(callBackID)
                                // The callback is posted as its own task rather than invoked
                                // inline inside this runnable.
                                queueTask.post(object : QueueTask.TaskRunnable() {
                                    override fun run() {
                                        callBack?.invoke(set)
                                        endTask()
                                    }
                                })
                            }
                            MODULECONFIG -> {
                                // A payload equal to UNKNOWN means no config was found, and the
                                // callback receives null.
                                val config: ModuleConfig? = if (UNKNOWN == data) null else {
                                    DataTransformUtil.json2ITrackMetaBean(data) as ModuleConfig
                                }
                                val callBack = callbackInvokeManager.getArgumentTaskMap(callBackID)
                                queueTask.post(object : QueueTask.TaskRunnable() {
                                    override fun run() {
                                        callBack?.invoke(config)
                                        endTask()
                                    }
                                })
                            }
                            else -> {
                                // Any other tag fires a no-argument task, the kind registered
                                // through joinTaskMap by the insert methods, and runs it inline.
                                callbackInvokeManager.getTask(callBackID)?.invoke()
                            }
                        }
                        endTask()
                    }
                })
            }
        }
    }

    init {
        // notifyForDescendants is true, so changes on any URI below the provider root reach
        // onChange.
        contentResolver.registerContentObserver(
            Uri.parse(TrackProviderKey.ConfigProviderURI), true, contentObserver
        )
    }

    /**
     * 通过[ContentResolver.update]调用配置 ContentProvider
     */
    private fun invokeConfigProvider(path: String, methodName: String, values: ContentValues) {
        // Example: path "42" and method "queryModuleConfig" give
        // "<ConfigProviderURI>/42/queryModuleConfig".
        val trackInsertUri =
            "${TrackProviderKey.ConfigProviderURI}/$path/$methodName"
        // Exceptions from the provider call are only logged, not rethrown to the caller.
        try {
            contentResolver.update(Uri.parse(trackInsertUri), values, null, null)
        } catch (e: Exception) {
            ("invokeConfigProvider $trackInsertUri  and  exception is " + Log.getStackTraceString(
                e
            )).printLogForAnalysis("ProcessData")
        }
    }

    override fun insertOrUpdateModuleConfig(config: ModuleConfig, task: (() -> Unit)?) {
        val values: ContentValues = DataTransformUtil.transformModuleConfig(config)
        // onChange later reads this id from the notification path to find this task.
        values.put(TrackProviderKey.CallBackID, callbackInvokeManager.joinTaskMap(task))
        invokeConfigProvider(
            config.moduleId.toString(), "insertOrUpdateModuleConfig", values
        )
    }

    override fun insertOrUpdateModuleIdData(idData: ModuleIdData, task: (() -> Unit)?) {
        // The cache is appended to only after a queryModuleIds reply has filled it; while it is
        // null it stays null.
        moduleIdsCache?.apply {
            this.add(idData.moduleId)
        }
        val values: ContentValues = DataTransformUtil.transformModuleData(idData)

        values.put(TrackProviderKey.CallBackID, callbackInvokeManager.joinTaskMap(task))
        invokeConfigProvider(
            idData.moduleId.toString(), "insertOrUpdateModuleIdData", values
        )
    }

    override fun queryModuleConfig(moduleId: Long, callBack: ((ModuleConfig?) -> Unit)?) {
        val values = ContentValues()
        values.put(TrackProviderKey.CallBackID, callbackInvokeManager.joinArgumentTaskMap(callBack))
        invokeConfigProvider(moduleId.toString(), "queryModuleConfig", values)
    }

    override fun queryModuleIds(callBack: (Set<Long>?) -> Unit) {
        val values = ContentValues()
        values.put(TrackProviderKey.CallBackID, callbackInvokeManager.joinArgumentTaskMap(callBack))
        // The fixed segment "moduleId" stands in the target position because the query covers no
        // single module.
        invokeConfigProvider("moduleId", "queryModuleIds", values)
    }
}
