package com.heytap.trace

/**
 * One traced call as the app trace uploads it (IAppTrace.uploadTrace): its method name, trace id
 * and level, the server address, end time, status, error, and named attachments (timings, uri).
 */
class TraceSegment(var methodName: String, val traceId: String?, val level: String?) {
    var serverIp: String = ""
    var endTime: Long = 0L
    var status: String = ""
    var errorMsg: String = ""
    val attachments = LinkedHashMap<String, String>()

    fun addAttachment(key: String, value: String) {
        attachments[key] = value
    }

    override fun toString() =
        "TraceSegment(methodName=$methodName, traceId=$traceId, level=$level, serverIp=$serverIp, " +
            "endTime=$endTime, status=$status, errorMsg=$errorMsg, attachments=$attachments)"
}
