/*
 * Forwards fragment lifecycle callbacks, identified only by the fragment's class name string, to
 * LogTemp.lifecycleLog, whose callback hands the built content and log to
 * AutoEventTracker.instance.insertLog together with biz, feature and clazz. The only shared state
 * is startMap: injectOnCreateView stores a start time, injectOnViewCreated reads it to report the
 * view-creation cost, and injectOnDestroyView drops it. Every method catches any Throwable and
 * only writes it to Logcat, so a tracking failure never propagates into the calling fragment's
 * lifecycle.
 */
package com.platform.usercenter.tracker.inject

import android.os.Bundle
import android.util.Log
import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp
import java.util.HashMap

/**
 * fragment注入
 *
 */
object FragmentInjector {
  private const val METHOD_ON_ATTACH = "onAttach"
  private const val METHOD_ON_CREATE = "onCreate"
  private const val METHOD_ON_CREATE_VIEW = "onCreateView"
  private const val METHOD_ON_DESTROY = "onDestroy"
  private const val METHOD_ON_DESTROY_VIEW = "onDestroyView"
  private const val METHOD_ON_PAUSE = "onPause"
  private const val METHOD_ON_RESUME = "onResume"
  private const val METHOD_ON_START = "onStart"
  private const val METHOD_ON_STOP = "onStop"
  private const val METHOD_ON_VIEW_CREATED = "onViewCreated"

  /**
   * Start times in epoch milliseconds, keyed by class name rather than instance, so two live
   * fragments of the same class share one entry and the latest onCreateView overwrites the earlier
   * one.
   */
  private val startMap = HashMap<String, Long>()

  fun injectOnAttach(biz: String, feature: String, clazz: String) {
    try {
      LogTemp.lifecycleLog(clazz, METHOD_ON_ATTACH) { content, log ->
        AutoEventTracker.instance.insertLog(biz, feature, clazz, content, log)
      }
    } catch (e: Throwable) {
      Log.e("Injector", "injectOnAttach error! $e")
    }
  }

  fun injectOnCreate(
    biz: String, feature: String, clazz: String,
    bundle: Bundle? = null
  ) {
    try {
      // The bundle is passed as its toString text; a null bundle yields null params.
      LogTemp.lifecycleLog(clazz, METHOD_ON_CREATE, params = bundle?.toString()) { content, log ->
        AutoEventTracker.instance.insertLog(biz, feature, clazz, content, log)
      }
    } catch (e: Throwable) {
      Log.e("Injector", "injectOnCreate error! $e")
    }
  }

  fun injectOnCreateView(biz: String, feature: String, clazz: String) {
    try {
      // Stored before logging, so the start time is kept even if lifecycleLog throws afterwards.
      startMap[clazz] = System.currentTimeMillis()
      LogTemp.lifecycleLog(clazz, METHOD_ON_CREATE_VIEW) { content, log ->
        AutoEventTracker.instance.insertLog(biz, feature, clazz, content, log)
      }
    } catch (e: Throwable) {
      Log.e("Injector", "injectOnCreateView error! $e")
    }
  }

  fun injectOnDestroy(biz: String, feature: String, clazz: String) {
    try {
      LogTemp.lifecycleLog(clazz, METHOD_ON_DESTROY) { content, log ->
        AutoEventTracker.instance.insertLog(biz, feature, clazz, content, log)
      }
    } catch (e: Throwable) {
      Log.e("Injector", "injectOnDestroy error! $e")
    }
  }

  fun injectOnDestroyView(biz: String, feature: String, clazz: String) {
    try {
      // Removing the entry here means an onViewCreated arriving without a fresh onCreateView
      // reports no cost.
      startMap.remove(clazz)
      LogTemp.lifecycleLog(clazz, METHOD_ON_DESTROY_VIEW) { content, log ->
        AutoEventTracker.instance.insertLog(biz, feature, clazz, content, log)
      }
    } catch (e: Throwable) {
      Log.e("Injector", "injectOnDestroyView error! $e")
    }
  }

  fun injectOnPause(biz: String, feature: String, clazz: String) {
    try {
      LogTemp.lifecycleLog(clazz, METHOD_ON_PAUSE) { content, log ->
        AutoEventTracker.instance.insertLog(biz, feature, clazz, content, log)
      }
    } catch (e: Throwable) {
      Log.e("Injector", "injectOnPause error! $e")
    }
  }

  fun injectOnResume(biz: String, feature: String, clazz: String) {
    try {
      LogTemp.lifecycleLog(clazz, METHOD_ON_RESUME) { content, log ->
        AutoEventTracker.instance.insertLog(biz, feature, clazz, content, log)
      }
    } catch (e: Throwable) {
      Log.e("Injector", "injectOnResume error! $e")
    }
  }

  fun injectOnStart(biz: String, feature: String, clazz: String) {
    try {
      LogTemp.lifecycleLog(clazz, METHOD_ON_START) { content, log ->
        AutoEventTracker.instance.insertLog(biz, feature, clazz, content, log)
      }
    } catch (e: Throwable) {
      Log.e("Injector", "injectOnStart error! $e")
    }
  }

  fun injectOnStop(biz: String, feature: String, clazz: String) {
    try {
      LogTemp.lifecycleLog(clazz, METHOD_ON_STOP) { content, log ->
        AutoEventTracker.instance.insertLog(biz, feature, clazz, content, log)
      }
    } catch (e: Throwable) {
      Log.e("Injector", "injectOnStop error! $e")
    }
  }

  fun injectOnViewCreated(biz: String, feature: String, clazz: String) {
    try {
      // 从onCreateView到onViewCreated的耗时
      val duration = if (startMap.containsKey(clazz)) {
        (System.currentTimeMillis() - startMap[clazz]!!).toString()
      } else {
        null
      }
      LogTemp.lifecycleLog(
        clazz,
        METHOD_ON_VIEW_CREATED,
        cost = duration
      ) { content, log ->
        AutoEventTracker.instance.insertLog(biz, feature, clazz, content, log)
      }
    } catch (e: Throwable) {
      Log.e("Injector", "injectOnViewCreated error! $e")
    }
  }
}
