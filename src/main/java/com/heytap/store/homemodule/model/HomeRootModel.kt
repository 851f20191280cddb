/*
 * Fetches the home tabs on an IO thread and delivers them on the main thread through
 * OnResultCallback. A 200 response is stored in the cache file before being turned into tabs. Any
 * other code, or a stream error, goes to answerFromCache instead. The boolean passed to onSuccess
 * is false for fresh data and true for cached data.
 */
package com.heytap.store.homemodule.model

import android.accounts.NetworkErrorException
import android.util.Log
import com.heytap.network.RetrofitManager
import com.heytap.store.homemodule.api.HomeApiService
import com.heytap.store.homemodule.data.HomeTabItemBean
import com.heytap.store.homemodule.data.HomeTabResponseData
import com.heytap.store.homemodule.utils.FileIOUtils
import com.heytap.store.homemodule.utils.OnResultCallback
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.GsonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

private const val TAG = "HomeRootModel"
private val CACHE_FILE_PATH = ContextGetterUtils.getApp().cacheDir.toString() + "/home_tab_cache.dat"

/**
 * Loads the home root page's top tabs (advert 210003). The last good answer is kept in a cache
 * file and answered from when the request fails.
 */
object HomeRootModel {
    fun getTabs(callback: OnResultCallback<List<HomeTabItemBean>>) {
        RetrofitManager.getApiService(HomeApiService::class.java).getHomeTabs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 200) {
                    // The whole response is cached, not the tab list, so answerFromCache can run
                    // toTabs on it again.
                    FileIOUtils.writeFileFromString(CACHE_FILE_PATH, GsonUtils.toJson(response))
                    callback.onSuccess(toTabs(response), false)
                } else {
                    // A non-200 code is handled like a network failure: the cache is tried first,
                    // and this exception is reported only if no cache can be used.
                    answerFromCache(callback, NetworkErrorException("getHomeTabs code = ${response.code}"))
                }
            }, { error ->
                answerFromCache(callback, error as? Exception ?: Exception(error))
            })
    }

    private fun answerFromCache(callback: OnResultCallback<List<HomeTabItemBean>>, error: Exception) {
        val cache = FileIOUtils.readFile2String(CACHE_FILE_PATH)
        // A missing or empty file and a file that fails to parse both give null, so onFail
        // receives the request error, not the parse error.
        val cached = if (cache.isNullOrEmpty()) null else try {
            GsonUtils.fromJson(cache, HomeTabResponseData::class.java)
        } catch (e: Exception) {
            Log.d(TAG, "answerFromCache: $e")
            null
        }
        if (cached == null) callback.onFail(error) else callback.onSuccess(toTabs(cached), true)
    }

    /** Every item of every tab module becomes one tab, in order. */
    private fun toTabs(response: HomeTabResponseData): List<HomeTabItemBean> {
        val tabs = mutableListOf<HomeTabItemBean>()
        response.data?.forEach { module ->
            module.details?.forEach { detail ->
                val images = listOfNotNull(detail.pic, detail.subPic, detail.picJson).filter { it.isNotEmpty() }
                tabs.add(HomeTabItemBean().apply {
                    name = detail.title
                    link = detail.link
                    themeCode = detail.id
                    contentType = detail.mediaType
                    imageUrls = images
                    tabType = if (images.isEmpty()) 0 else images.size
                })
            }
        }
        return tabs
    }
}
