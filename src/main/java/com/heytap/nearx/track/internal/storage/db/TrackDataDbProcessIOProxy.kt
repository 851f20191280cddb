/*
 * Relays one module's track-data storage operations to a content provider under DataProviderURI
 * instead of touching the database directly. Writes are sent with contentResolver.update, carrying
 * ContentValues and a numeric callback id. Reads use contentResolver.query and rebuild beans or
 * account rows from the cursor by column position. Every operation except insertOrUpdateAccount is
 * posted to a QueueTask and calls endTask when it finishes. The provider reports write results by
 * notifying a child URI, which the observer registered in init decodes to run the callback stored
 * in CallbackInvokeManager.
 */
package com.heytap.nearx.track.internal.storage.db

import android.content.ContentValues
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.storage.data.TrackAccountData
import com.heytap.nearx.track.internal.storage.data.TrackCoreAllNetBean
import com.heytap.nearx.track.internal.storage.data.TrackCoreWifiBean
import com.heytap.nearx.track.internal.storage.data.TrackNotCoreBean
import com.heytap.nearx.track.internal.storage.data.TrackRealTimeBean
import com.heytap.nearx.track.internal.storage.db.dao.ITrackDataDbIO
import com.heytap.nearx.track.internal.utils.Base64Util
import com.heytap.nearx.track.internal.utils.DataTransformUtil
import com.heytap.nearx.track.internal.utils.ProcessUtil
import com.heytap.nearx.track.internal.utils.TrackParseUtil

import org.json.JSONObject

class TrackDataDbProcessIOProxy(val moduleId: Long) : ITrackDataDbIO {


    /**
     * Queue that runs the posted provider calls and the observer's callback dispatch; each posted
     * runnable must call endTask on every path it takes.
     */
    private val queueTask = QueueTask()

    /**
     * Holds callbacks keyed by the integer id sent to the provider as "callbackID", so the
     * observer can look them up later.
     */
    private val callbackInvokeManager by lazy {
        CallbackInvokeManager()
    }

    private val contentResolver = GlobalConfigHelper.application.contentResolver

    /**
     * The Handler on the main looper means onChange runs on the main thread; the real work is then
     * handed to queueTask.
     */
    private val contentObserver by lazy {
        // Receives results from the data provider: path segments are callback id, result type and Base64 result
        object : ContentObserver(Handler(GlobalConfigHelper.application.mainLooper)) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                super.onChange(selfChange, uri)
                "TrackDataDbIO  onChange  isMainProcess :${ProcessUtil.isMainProcess()} and uri is $uri ".printLogForAnalysis(
                    TAG
                )
                uri?.let {
                    // The third path segment is the callback id; a URI with fewer segments or a
                    // non-numeric id throws here, before anything is queued.
                    val callBackID = it.pathSegments[2].toInt()
                    queueTask.post(object : QueueTask.TaskRunnable() {
                        override fun run() {
                            var msg = Base64Util.base64Decode(it.pathSegments[4])
                            // The fourth segment names the result type: "Int" results go to the
                            // argument callback map, and any other type runs the no-argument task
                            // for the same id.
                            when (it.pathSegments[3]) {
                                "Int" -> {
                                    // An empty message or "unknown" becomes null rather than a
                                    // number, e.g. "3" gives 3 and "unknown" gives null.
                                    val result: Int? = if (TextUtils.isEmpty(msg) || msg == "unknown") null else msg.toInt()
                                    with(callbackInvokeManager.getArgumentTaskMap(callBackID)) {
                                        this?.invoke(result)
                                    }
                                }
                                else -> {
                                    with(callbackInvokeManager.getTask(callBackID)) {
                                        this?.invoke()
                                    }
                                }
                            }
                            endTask()
                        }
                    })
                }


            }
        }
    }

    init {
        // notifyForDescendants is true, so changes on any URI under DataProviderURI reach the
        // observer, including the per-callback result URIs; this also forces the lazy observer to
        // be created.
        contentResolver.registerContentObserver(Uri.parse(TrackProviderKey.DataProviderURI), true, contentObserver)
    }

    /**
     * Any exception from the provider is logged and swallowed, so callers receive no error and a
     * registered callback for that id is simply never invoked.
     */
    private fun invokeDataProvider(moduleKey: String, method: String, values: ContentValues) {
        // <dataProviderURI>/<moduleKey>/<method>
        var url = TrackProviderKey.DataProviderURI + "/" + moduleKey + "/" + method
        try {
            contentResolver.update(Uri.parse(url), values, null, null)
        } catch (e: Exception) {
            ("invokeDataProvider " + url + "  and  " + "exception is " + Log.getStackTraceString(e)).printLogForAnalysis(TAG)
        }
    }


    /**
     * Queued like the other operations, so the close request reaches the provider only after
     * everything posted before it.
     */
    override fun close() {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                invokeDataProvider(moduleId.toString(), "close", ContentValues())
                endTask()
            }
        })
    }


    /**
     * Runs on the caller's thread rather than through queueTask, so it is not ordered with the
     * queued operations and has no callback.
     */
    override fun insertOrUpdateAccount(trackAccountData: TrackAccountData) {
        var values: ContentValues = DataTransformUtil.transformTrackAccountData(trackAccountData)
        invokeDataProvider(moduleId.toString(), "insertOrUpdateAccount", values)
    }


    override fun insertTrackMetaBeanList(beanList: List<ITrackMetaBean>, callBack: ((Int) -> Unit)?) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                var values = ContentValues()
                // The returned id travels with the request; the provider echoes it in the
                // notification URI so the matching callback can be found.
                var id = callbackInvokeManager.joinArgumentTaskMap(callBack)
                // Payload layout: "size" holds the count and keys "0" to size-1 hold each bean's
                // JSON, e.g. two beans give size=2 and keys "0" and "1"; an empty list sends
                // size=0 and no bean keys.
                values.put("size", beanList.size)
                for (i in 0 until beanList.size) {
                    values.put("$i", DataTransformUtil.coverITrackMetaBean2Json(beanList[i]))
                }
                values.put("callbackID", id)
                invokeDataProvider(
                    moduleId.toString(),
                    "insertTrackMetaBeanList", values
                )
                endTask()
            }
        })

    }

    override fun <T : ITrackMetaBean> queryTrackMetaBeanList(
        startIndex: Long,
        limit: Int,
        clazz: Class<T>,
        callBack: (List<T>) -> Unit
    ) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                // Query parameters are carried in the path: module id, start index, limit and the
                // full class name.
                var url = TrackProviderKey.DataProviderURI + "/queryTrackMetaBeanList/$moduleId/$startIndex/$limit/${clazz.name}"
                var cursor = contentResolver.query(Uri.parse(url), null, null, null, null)
                "TrackDataDbIO  queryTrackMetaBeanList  isMainProcess :${ProcessUtil.isMainProcess()} and cursor is $cursor ".printLogForAnalysis(
                    TAG
                )
                // If the provider returns no cursor, the callback is never called, though endTask
                // still runs.
                cursor?.let {
                    val list = ArrayList<T>()
                    while (it.moveToNext()) {
                        var jsonObject = JSONObject()
                        // Columns are read by position 0 to 10, so the provider's column order
                        // must match these field names exactly.
                        jsonObject.put("_id", it.getLong(0))
                        jsonObject.put("eventType", it.getString(1))
                        jsonObject.put("eventId", it.getString(2))
                        jsonObject.put("eventTime", it.getLong(3))
                        jsonObject.put("eventCount", it.getLong(4))
                        jsonObject.put("access", it.getString(5))
                        jsonObject.put("sequenceId", it.getString(6))
                        jsonObject.put("uploadTryCount", it.getString(7))
                        jsonObject.put("sessionId", it.getString(8))
                        jsonObject.put("eventInfo", it.getString(9))
                        jsonObject.put("eventExtField", it.getString(10))


                        // Only the three named classes are matched; any other class,
                        // TrackNotCoreBean included, is parsed as TrackNotCoreBean.
                        var trackMetaBean: ITrackMetaBean? = if (clazz == TrackCoreWifiBean::class.java) {
                            TrackParseUtil.convertToClassInstanceByField(jsonObject.toString(), TrackCoreWifiBean::class.java)
                        }else if (clazz == TrackCoreAllNetBean::class.java) {
                            TrackParseUtil.convertToClassInstanceByField(jsonObject.toString(), TrackCoreAllNetBean::class.java)
                        }else if (clazz == TrackRealTimeBean::class.java) {
                            TrackParseUtil.convertToClassInstanceByField(jsonObject.toString(), TrackRealTimeBean::class.java)
                        }else {
                            TrackParseUtil.convertToClassInstanceByField(jsonObject.toString(), TrackNotCoreBean::class.java)
                        }

                        // Unchecked cast to T; the list holds whatever bean type the branch above
                        // produced.
                        list.add(trackMetaBean as T)
                    }
                    it.close()
                    callBack(list)
                }
                endTask()
            }
        })

    }



    /**
     * Sends the same size-plus-indexed-JSON payload as the insert, with a callback id for the
     * provider's reply.
     */
    override fun removeTrackMetaBeanList(beanList: List<ITrackMetaBean>, callBack: ((Int) -> Unit)?) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                var values = ContentValues()
                var id = callbackInvokeManager.joinArgumentTaskMap(callBack)
                values.put("size", beanList.size)
                for (i in 0 until beanList.size) {
                    values.put("$i", DataTransformUtil.coverITrackMetaBean2Json(beanList.get(i)))
                }
                values.put("callbackID", id)

                invokeDataProvider(moduleId.toString(), "removeTrackMetaBeanList", values)
                endTask()
            }
        })

    }

    /**
     * Same payload shape as the insert and remove requests; only the method name in the URI
     * differs.
     */
    override fun updateUploadtryCount(beanList: List<ITrackMetaBean>, callBack: ((Int) -> Unit)?) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                var values = ContentValues()
                var id = callbackInvokeManager.joinArgumentTaskMap(callBack)
                values.put("size", beanList.size)
                for (i in 0 until beanList.size) {
                    values.put(
                        "$i",
                        DataTransformUtil.coverITrackMetaBean2Json(beanList.get(i))
                    )
                }
                values.put("callbackID", id)

                invokeDataProvider(moduleId.toString(), "updateUploadtryCount", values)
                endTask()
            }
        })
    }


    override fun clearOverdueData(overdueTime: Long, callBack: ((Int) -> Unit)?) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                // The provider request is built inside the NTP callback, and endTask is called
                // there too, so it runs only once the time is obtained and the provider has been
                // invoked.
                NtpHelper.getTimeAsync {
                    var values = ContentValues()
                    var id = callbackInvokeManager.joinArgumentTaskMap(callBack)
                    // Both the NTP time and the overdue threshold are sent, leaving the provider
                    // to decide which rows count as overdue.
                    values.put("ntpTime", it)
                    values.put("overdueTime", overdueTime)
                    values.put("callbackID", id)
                    invokeDataProvider(moduleId.toString(), "clearOverdueData", values)
                    endTask()
                }
            }
        })
    }

    override fun clearOverdueNotCoreData(overdueTime: Long, callBack: ((Int) -> Unit)?) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                // Same flow as clearOverdueData, sent under the "clearOverdueNotCoreData" method
                // name.
                NtpHelper.getTimeAsync {
                    var values = ContentValues()
                    var id = callbackInvokeManager.joinArgumentTaskMap(callBack)
                    values.put("ntpTime", it)
                    values.put("overdueTime", overdueTime)
                    values.put("callbackID", id)
                    invokeDataProvider(moduleId.toString(), "clearOverdueNotCoreData", values)
                    endTask()
                }
            }
        })
    }

    override fun takeoutAccountToUpload(
        limit: Int,
        callBack: (List<TrackAccountData>) -> Unit
    ) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                NtpHelper.getTimeAsync {


                    // The NTP time sits in the path between the module id and the limit, e.g.
                    // "/takeoutAccountToUpload/7/<time>/50" for module 7 and limit 50.
                    var url =
                        TrackProviderKey.DataProviderURI + "/takeoutAccountToUpload/$moduleId/$it/$limit"
                    var cursor = contentResolver.query(Uri.parse(url), null, null, null, null)
                    "TrackDataDbIO  takeoutAccountToUpload  isMainProcess :${ProcessUtil.isMainProcess()} and cursor is $cursor ".printLogForAnalysis(
                        TAG
                    )
                    // As with the meta-bean query, a null cursor skips the callback entirely.
                    cursor?.let {

                        val list = ArrayList<TrackAccountData>()
                        while (it.moveToNext()) {
                            // Columns 0 to 6 are read by position in the order the
                            // TrackAccountData constructor takes them; profileSource is the only
                            // string column.
                            val _id = it.getLong(0)
                            val uid = it.getLong(1)
                            val createTime = it.getLong(2)
                            val updateTime = it.getLong(3)
                            val uploadTime = it.getLong(4)
                            val uploadTryCount = it.getLong(5)
                            val profileSource = it.getString(6)
                            val trackAccountData = TrackAccountData(
                                _id,
                                uid,
                                createTime,
                                updateTime,
                                uploadTime,
                                uploadTryCount,
                                profileSource
                            )
                            list.add(trackAccountData)
                        }

                        it.close()
                        callBack(list)
                    }
                    endTask()
                }
            }
        })
    }

    companion object {
        /**
         * Log tag passed to printLogForAnalysis for every message in this class.
         */
        private const val TAG = "ProcessData"
    }


}
