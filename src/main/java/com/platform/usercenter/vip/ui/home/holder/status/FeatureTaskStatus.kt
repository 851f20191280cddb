/*
 * Defines the strategy each task card state implements, so the processor picks a state once and
 * routes button styling, clicks and auto-click checks through it.
 */
package com.platform.usercenter.vip.ui.home.holder.status

import com.platform.usercenter.vip.ui.home.observer.VipHomeFeatureTaskObserver
import com.platform.usercenter.vip.ui.widget.FeatureTaskButton

/**
 * @Description 任务卡片状态扩展 - 抽象此策略用于扩展卡片UI和交互
 */
interface FeatureTaskStatus {
    /**
     * 需要根据当前任务状态来但差别展示btn状态
     */
    fun buttonState(): FeatureTaskButton.State

    /**
     * 普通btn的点击事件扩展
     */
    fun onClick()

    /**
     * 是否自动点击按钮
     */
    fun autoClickButton(): Boolean

    /**
     * Gives states the observer that opens links and refreshes data; the result may be null.
     */
    fun getVipHomeFeatureTaskObserver(): VipHomeFeatureTaskObserver?
}
