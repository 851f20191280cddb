/*
 * Sets up exception handling when init runs. An ExceptionAdapter turns each recorded
 * ExceptionEntity into a track event. The main TrackContext receives a default IExceptionProcess
 * if it has none. The collector for module 30388 receives its own process, which keeps only
 * exceptions whose stack text contains this library's package. If TrackContext.main is null when
 * init runs, no default is installed.
 */
package com.heytap.nearx.track.internal.autoevent

import android.annotation.SuppressLint
import com.heytap.nearx.track.ExceptionAdapter
import com.heytap.nearx.track.IExceptionProcess
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.TrackExceptionCollector
import com.heytap.nearx.track.event.TrackEvent
import com.heytap.nearx.track.event.dao.ITrack
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.db.ExceptionEntity
import com.heytap.nearx.track.internal.extension.getStackMsg
import com.heytap.nearx.track.internal.utils.PhoneMsgUtil
import com.heytap.nearx.visulization_assist.TrackSerializable

internal object StatExceptionHandler {
    @SuppressLint("CheckResult")
    internal fun init() {
        // 处理埋点模块的异常
        ExceptionAdapter.setExceptionAdapter(object : ExceptionAdapter() {
            // The entity itself is added as properties, and the event is committed to the
            // TrackContext looked up by the entity's moduleId, not to the main context.
            override fun recordException(entity: ExceptionEntity): Boolean {
                TrackEvent<ITrack>("01_0000", "01_0000_01")
                    .add(entity).commit(TrackContext.get(entity.moduleId))
                return true
            }
        })

        TrackContext.main?.apply {
            // An exceptionProcess that is already set is kept. The default adds no extra
            // properties, reports PhoneMsgUtil.versionCode as the module version, and its filter
            // returns true for every thread and throwable.
            if (exceptionProcess == null) {
                // 配置默认处理类
                setExceptionProcess(object : IExceptionProcess {
                    override fun getKvProperties(): TrackSerializable? {
                        return null
                    }

                    override fun getModuleVersion(): String {
                        return PhoneMsgUtil.versionCode.toString()
                    }

                    override fun filter(t: Thread, e: Throwable): Boolean {
                        return true
                    }
                })
            }
        }
        // 配置此库自己的Exception
        TrackExceptionCollector.get(
            GlobalConfigHelper.getApplication(),
            30388L
        ).setExceptionProcess(object : IExceptionProcess {
            override fun getKvProperties(): TrackSerializable? {
                return null
            }

            // Fixed string here, unlike the main default, which reads versionCode.
            override fun getModuleVersion(): String {
                return "1.1.1"
            }

            // Returns true only when the stack message contains "com.heytap.nearx.track".
            override fun filter(t: Thread, e: Throwable): Boolean {
                return e.getStackMsg().contains("com.heytap.nearx.track")
            }

        })

    }


}
