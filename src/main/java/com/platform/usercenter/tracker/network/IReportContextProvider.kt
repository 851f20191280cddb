/*
 * Supplies the bean that the interceptor writes into each request's Report-Context header.
 */
package com.platform.usercenter.tracker.network

interface IReportContextProvider {
    fun getReportContext(): RequestContextBean
}
