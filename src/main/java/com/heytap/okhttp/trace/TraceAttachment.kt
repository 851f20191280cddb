/*
 * Adds DNS, connection and TLS timings from the call's time stats to a trace segment and sets its
 * method name by the request's trace level. HOST, URI and FULL levels build the name from
 * different slices of the URL, using the fullPath, getBaseUrl and getHostWithScheme helpers. When
 * the URL host is a dotted IPv4 address and the Host header is non-empty, the address text in the
 * result is replaced by that header's value. DEFAULT level leaves the segment unchanged.
 */
package com.heytap.okhttp.trace

import com.heytap.okhttp.extension.util.CallExtFunc
import com.heytap.okhttp.extension.util.RequestExtFunc
import com.heytap.trace.TraceLevel
import com.heytap.trace.TraceSegment
import java.util.Locale
import java.util.regex.Pattern
import okhttp3.e_2
import okhttp3.t_2

object TraceAttachment {
    val IP_MATH_REGEX =
        "^((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})(\\.((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})){3}$"
    val HEADER_DOMAIN = "Host"

    fun contextAttachment(traceSegment: TraceSegment, call: e_2): TraceSegment {
        val timeStat = CallExtFunc.getTimeStat(call)
        val traceSpan = traceSegment
        val traceLevel = RequestExtFunc.getTraceLevel(call.request())
        // DEFAULT returns the segment with no timing attachments and no renamed method.
        if (traceLevel == TraceLevel.DEFAULT) {
            return traceSpan
        }

        // When time stats are absent, %s writes the text "null" for the DNS and TLS values.
        traceSpan.addAttachment("dnsEndTime", String.format("%s", timeStat?.dnsEndTime))
        traceSpan.addAttachment("dnsStartTime", String.format("%s", timeStat?.dnsStartTime))
        traceSpan.addAttachment(
            "networkRequestStartTime", String.format(
                "%s",
                timeStat?.run {
                    // A socketStartTime of 0 falls back to requestHeadersStartTime, and missing
                    // stats give 0 rather than null.
                    if (socketStartTime == 0L) {
                        requestHeadersStartTime
                    } else socketStartTime
                } ?: 0L
            )
        )
        traceSpan.addAttachment(
            "sslStartTime",
            String.format("%s", timeStat?.tlsStartTime)
        )
        traceSpan.addAttachment(
            "sslEndTime",
            String.format("%s", timeStat?.tlsEndTime)
        )

        // domainHeader comes from the i().d lookup of HEADER_DOMAIN and can be null, which
        // replaceAble guards against.
        val domainHeader = call.request().i().d(HEADER_DOMAIN)
        val url = call.request().t()

        with(url) {
            var originalHost = n()
            val isIpAddress = Pattern.compile(IP_MATH_REGEX).matcher(originalHost).matches()
            // Only an IP host with a non-empty Host header gets the header's domain substituted in
            val replaceAble = isIpAddress && domainHeader != null && domainHeader.isNotEmpty()
            when (traceLevel) {
                TraceLevel.HOST -> {
                    traceSpan.methodName = getHostWithScheme(this)
                    var urlPath = TraceAttachment.fullPath(this)
                    if (replaceAble) {
                        // Every occurrence of the host text in the path is replaced by the Host
                        // header value.
                        urlPath = Pattern.compile(originalHost).matcher(urlPath)
                            .replaceAll(domainHeader!!)
                    }
                    // The uri attachment joins n() with the possibly rewritten path, while
                    // methodName keeps the getHostWithScheme form.
                    traceSpan.addAttachment("uri", "${n()}$urlPath")
                }
                TraceLevel.URI -> {
                    val string = TraceAttachment.getBaseUrl(this.toString())
                    traceSpan.methodName = if (replaceAble) {
                        Pattern.compile(originalHost).matcher(string)
                            .replaceAll(domainHeader!!)
                    } else {
                        string
                    }
                }
                TraceLevel.FULL -> {
                    traceSpan.methodName = if (replaceAble) {
                        // FULL level keeps the whole URL text, query included.
                        Pattern.compile(originalHost).matcher(toString())
                            .replaceAll(domainHeader!!)
                    } else {
                        this.toString()
                    }
                }
                else -> {

                }
            }
        }
        return traceSpan
    }

    fun fullPath(url: t_2): String {
        val indexOf = url.toString().indexOf('/', url.G().length + 3)
        return if (indexOf > 0) url.toString().substring(indexOf) else ""
    }

    fun getBaseUrl(url: String): String {
        // Input without '?' comes back unchanged, and a/b?c=1 gives a/b.
        val question = url.indexOf("?")
        return if (question < 0) url else url.substring(0, question)
    }

    fun getHostWithScheme(url: t_2): String {
        val defaultPort = url.B() != -1 && url.B() != t_2.e(url.G())
        val hostPort = if (defaultPort) ":" + url.B() else ""
        return String.format(
            Locale.US,
            "%s://%s%s",
            url.G(),
            url.n(),
            hostPort
        )
    }
}
