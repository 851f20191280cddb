/*
 * Keeps the recommend page data for the whole process and hands it to at most one pending result
 * callback and one pending preload callback. getRecommendData answers from the in-memory network
 * result or a previously read cache when allowed. With no network, it reads the cache file on a
 * background thread and posts showCacheTask to the main thread. Otherwise it zips the theme and
 * product requests, stores the product data, answers the callback and writes the cache file. Each
 * callback is cleared once invoked, and isLoading makes later callers wait on the request already
 * in flight.
 */
@file:JvmName("HomeMainModelKt")

package com.heytap.store.homemodule.model

import android.accounts.NetworkErrorException
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.request
import com.heytap.store.base.core.util.thread.AppThreadExecutor
import com.heytap.store.homemodule.api.HomeApiService
import com.heytap.store.homemodule.data.HomeResponseData
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.homemodule.utils.FileIOUtils
import com.heytap.store.homemodule.utils.OnResultCallback
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.utils.handleLiveData
import com.heytap.store.homemodule.utils.preFilterData
import com.heytap.store.homeservice.IHomePreloadCallback
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.GsonUtils
import io.reactivex.Observable
import java.net.ConnectException

private const val TAG = "HomeMainViewModel"
private val CACHE_FILE_PATH = ContextGetterUtils.getApp().cacheDir.toString() + "/recommend_cache_v2.dat"

/**
 * 推荐页数据 Model，全局单例。
 *  读写缓存、请求数据、缓存获取成功，任意先达成一个条件，返回给调用者
 */
object HomeMainModel {
  /**
   * Once a request succeeds, this is kept for the process, so every later useCache call returns it
   * without another request.
   */
  private var responseData: HomeResponseData? = null
  /**
   * Written on background threads under the object's lock and read on the main thread by
   * showCacheTask and getRecommendData.
   */
  private var cachedData: HomeResponseData? = null
  /**
   * Only the latest caller is kept; a callback replaced before delivery is never invoked.
   */
  private var pendingResultCallback: OnResultCallback<HomeResponseData>? = null
  private var pendingPreloadCallback: IHomePreloadCallback? = null
  private var isLoading = false
  private var mainHandler: Handler = Handler(Looper.getMainLooper())
  /**
   * -1 until the first successful request, then the elapsedRealtime of the latest success; the
   * setter lets callers reset it.
   */
  private var lastRequestRealtime = -1L

  fun getLastRequestRealtime(): Long {
    return lastRequestRealtime
  }

  fun setLastRequestRealtime(lastRequestRealtime: Long) {
    this.lastRequestRealtime = lastRequestRealtime
  }

  private fun consumePreloadCallback(success: Boolean) {
    // The preload callback gets 0 for success and -1 for failure.
    pendingPreloadCallback?.onPreloadEnd(if (success) 0 else -1)
    pendingPreloadCallback = null
  }

  private fun consumeResultCallbackWithFailure(e: Exception) {
    pendingResultCallback?.onFail(e)
    pendingResultCallback = null
  }

  private fun consumeResultCallbackWithSuccess(isCache: Boolean, data: HomeResponseData) {
    pendingResultCallback?.onSuccess(data, isCache)
    pendingResultCallback = null
  }

  /**
   * 获取推荐数据
   * @param preload 是否需要预加载，即需要在推荐数据加载完成后调用 onPreloadEnd
   * @param useCache 是否优先使用已有的接口数据或缓存数据
   */
  fun getRecommendData(
    onResultCallback: OnResultCallback<HomeResponseData>?,
    preloadCallback: IHomePreloadCallback? = null,
    preload: Boolean = false,
    useCache: Boolean = true,
  ) {
    if (preload) {
      // Stored before the early return below, so a page load already in progress still reports to
      // this preload callback when it ends.
      pendingPreloadCallback = preloadCallback
    }
    if (preload && pendingResultCallback != null) {
      // 预加载时已有推荐页面在初始化，忽略预加载事件
      return
    }

    // While a request is loading, the replaced callback is the one that receives its result.
    pendingResultCallback = onResultCallback
    if (isLoading) return
    // 检查缓存状态
    if (useCache) {
      // Fresh network data wins over file cache, and isCache is false only for it.
      if (responseData != null) {
        // 接口数据已返回，直接回调
        consumeResultCallbackWithSuccess(false, responseData!!)
        consumePreloadCallback(true)
        return
      } else if (cachedData != null) {
        // 缓存已读取，直接回调
        consumeResultCallbackWithSuccess(true, cachedData!!)
        consumePreloadCallback(true)
        return
      }
    }

    // 无可用网络时，读取缓存数据回调外部
    if (!ConnectivityManagerProxy.hasAvailableNet(ContextGetterUtils.getApp())) {
      // The preload is reported as failed at once, while the result callback later gets either the
      // cached data or a NetworkErrorException.
      getCacheAsync(showCacheTask)
      consumePreloadCallback(false)
      return
    }

    isLoading = true
    // In the SDK environment the theme request is skipped and an empty HomeResponseData is emitted
    // in its place.
    val isThemeEnv = AppConfig.getInstance().sdkEnv
    val api = RetrofitManager.getApiService(HomeApiService::class.java)
    val getRecommendTheme =
      if (isThemeEnv) Observable.create<HomeResponseData> { it.onNext(HomeResponseData()) } else api.getHomeRecommendTheme()
        .onErrorReturn {
          HomeResponseData()
        }
    val getRecommendProduct = api.getHomeRecommend(if (isThemeEnv) "200" else "210001")
      .onErrorReturn {
        HomeResponseData()
      }
    // The zip waits for both responses. On error it reads the cache file and reports a preload
    // failure; on success it cancels any queued showCacheTask, stores and delivers the data, and
    // then writes the cache.
    Observable.zip(getRecommendTheme, getRecommendProduct,
      { homeThemeData, homeData ->
        // 保存换肤数据
        if (homeThemeData.code == 200) {
          // The theme is saved whenever its own code is 200, even if the product request then
          // fails.
          ThemeUtils.saveIndexTheme(ThemeInfo.fromHomeResponseData(homeThemeData))
        }
        if (homeData.code != 200) {
          // Throwing here sends the flow to onError, so lastRequestRealtime and responseData
          // change only on success.
          throw ConnectException("error occurred in getHomeRecommend code = ${homeData.code}")
        } else {
          lastRequestRealtime = SystemClock.elapsedRealtime()
          homeData.preFilterData()
          handleLiveData(homeData)
          homeData
        }
      },
    ).request(
      onError = {
        isLoading = false
        getCacheAsync(showCacheTask)
        consumePreloadCallback(false)
      },
      onSuccess = {
        isLoading = false
        // 接口数据已返回，移除显示缓存数据的任务
        mainHandler.removeCallbacks(showCacheTask)
        responseData = it
        consumeResultCallbackWithSuccess(false, it)
        saveCacheAsync()
        consumePreloadCallback(true)
      },
    )
  }

  private fun getCacheAsync(runnable: Runnable) {
    AppThreadExecutor.getInstance().executeNormalTask {
      // The lock is the HomeMainModel object, the same one saveCacheAsync uses, so a read and a
      // write of cachedData never overlap.
      synchronized(this) {
        // Cleared first so that an empty or missing file leaves null, and showCacheTask then
        // reports failure.
        cachedData = null
        val cache = FileIOUtils.readFile2String(CACHE_FILE_PATH)
        if (!TextUtils.isEmpty(cache)) {
          cachedData = GsonUtils.fromJson(cache, HomeResponseData::class.java)
        }
      }
      // Posted only after the read, so the task sees the freshly loaded cachedData on the main
      // thread.
      mainHandler.post(runnable)
    }
  }

  private val showCacheTask = Runnable {
    // Copied to a local so that a background write can't change it between the null check and
    // delivery.
    val cache = cachedData
    if (cache == null) {
      consumeResultCallbackWithFailure(NetworkErrorException("showCacheTask: no cache"))
    } else {
      consumeResultCallbackWithSuccess(true, cache)
    }
  }

  private fun saveCacheAsync() {
    AppThreadExecutor.getInstance().executeNormalTask {
      synchronized(this) {
        // Mirrors the network result, so a later offline call can answer from memory without
        // reading the file again.
        cachedData = responseData
        if (cachedData != null) {
          try {
            val cache = GsonUtils.toJson(cachedData)
            FileIOUtils.writeFileFromString(CACHE_FILE_PATH, cache)
          } catch (e: Exception) {
            // Serialization or write failures are only logged, and the in-memory copy stays set.
            Log.d(TAG, "saveCacheAsync: $e")
          }
        }
      }
    }
  }
}
