/*
 * Feeds a RecyclerView with feature task rows. putData replaces the whole list and redraws
 * everything. Each bind reports the task to the optional observer, builds a
 * FeatureTaskStatusProcessor for the row, and hides the bottom divider only on the last row. Every
 * processor made during binding is kept in a list, which the adapter can scan for a completed task
 * flagged for auto click.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto
import com.platform.usercenter.vip.databinding.UcvipPortalFeatureTaskItemBinding
import com.platform.usercenter.vip.ui.home.holder.status.FeatureTaskStatusProcessor
import com.platform.usercenter.vip.ui.home.observer.VipHomeFeatureTaskObserver
import com.platform.usercenter.vip.utils.ViewUtil

class FeatureTaskItemAdapter(
    private val mFragment: BaseFragment,
    private val vipHomeFeatureTaskObserver: VipHomeFeatureTaskObserver?
) : RecyclerView.Adapter<FeatureTaskItemViewHolder>() {

    // 页面上展示的任务列表
    private val taskList: ArrayList<VipHomeFeatureTaskDto.TaskItem> = ArrayList()

    // 最近一次绑定时创建的状态处理器
    private var statusProcessor: FeatureTaskStatusProcessor? = null

    // 已完成任务自动点击按钮替换处理器列表
    private val taskStatusProcessors = ArrayList<FeatureTaskStatusProcessor>()

    /**
     * True when any processor added by onBindViewHolder reports a completed auto-click task. The
     * list is not cleared here, so it also includes processors from earlier binds of the same
     * rows.
     */
    private fun findCompleteTaskAutoClickButton() =
            taskStatusProcessors.any { it.isCompleteAndAutoClick() }

    @SuppressLint("NotifyDataSetChanged")
    fun putData(list: List<VipHomeFeatureTaskDto.TaskItem>?) {
        // A null or empty list is ignored, so the rows shown before stay on screen rather than
        // being cleared.
        if (list.isNullOrEmpty()) return
        taskList.clear()
        taskList.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: FeatureTaskItemViewHolder, position: Int) {

        val taskBean = getItem(position)
        vipHomeFeatureTaskObserver?.traceTaskView(taskBean)

        // The processor gets the fragment, the holder and the task, so the row's state is driven
        // from it. The newest one is also kept in statusProcessor.
        val statusChecker = FeatureTaskStatusProcessor(mFragment, holder, taskBean)
        taskStatusProcessors.add(statusChecker)
        this.statusProcessor = statusChecker
        // Only the final row loses its bottom divider, e.g. position 4 when there are 5 items.
        // Every other row sets the divider visible again, because a recycled holder may still
        // carry the gone state from an earlier last-row bind.
        if (position == itemCount - 1) {
            ViewUtil.setViewGone(holder.binding.viewBottomLine)
            findCompleteTaskAutoClickButton()
        } else {
            ViewUtil.setViewVisible(holder.binding.viewBottomLine)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureTaskItemViewHolder {
        val inflate = UcvipPortalFeatureTaskItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return FeatureTaskItemViewHolder(inflate)
    }

    private fun getItem(position: Int): VipHomeFeatureTaskDto.TaskItem {
        return taskList[position]
    }

    override fun getItemCount() = taskList.size
}
