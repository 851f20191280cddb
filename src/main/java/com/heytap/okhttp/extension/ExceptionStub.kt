/*
 * Static hooks for failed HTTP and QUIC streams. Each one appends the exception's class name and
 * message to the call's stat record, if the call has one. The QUIC hook also marks the request's
 * QUIC retry status, passes the exception to the HTTP/3 stream allocation, detaches the connection
 * and reports through HttpStatHelper.
 */
package com.heytap.okhttp.extension

import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.okhttp.extension.util.CallExtFunc
import com.heytap.okhttp.extension.util.RequestExtFunc
import okhttp3.internal.connection.StreamAllocation

object ExceptionStub {

    @JvmStatic
    fun httpStreamFailed(
        client: okhttp3.OkHttpClient,
        call: okhttp3.Call,
        e: Exception) {
        val callStat = CallExtFunc.getCallStat(call)
        callStat?.run {
            // The text is appended as ClassName:message. A null message appends the text "null".
            httpStat.errorMessage.append(e::class.java.name).append(":")
                .append(e.message)
        }
    }

    @JvmStatic
    fun quicStreamFailed(client: okhttp3.OkHttpClient, call: okhttp3.Call, request: okhttp3.Request, streamAllocation: StreamAllocation, e: Exception) {
        // This runs before any stream state is touched, and whether or not a stat record exists.
        RequestExtFunc.setQuicRetryStatus(request)
        streamAllocation.http3StreamAllocation()?.streamException(e)
        streamAllocation.setConnection(null)
        val callStat = CallExtFunc.getCallStat(call)
        callStat?.run {
            httpStat.errorMessage.append(e::class.java.name).append(":")
                .append(e.message)
            val heyCenter = client.heyCenter
            // handleQuicMessage runs before callQuicEnd. Both run only when the call has a stat
            // record and the client's HeyCenter provides the helper.
            heyCenter?.getComponent(HttpStatHelper::class.java)?.let {
                it.handleQuicMessage(this, e)
                it.callQuicEnd(this, false)
            }
        }
    }
}
