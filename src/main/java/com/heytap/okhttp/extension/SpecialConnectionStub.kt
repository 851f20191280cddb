/*
 * An OkHttp interceptor that lets the request through unchanged and reports each outcome to
 * HttpDns through markResponseResult, keyed by host, port and the tag's target IP. Status codes
 * 399 and 501 to 504 are reported as failures, and all other codes as successes. ConnectException,
 * SocketTimeoutException and RouteException wrapping either of those are reported as failures and
 * then rethrown. Reports are sent only while the device reports a network connection and an
 * HttpDns component exists.
 */
package com.heytap.okhttp.extension

import com.heytap.common.bean.RequestAttachInfo
import com.heytap.common.iinterface.HttpDns
import com.heytap.common.iinterface.IDevice
import com.heytap.common.util.default
import com.heytap.nearx.taphttp.core.HeyCenter
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RouteException

class SpecialConnectionStub(val heyCenter: HeyCenter?) :
    Interceptor {


    private fun handleResponse(request: Request, response: Response) {

        // For example, 500 or 404 counts as a success and 503 as a failure; only these five codes
        // are failures.
        markResponse(request, "rsp code ${response.code()}", !(
                response.code() == 399 ||
                        response.code() == 501 ||
                        response.code() == 502 ||
                        response.code() == 503 ||
                        response.code() == 504
                ))
    }

    private fun markResponse(request: Request, msg: String, successSign: Boolean) {
        val device = heyCenter?.getComponent(IDevice::class.java)
        val attachInfo = request.tag(RequestAttachInfo::class.java)
        val httpDns = heyCenter?.getComponent(HttpDns::class.java)
        // With no network, or no HttpDns component, nothing is reported.
        if (device?.isConnectNet() == true && httpDns != null) {
            val host = request.url().host()
            val port = request.url().port()
            // Without attach info, the target IP falls back through default().
            val ip = attachInfo?.targetIp().default()
            httpDns.markResponseResult(host, port, ip, successSign, msg)
        }
    }

    /**
     *
     * 放行请求，并将响应码或连接异常向 httpDns 周知
     *
     * @param chain
     * @return
     * @throws IOException
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var respose: Response? = null
        try {
            //直接放行
            respose = chain.proceed(request)
            //收到请求后，拦截response code,向服务器周知
            handleResponse(request, respose)
        } catch (e: ConnectException) {
            //拦截其发生的connect链接异常,向 httpDns 周知
            markResponse(request, e.toString().default(), false)
            throw e
        } catch (e: SocketTimeoutException) {
            heyCenter?.logger?.v("SpecialConnectionStub", "will mark failed when SocketTimeoutException")
            //拦截其发生的 connect timeout异常,向 httpDns 周知
            markResponse(request, e.toString().default(), false)
            throw e
        } catch (e: RouteException) {
            // A RouteException is reported only when its cause is a connect or timeout error, and
            // its own text becomes the message.
            e.cause?.run {
                if (this is ConnectException || this is SocketTimeoutException) {
                    //拦截其发生的connect异常,向 httpDns 周知
                    markResponse(request, e.toString().default(), false)
                }
            }
            throw e
        }
        // Reached only when proceed returned, so the response has been set.
        return respose!!
    }
}
