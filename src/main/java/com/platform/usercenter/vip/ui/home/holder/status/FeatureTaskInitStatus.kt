/*
 * Handles a task card in its initial state: the button is drawn lit, and a click first sends the
 * base trace and then asks the fragment's task observer to open the task's link.
 */
package com.platform.usercenter.vip.ui.home.holder.status

import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto.TaskItem
import com.platform.usercenter.vip.ui.home.holder.FeatureTaskItemViewHolder
import com.platform.usercenter.vip.ui.widget.FeatureTaskButton

/**
 * 任务卡片的初始状态：点击后打开任务链接
 */
class FeatureTaskInitStatus(
    baseFragment: BaseFragment,
    taskItemViewHolder: FeatureTaskItemViewHolder,
    taskItem: TaskItem
) : BaseFeatureTaskStatus(baseFragment, taskItemViewHolder, taskItem) {

    override fun onClick() {
        super.onClick()
        // If the observer is missing nothing opens; the observer also ignores this call while a
        // fetch is loading.
        getVipHomeFeatureTaskObserver()?.startLinkInfo(taskItem)
    }

    override fun buttonState(): FeatureTaskButton.State {
        return FeatureTaskButton.State.LIGHT
    }
}
