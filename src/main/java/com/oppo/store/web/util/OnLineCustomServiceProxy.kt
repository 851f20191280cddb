/*
 * Builds the online customer-service URL and hands it to an IOnLineCustomServiceListener. A token,
 * user id string and base URL are fetched from WebApiService and cached in the shared singleton. A
 * later request reuses the cache when the user service's current token equals the cached token;
 * otherwise the data is requested again. The request runs on the io scheduler and is delivered on
 * the main thread. filterOnLineUrl checks the response code, and filterParams appends the query
 * parameters and optional card fields. The ZC entry point instead builds a JSON string and passes
 * it to the single-argument overload.
 */
package com.oppo.store.web.util

import android.net.Uri
import android.text.TextUtils

import com.google.gson.JsonObject
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.util.GsonUtils
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.usercenter.IStoreUserService
import com.oppo.store.web.api.WebApiService
import com.oppo.store.web.bean.OnLineCustomServiceBean
import com.oppo.store.web.listener.IOnLineCustomServiceListener
import com.heytap.store.protobuf.UserToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection

/**
 * @Describe 在线客服代理类 on line custom service proxy
 */
class OnLineCustomServiceProxy private constructor() {
    /**
     * Keys used both in the params JSON of the URL and in the JSON built by
     * openZCOnLineCustomService.
     */
    private val TOKEN = "token"
    private val SSOID = "ssoid"
    private val CUST_SOURCE = "cust_source"
    private val CUST_MEDIUM = "cust_medium"
    /**
     * Cached response values, empty until a code-200 response stores them. A non-empty token is
     * what lets later calls skip the network.
     */
    private var zhiChiUrl = ""
    private var userIdStr = ""
    private var token = ""

    /**
     * The private constructor plus this eager instance means every caller shares the same cached
     * token state.
     */
    companion object {
        private val TAG = OnLineCustomServiceProxy::class.java.simpleName

        /**
         * sourceEnum
         */
        const val CUST_SOURCE_VALUE1 = "oppostore"
        const val CUST_SOURCE_VALUE2 = "sdk"

        /**
         * mediumEnum
         */
        const val CUST_MEDIUM_VALUE1 = "shangxiangye"
        const val CUST_MEDIUM_VALUE2 = "fuwuye"
        const val CUST_MEDIUM_VALUE3 = "gerenzhongxin"
        const val CUST_MEDIUM_VALUE4 = "jimu"
        const val CUST_MEDIUM_VALUE5 = "dingdanxiangqing"
        const val CUST_MEDIUM_VALUE6 = "xiaoxizhongxin"

        /**
         * 客服外网域名
         */
        const val CUST_ON_LINE_URL = "online-service.example"

        //单例
        val instance = OnLineCustomServiceProxy()
    }

    /**
     * 根据获得的客服Token和外网域名拼接需要的能力项，然后回调页面 Splicing url
     *
     * @param source      cust_medium and cust_source
     * @param cardBean    hero card
     * @param token       request result
     * @param onListener  callback for open url
     */
    private fun filterOnLineUrl(
        source: String?,
        medium: String?,
        cardBean: OnLineCustomServiceBean?,
        token: UserToken?,
        onListener: IOnLineCustomServiceListener?
    ) {
        // A missing token or meta gets the same generic failure as an unknown code: 0 with an
        // empty message.
        if (null == token || null == token.meta) {
            onListener?.onFaile(0, "")
            return
        }
        // The fields are stored before filterParams runs, because it reads token and userIdStr
        // from the fields rather than from the response.
        if (token.meta.code == 200) {
            this.token = token.token
            userIdStr = token.userIdStr
            zhiChiUrl = token.zhiChiUrl
            onListener?.onSuccess(filterParams(zhiChiUrl, source, medium, cardBean))
        } else if (token.meta.code == 403) {
            onListener?.onFaile(HttpURLConnection.HTTP_FORBIDDEN, "登录态失效")
            // The listener is told first, then a forced login is started with no callback. The
            // cached values are not cleared here.
            HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.isLogin(true, null)
        } else {
            onListener?.onFaile(0, "")
        }
    }

    /**
     * Splicing url
     *
     * @param basicUrl   基础url
     * @param source     来源的key
     * @param medium     来源的value
     * @param cardBean   hero card bean
     * @return 在线客服的url
     */
    private fun filterParams(
        basicUrl: String,
        source: String?,
        medium: String?,
        cardBean: OnLineCustomServiceBean?
    ): String {
        val urlBuffer = StringBuffer()
        // An empty base URL yields an empty string with no parameters, so a code-200 response
        // without zhiChiUrl still calls onSuccess, but with "".
        if (!TextUtils.isEmpty(basicUrl)) {
            urlBuffer.append(basicUrl)
        } else {
            return urlBuffer.toString()
        }

        // Only non-empty values are added, except appPackage, which is always present. With every
        // value set, the JSON looks like
        // {"token":…,"ssoid":…,"cust_source":…,"cust_medium":…,"appPackage":…}.
        val params = JsonObject()
        if (!TextUtils.isEmpty(token)) {
            params.addProperty(TOKEN, token)
        }
        if (!TextUtils.isEmpty(userIdStr)) {
            params.addProperty(SSOID, userIdStr)
        }
        if (!TextUtils.isEmpty(source)) {
            params.addProperty(CUST_SOURCE, source)
        }
        if (!TextUtils.isEmpty(medium)) {
            params.addProperty(CUST_MEDIUM, medium)
        }
        params.addProperty("appPackage", "com.oppo.store")
        // Every parameter is appended with '&', e.g. base?x=1 becomes
        // base?x=1&partnerid=42&params={...}.
        if (!TextUtils.isEmpty(userIdStr)) {
            urlBuffer.append("&partnerid=").append(userIdStr)
        }
        // appPackage is always added, so this check always passes and &params= is appended as raw
        // JSON text.
        if (!TextUtils.isEmpty(params.toString())) {
            urlBuffer.append("&params=").append(params.toString())
        }
        // With a card, all five card keys are appended even when empty. desc, picture and url go
        // through Uri.encode, so a desc of "a b" becomes a%20b, while title and note are appended
        // as they are.
        cardBean?.run {
            urlBuffer.append("&card_title=").append(card_title)
            urlBuffer.append("&card_desc=")
            if (!TextUtils.isEmpty(card_desc)) {
                urlBuffer.append(Uri.encode(card_desc))
            }
            urlBuffer.append("&card_note=").append(card_note)
            urlBuffer.append("&card_picture=")
            if (!TextUtils.isEmpty(card_picture)) {
                urlBuffer.append(Uri.encode(card_picture))
            }
            urlBuffer.append("&card_url=")
            if (!TextUtils.isEmpty(card_url)) {
                urlBuffer.append(Uri.encode(card_url))
            }
        }
        return urlBuffer.toString()
    }

    /**
     * request on line service data
     *
     * @param source        来源的key
     * @param medium        来源的value
     * @param cardBean      hero card bean
     * @param onListener    callback
     */
    private fun getOnLineServiceData(
        source: String?,
        medium: String?,
        cardBean: OnLineCustomServiceBean?,
        onListener: IOnLineCustomServiceListener?
    ) {
        //检查token是否过期，未失效可直接拼接参数 If token has not expired, the default url with parameters would be returned directly
        if (!TextUtils.isEmpty(token)) {
            // If the user service is missing or returns null, the token becomes "". That never
            // equals the non-empty cached token, so a fresh request is made.
            val userToken =
                HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.getToken() ?: ""
            if (TextUtils.equals(userToken, token)) {
                onListener?.onSuccess(filterParams(zhiChiUrl, source, medium, cardBean))
                return
            }
        }
        //过期重新获取 Need to request the token
        HTStoreFacade.getInstance().networkProxy.getApiService(
            WebApiService::class.java
        ).getOnLineServiceData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<UserToken>() {
                override fun onSuccess(urlToken: UserToken?) {
                    filterOnLineUrl(source, medium, cardBean, urlToken, onListener)
                }

                // Any network error reaches the listener as code 0 with an empty message.
                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    onListener?.onFaile(0, "")
                }
            })
    }

    /**
     * 在线客服数据(只带有来源与渠道)
     *
     * @param source         值参考用对应接口CUST_SOURCE_VALUE1
     * @param medium         值参考用对应接口CUST_MEDIUM_VALUE1
     */
    fun openOnLineCustomService(
        source: String?,
        medium: String?,
        callBack: IOnLineCustomServiceListener?
    ) {
        // Same flow as the card overload, without card parameters.
        openOnLineCustomService(source, medium, null, callBack)
    }

    /**
     * zc在线客服(带入来源与渠道)
     *
     * @param source        客服来源 值参考自由接口CUST_SOURCE_VALUE2
     * @param medium        客服渠道 值参考对应接口CUST_MEDIUM_VALUE2
     * @param cardBean      跳转链接参数，可传空
     */
    @JvmOverloads
    fun openZCOnLineCustomService(
        source: String,
        medium: String,
        cardBean: OnLineCustomServiceBean?=null
    ) {
        // The JSON is assembled by hand and source and medium are inserted unescaped. For example,
        // CUST_SOURCE_VALUE2 with CUST_MEDIUM_VALUE2 gives {"cust_source": "sdk", "cust_medium":
        // "fuwuye"}, and an empty medium leaves out that key.
        val params = StringBuffer()
        params.append("{")
        params.append("\"${CUST_SOURCE}\": \"$source\"")
        if (!TextUtils.isEmpty(medium)) {
            params.append(", \"${CUST_MEDIUM}\": \"$medium\"")
        }
        cardBean?.let {
            // The card is serialized with Gson and nested under "product" as an object, not a
            // string.
            params.append(", \"product\": ${GsonUtils.toJsonString(cardBean)}")
        }
        params.append("}")
        openZCOnLineCustomService(params.toString())
    }

    /**
     * online customer service data(with hero card)
     *
     * @param source        值参考用对应接口CUST_SOURCE_VALUE2
     * @param medium        值参考对应接口CUST_MEDIUM_VALUE
     * @param cardBean
     * @param callBack
     */
    fun openOnLineCustomService(
        source: String?,
        medium: String?,
        cardBean: OnLineCustomServiceBean?,
        callBack: IOnLineCustomServiceListener?
    ) {

        // The callback may fire synchronously on a cache hit, or later on the main thread after a
        // network request.
        getOnLineServiceData(source, medium, cardBean, callBack)
    }

    /**
     * 值不为空时才添加属性
     */
    private fun checkAddProperty(jsonObject: JsonObject, tag:String? , value: String?) {
        value?.run { jsonObject.addProperty(tag, value) }
    }

    fun openZCOnLineCustomService(json: String) {
    }
}
