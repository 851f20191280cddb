/*
 * Declares two Retrofit POST calls to log/upload that send a list of log strings as the body, with
 * timestamp, random number, package name and signature as headers. Both exclude SkippedInterceptor
 * through NoIntercept; they differ only in NoDynamicHost.
 */
package com.platform.usercenter.account.ams.apis

import com.platform.account.net.netrequest.annotation.NoDynamicHost
import com.platform.account.net.netrequest.annotation.NoIntercept
import com.platform.account.net.netrequest.uc.CoreResponse

import retrofit2.http.Body as BodyParam
import retrofit2.http.Header as HeaderParam
import retrofit2.http.POST as PostPath

import interceptor.SkippedInterceptor

import retrofit2.Call

interface LogUploadApi {

    @NoIntercept(SkippedInterceptor::class)
    @PostPath("log/upload")
    fun uploadByDynamicHost(
            @HeaderParam("Timestamp") timestamp:Long,
            @HeaderParam("Random-Number") randomNum:Int,
            @HeaderParam("Package") pkgName:String,
            @HeaderParam("Sign") sign:String,
            @BodyParam logList:MutableList<String>): Call<CoreResponse<Any?>>

    /**
     * Same request as uploadByDynamicHost, marked NoDynamicHost.
     */
    @NoDynamicHost
    @NoIntercept(SkippedInterceptor::class)
    @PostPath("log/upload")
    fun uploadByNoDynamicHost(
            @HeaderParam("Timestamp") timestamp:Long,
            @HeaderParam("Random-Number") randomNum:Int,
            @HeaderParam("Package") pkgName:String,
            @HeaderParam("Sign") sign:String,
            @BodyParam logList:MutableList<String>): Call<CoreResponse<Any?>>

}
