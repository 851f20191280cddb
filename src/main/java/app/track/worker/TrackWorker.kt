/*
 * Queues tracking work for one app id onto a dedicated background thread and runs it there one
 * message at a time. Public send methods build a Message carrying the app id in arg1, a data type
 * in arg2 and an optional payload in obj. They pass it to sendImmediately or sendDelayed, which
 * share a lock and skip a message whose code is already queued. UploadHandler decodes each message
 * on the worker thread and dispatches it to the TrackUploadManager given at construction or to
 * TrackApi.
 */
package app.track.worker

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.oplus.nearx.track.TrackApi
import com.oplus.nearx.track.internal.common.DataType
import com.oplus.nearx.track.internal.common.UploadType
import com.oplus.nearx.track.internal.record.TrackBean
import com.oplus.nearx.track.internal.upload.TrackUploadManager
import com.oplus.nearx.track.internal.utils.s_2

class TrackWorker(private val appId: Long, trackUploadManager: TrackUploadManager) {
    /**
     * Guards the check-then-send in both send paths, so two threads cannot each see no queued
     * message and both enqueue one.
     */
    private val lock = Any()

    /**
     * The thread is started inside apply before its looper is read, because a HandlerThread yields
     * no looper until it runs; its name embeds appId and 5 is passed as its priority.
     */
    private val handler: Handler = UploadHandler(
            HandlerThread(
                    "com.oplus.nearx.track.internal.upload.TrackUploadManager.Worker.$appId",
                    5
            ).apply { start() }.looper,
            trackUploadManager
    )
    /**
     * Runs on the worker thread, so messages are handled strictly in queue order and never
     * concurrently.
     */
    private class UploadHandler(looper: Looper, private val uploadManager: TrackUploadManager) :
            Handler(looper) {
        override fun handleMessage(msg: Message) {
            try {
                // arg1 holds appId narrowed by toInt on the sending side, so only its low 32 bits
                // come back here.
                val appId = msg.arg1.toLong()
                val dataType = msg.arg2
                s_2.b().b("Worker", "appId[$appId] do upload messageId=[${msg.what}]")
                when (msg.what) {
                    // Record messages need a TrackBean in obj; any other type throws
                    // ClassCastException, which the catch below absorbs.
                    TrackWorker.MSG_RECORD                -> uploadManager.a(msg.obj as TrackBean)

                    // The four timing codes all make the same call; the separate codes only keep
                    // BIZ and non-BIZ, immediate and delayed requests from deduplicating against
                    // each other.
                    TrackWorker.MSG_UPLOAD_TIMING         -> {
                        uploadManager.g(UploadType.TIMING.value(), dataType)
                    }
                    TrackWorker.MSG_UPLOAD_TIMING_BIZ     -> {
                        uploadManager.g(UploadType.TIMING.value(), dataType)
                    }
                    TrackWorker.MSG_UPLOAD_TIMING_DEL     -> {
                        uploadManager.g(UploadType.TIMING.value(), dataType)
                    }
                    TrackWorker.MSG_UPLOAD_TIMING_BIZ_DEL -> {
                        uploadManager.g(UploadType.TIMING.value(), dataType)
                    }

                    // Likewise the four data codes all pass HASH with the message's dataType.
                    TrackWorker.MSG_UPLOAD_DATA          -> uploadManager.g(
                            UploadType.HASH.value(),
                            dataType
                    )
                    TrackWorker.MSG_UPLOAD_BIZ_DATA      -> {
                        uploadManager.g(UploadType.HASH.value(), dataType)
                    }
                    TrackWorker.MSG_UPLOAD_DATA_DEL      -> {
                        uploadManager.g(UploadType.HASH.value(), dataType)
                    }
                    TrackWorker.MSG_UPLOAD_BIZ_DATA_DEL  -> {
                        uploadManager.g(UploadType.HASH.value(), dataType)
                    }

                    TrackWorker.MSG_FLUSH -> uploadManager.e()

                    // Product messages carry productId in obj and the data type in arg2; both
                    // codes take the same path.
                    NOTIFY_UPDATE_IMMEDIATE -> {
                        val productId = msg.obj as String
                        s_2.b().b(
                            "Worker",
                            "do delay notifyUpdate($productId, $dataType)"
                        )
                        TrackApi.w.i(appId).x().q(productId, dataType)
                    }

                    NOTIFY_UPDATE_DELAY -> {
                        val productId = msg.obj as String
                        s_2.b().b(
                            "Worker",
                            "do delay notifyUpdate($productId, $dataType)"
                        )
                        TrackApi.w.i(appId).x().q(productId, dataType)
                    }
                    else -> s_2.b().j(
                        "Worker",
                        "Unexpected message received by TrackData worker: $msg")
                }
            } catch (e: RuntimeException) {
                // Catching RuntimeException keeps one failing message from escaping handleMessage
                // and stopping the looper thread, so later messages still run.
                s_2.b().j("Worker", "Worker throw an unhandled exception", e)
            }
        }
    }

    private fun sendImmediately(message: Message) {
        synchronized(lock) {
            if (handler == null) {
                s_2.b().j(
                    "Worker",
                    "Dead worker dropping a message: ${message.what}"
                )
            } else {
                // Every code except MSG_RECORD is coalesced: if one with the same what is still
                // waiting, this one is dropped. A message already being handled has left the
                // queue, so a new one can follow it.
                if (MSG_RECORD != message.what &&
                        handler.hasMessages(message.what)
                ) {
                    // Same message already queued: drop this one
                } else {
                    s_2.b().b(
                        "Worker",
                        "appId=[${appId}] send immediately messageId=[${message.what}]" +
                                "---current thread[${Thread.currentThread()}]"
                    )

                    handler.sendMessage(message)
                }
            }
        }
    }

    private fun sendDelayed(message: Message, delay: Long) {
        synchronized(lock) {
            if (handler == null) {
                s_2.b().j(
                    "Worker",
                    "Dead worker dropping a message: ${message.what}"
                )
            } else {
                // Unlike sendImmediately, no code is exempt, and a pending delayed message keeps
                // its original due time. Example: sendDelayedData(5000, x) at t=0 and again at
                // t=2000 with the same x leaves one message due at t=5000.
                if (handler.hasMessages(message.what)) {
                    s_2.b().j(
                        "Worker",
                        "appId=[${appId}] mHandler has Messages what: ${message.what}"
                    )
                } else {
                    s_2.b().b(
                        "Worker",
                        "appId=[${appId}] delay $delay" +
                                "ms send messageId=[${message.what}]---" +
                                "current thread[${Thread.currentThread()}]"
                    )

                    handler.sendMessageDelayed(message, delay)
                }
            }
        }
    }

    /**
     * Deduplication looks only at msgWhat, so a second product sent with the same code while the
     * first waits is dropped even if its productId differs.
     */
    fun sendDelayedProduct(msgWhat: Int, delay: Long, productId: String, dataType: Int) {
        val message = Message.obtain()
        message.what = msgWhat
        message.arg1 = appId.toInt()
        message.arg2 = dataType
        message.obj = productId
        sendDelayed(message, delay)
    }

    fun sendFlush() {
        val message = Message.obtain()
        message.what = MSG_FLUSH
        message.arg1 = appId.toInt()
        sendImmediately(message)
    }

    /**
     * Never coalesced, so each bean is queued and handled in call order.
     */
    fun sendTrackBean(trackBean: TrackBean) {
        val message = Message.obtain()
        message.what = MSG_RECORD
        message.obj = trackBean
        message.arg1 = appId.toInt()
        sendImmediately(message)
    }

    fun sendDelayedData(delay: Long, dataType: Int) {
        val message = Message.obtain()
        // BIZ maps to 301 and any other data type to 311, so the two kinds wait independently.
        message.what = if (dataType == DataType.BIZ.value()) {
            MSG_UPLOAD_BIZ_DATA_DEL
        } else {
            MSG_UPLOAD_DATA_DEL
        }
        message.arg1 = appId.toInt()
        message.arg2 = dataType
        sendDelayed(message, delay)
    }

    fun sendData( dataType: Int) {
        val message = Message.obtain()
        message.what = if (dataType == DataType.BIZ.value()) {
            MSG_UPLOAD_BIZ_DATA
        } else {
            MSG_UPLOAD_DATA
        }
        message.arg1 = appId.toInt()
        message.arg2 = dataType
        sendImmediately(message)
    }

    fun sendDelayedTiming(delay: Long, dataType: Int) {
        val message = Message.obtain()
        message.what = if (dataType == DataType.BIZ.value()) {
            MSG_UPLOAD_TIMING_BIZ_DEL
        } else {
            MSG_UPLOAD_TIMING_DEL
        }
        message.arg1 = appId.toInt()
        message.arg2 = dataType
        sendDelayed(message, delay)
    }

    fun sendTiming(dataType: Int) {
        val message = Message.obtain()
        message.what = if (dataType == DataType.BIZ.value()) {
            MSG_UPLOAD_TIMING_BIZ
        } else {
            MSG_UPLOAD_TIMING
        }
        message.arg1 = appId.toInt()
        message.arg2 = dataType
        sendImmediately(message)
    }

    /**
     * Each pair differs by 1 between the immediate and the delayed (_DEL) code, and BIZ and
     * non-BIZ variants differ by 10.
     */
    companion object {
        private const val MSG_RECORD = 10
        private const val NOTIFY_UPDATE_IMMEDIATE = 1281
        private const val NOTIFY_UPDATE_DELAY = 50351

        private const val MSG_UPLOAD_TIMING_BIZ = 100
        private const val MSG_UPLOAD_TIMING_BIZ_DEL = 101

        private const val MSG_UPLOAD_TIMING = 110
        private const val MSG_UPLOAD_TIMING_DEL = 111


        private const val MSG_UPLOAD_BIZ_DATA_DEL = 301
        private const val MSG_UPLOAD_DATA_DEL = 311

        private const val MSG_UPLOAD_BIZ_DATA = 300
        private const val MSG_UPLOAD_DATA = 310

        private const val MSG_FLUSH = 400
    }
}
