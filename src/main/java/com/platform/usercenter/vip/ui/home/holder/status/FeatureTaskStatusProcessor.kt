/*
 * Binds one task item to its card view holder and picks the state object that drives the card's
 * button. On construction it chooses a state, fills in the title, subtitle and icon, and routes
 * button clicks to that state. The state is chosen before the click listener and button text are
 * applied, because both read it.
 */
package com.platform.usercenter.vip.ui.home.holder.status

import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto.TaskItem
import com.platform.usercenter.vip.ui.home.holder.FeatureTaskItemViewHolder
import com.platform.usercenter.vip.utils.ImageLoaderUtil

/**
 * 任务卡片状态处理器
 */
class FeatureTaskStatusProcessor(
    private val baseFragment: BaseFragment,
    private val holder: FeatureTaskItemViewHolder,
    private val taskItem: TaskItem
) {

    /**
     * Never unassigned: init first sets an init state over an empty TaskItem, then replaces it
     * when the real item is in init status.
     */
    private var currentStatus: FeatureTaskStatus

    /**
     * Only the init status is matched; any other status, or a null item, keeps the placeholder
     * state.
     */
    private fun setCurrentFeatureTaskStatus(item: TaskItem?) {
        if (item == null) return
        when {
            item.isInitStatus() -> {
                currentStatus = FeatureTaskInitStatus(baseFragment, holder, item)
            }
        }
    }

    init {
        //初始化
        currentStatus = FeatureTaskInitStatus(baseFragment, holder, TaskItem())
        setCurrentFeatureTaskStatus(taskItem)
        //data setting
        holder.binding.tvTitle.text = taskItem.title
        holder.binding.tvSubTitle.text = taskItem.subTitle
        // 任务交互 点击放开代理给 currentStatus
        holder.binding.ftbState.setOnClickListener {
            // The lambda reads currentStatus at click time, not when the listener is set.
            currentStatus.onClick()
        }
        holder.binding.ftbState.setText(
            taskItem.btnText,
            currentStatus.buttonState()
        )
        // The third argument is 8 dp converted to pixels using the app context.
        ImageLoaderUtil.loadImageView(
            holder.binding.ivIcon,
            taskItem.imageUrl, McDisplayUtil.dp2px(
                McBaseApp.getContext(),
                8
            )
        )
    }

    /**
     * Delegates to the current state; the only concrete state shown inherits false.
     */
    fun isCompleteAndAutoClick(): Boolean {
        return currentStatus.autoClickButton()
    }
}
