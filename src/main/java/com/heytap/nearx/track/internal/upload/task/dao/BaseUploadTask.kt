/*
 * Runs as a queue task that uploads one tier of a module's events. run checks isCtaOpen and the
 * network, then takes the upload URL from the module config or a system property. uploadBatch
 * reads a batch of stored events, asks the module's health checker for permission, packs the
 * common head, posts the head and events as JSON, and records the result in the health checker.
 * Each path ends in endTask, except a large successful batch, which starts another round instead.
 */
package com.heytap.nearx.track.internal.upload.task.dao

import android.net.Uri
import com.heytap.nearx.track.NetworkAdapterHelper
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.TrackRequest
import com.heytap.nearx.track.internal.common.content.ContextManager
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.common.troublectrl.HealthChecker.HealthState
import com.heytap.nearx.track.internal.common.troublectrl.HealthLevel
import com.heytap.nearx.track.internal.extension.isCtaOpen
import com.heytap.nearx.track.internal.extension.logger
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * Uploads the stored events of one tier of a module in batches to the module's upload URL: a batch
 * that the server takes is removed and the next one follows; a failed batch stays stored with its
 * try count raised, and waits for the next upload.
 */
internal abstract class BaseUploadTask<T : ITrackMetaBean>(
    val moduleId: Long,
    private val clazz: Class<T>
) : QueueTask.TaskRunnable() {

    /** Whether this tier may upload on the current network. */
    protected open fun isNetworkAllowed(): Boolean = true

    override fun run() {
        // Ending here without a query leaves the events stored for a later run.
        if (!isCtaOpen() || !isNetworkAllowed()) {
            endTask()
            return
        }
        ContextManager.instance.getTrackContextConfig(moduleId) { config ->
            val url = config?.uploadUrl?.takeIf { it.isNotEmpty() } ?: defaultUploadUrl()
            if (url.isEmpty()) {
                logger.w(TAG, "moduleId=[$moduleId] has no upload url, events stay stored")
                endTask()
            } else {
                uploadBatch(url)
            }
        }
    }

    private fun uploadBatch(url: String) {
        val dbIO = TrackDbManager.instance.getModuleTrackDbIO(moduleId)
        dbIO.queryTrackMetaBeanList(0L, BATCH_SIZE, clazz) { list ->
            if (list.isEmpty()) {
                endTask()
                return@queryTrackMetaBeanList
            }
            val healthChecker = TrackContext.get(moduleId).healthChecker
            // The host part of the URL keys the health check; a URL without a host passes an empty
            // string.
            healthChecker.applyForUpload(list.size, Uri.parse(url).host.orEmpty()) { allow ->
                if (!allow) {
                    endTask()
                } else {
                    TrackParseUtil.packCommonHead(moduleId) { head ->
                        val success = send(url, head, list)
                        healthChecker.updateHealthLevel(
                            HealthState(if (success) HealthLevel.HEALTH else HealthLevel.LIGHT, System.currentTimeMillis())
                        )
                        logger.d(TAG, "moduleId=[$moduleId] uploaded ${list.size} ${clazz.simpleName}: success=[$success]")
                        if (success) {
                            dbIO.removeTrackMetaBeanList(list) {
                                // Example: if 100 events come back and are removed, uploadBatch
                                // queries again; if 40 come back, the task ends after they are
                                // removed.
                                if (list.size >= BATCH_SIZE) uploadBatch(url) else endTask()
                            }
                        } else {
                            // A failed batch is not removed: its try count is raised and the task
                            // ends, so it is not retried in this run.
                            dbIO.updateUploadtryCount(list) { endTask() }
                        }
                    }
                }
            }
        }
    }

    private fun send(url: String, head: JSONObject, list: List<T>): Boolean {
        val events = JSONArray()
        list.forEach { events.put(toJson(it)) }
        val body = JSONObject().put("head", head).put("body", events).toString()
        val request = TrackRequest(
            url, "POST", mapOf("Content-Type" to "application/json; charset=UTF-8"),
            body = body, bodyHandler = { it.toByteArray() }
        )
        // A module's own adapter from networkAdapterMap takes priority; otherwise the default
        // adapter sends the request.
        val adapter = GlobalConfigHelper.networkAdapterMap[moduleId] ?: NetworkAdapterHelper.getDefault()
        return runCatching { adapter.sendRequest(request).isSuccess }.getOrDefault(false)
    }

    private fun toJson(bean: ITrackMetaBean): JSONObject = JSONObject().apply {
        put("\$eventType", bean.eventType)
        put("\$eventId", bean.eventId)
        put("\$eventTime", bean.eventTime)
        put("\$eventCount", bean.eventCount)
        put("\$sessionId", bean.sessionId)
        put("\$access", bean.access)
        put("\$sequenceId", bean.sequenceId)
        put("\$uploadTryCount", bean.uploadTryCount)
        // eventInfo and eventExtField go out as nested objects; empty or unparsable text becomes
        // null, and putting null leaves the key out.
        put("\$eventInfo", parseObject(bean.eventInfo))
        put("\$eventExtField", parseObject(bean.eventExtField))
    }

    private fun parseObject(text: String): JSONObject? =
        if (text.isEmpty()) null else runCatching { JSONObject(text) }.getOrNull()

    companion object {
        private const val TAG = "UploadTask"
        // BATCH_SIZE also decides when uploadBatch loops: only a successful batch at least this
        // large leads to another query.
        const val BATCH_SIZE = 100

        /**
         * A module that sets no upload URL uploads to the "track/upload" endpoint of the server
         * that the setting "backend.server.url" names; without it the events stay stored.
         */
        fun defaultUploadUrl(): String =
            System.getProperty("backend.server.url")?.takeIf { it.isNotEmpty() }?.let { "${it}track/upload" } ?: ""
    }
}
