/*
 * Provides the shared behaviour for task card states. A click sends a button-click trace built
 * from the task item's fields. Auto-click is off. The task observer is looked up from the fragment
 * by name. Subclasses call super.onClick() first, so the trace is sent before their own action.
 */
package com.platform.usercenter.vip.ui.home.holder.status

import trace.TraceReporter
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.vip.VipHomePageTrace
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto.TaskItem
import com.platform.usercenter.vip.ui.home.holder.FeatureTaskItemViewHolder
import com.platform.usercenter.vip.ui.home.observer.VipHomeFeatureTaskObserver

/**
 * 任务卡片状态的基础实现：点击埋点和获取任务观察者
 */
abstract class BaseFeatureTaskStatus(
    val baseFragment: BaseFragment,
    val taskItemViewHolder: FeatureTaskItemViewHolder,
    val taskItem: TaskItem
) : FeatureTaskStatus {

    override fun onClick() {
        traceTaskButtonClick()
    }

    private fun traceTaskButtonClick() {
        // Each field is converted with toString(); for a nullable field this yields the text
        // "null" instead of leaving the value out.
        TraceReporter.report(
            VipHomePageTrace.taskBtn(
                taskItem.cardId.toString(),
                taskItem.cardName.toString(),
                taskItem.taskId.toString(),
                taskItem.title.toString(),
                taskItem.taskDataType.toString(),
                taskItem.taskActionStatus.toString(),
                taskItem.index.toString(),
                taskItem.btnText.toString()
            )
        )
    }

    override fun autoClickButton(): Boolean {
        return false
    }

    /**
     * Returns null when nothing is registered under OBSERVER_NAME or the registered object is
     * another type; callers use ?. so a click then does nothing beyond the trace.
     */
    override fun getVipHomeFeatureTaskObserver(): VipHomeFeatureTaskObserver? {
        return baseFragment.getLifecycleObserver(VipHomeFeatureTaskObserver.OBSERVER_NAME) as? VipHomeFeatureTaskObserver
    }
}
